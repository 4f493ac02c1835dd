package app.detail

import app.common.action.CommonAction

/** The play screen's view model (app.puzzle.ui) under the name the merged lambdas use. */
typealias DetailViewModel = app.puzzle.ui.DetailViewModel

/** The play screen's common actions. */
fun DetailViewModel.dispatch(action: CommonAction) = CommonAction.run(action)
