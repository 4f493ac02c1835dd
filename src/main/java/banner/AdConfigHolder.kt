/*
 * Makes config.AdConfigHolder usable under the banner package's name.
 */
package banner

typealias AdConfigHolder = config.AdConfigHolder
