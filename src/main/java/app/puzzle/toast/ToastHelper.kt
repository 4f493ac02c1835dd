/*
 * Exposes app.toast.ToastHelper under the app.puzzle.toast package.
 */
package app.puzzle.toast

typealias ToastHelper = app.toast.ToastHelper
