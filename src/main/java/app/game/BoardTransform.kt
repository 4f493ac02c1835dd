package app.game

/** How the board is drawn: board pixels per picture pixel. */
class BoardTransform(val scale: Float)
