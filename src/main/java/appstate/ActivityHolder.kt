package appstate

/** The app's activity holder (common.ActivityHolder) under the name app/bootstrap uses. */
typealias ActivityHolder = common.ActivityHolder
