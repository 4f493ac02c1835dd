package app.activity

/** The app's activity holder (common.ActivityHolder) under the name app/debug uses. */
typealias ActivityHolder = common.ActivityHolder
