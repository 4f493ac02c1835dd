/*
 * Aliases the app's settings view model type under this package's name.
 */
package settingsmodel

typealias SettingsViewModel = app.settings.SettingsViewModel
