package events

/** The home screen should offer today's bonus. */
object ShowDailyBonus
