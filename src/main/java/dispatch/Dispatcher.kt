package dispatch

/** The play screen's popup under the name the lambdas give it. */
typealias Dispatcher = popup.PopupState
