/*
 * A second alias for app.toast.ToastHelper, the same type as toast.ToastHelper.
 */
package toast

typealias Toasts = app.toast.ToastHelper
