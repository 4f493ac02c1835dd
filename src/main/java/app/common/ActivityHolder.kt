/*
 * Lets app.common code name common.ActivityHolder without importing it.
 */
package app.common

typealias ActivityHolder = common.ActivityHolder
