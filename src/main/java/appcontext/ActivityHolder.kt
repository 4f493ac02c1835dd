package appcontext

/** The app's activity holder (common.ActivityHolder) under the name app/setup uses. */
typealias ActivityHolder = common.ActivityHolder
