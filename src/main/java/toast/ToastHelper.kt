package toast

/** The app's toasts (app.toast.ToastHelper) under the name app/setup uses. */
typealias ToastHelper = app.toast.ToastHelper
