package app.puzzle.ui

/** The play view model under the name the factory, lambdas and save task give it. */
typealias PictureGameViewModel = DetailViewModel
