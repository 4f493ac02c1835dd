/*
 * Makes analytics.Analytics usable under this package's name.
 */
package app.tracking

typealias Analytics = analytics.Analytics
