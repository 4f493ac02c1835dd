/*
 * Entry point for plain short toasts: show wraps the text in ToastParams with LENGTH_SHORT and no
 * style and posts it as a DispatchRunnable, so callers on any thread end up on the main thread.
 * currentToast holds the last wrapper weakly, so it can be cancelled without being kept in memory.
 */
package app.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.dispatch3.DispatchRunnable
import app.toast.style.ToastStyle
import common.ActivityHolder
import java.lang.ref.WeakReference

/** What one toast shows: its text, how long, and an optional style for its own view. */
class ToastParams(
    @JvmField val text: CharSequence?,
    @JvmField val duration: Int,
    @JvmField val style: ToastStyle? = null
)

/**
 * The app's one toast path: show posts the toast to the main thread, where DispatchRunnable (type
 * 1) cancels the one still showing and picks the window, compat or system toast.
 */
object ToastHelper {
    /** The last toast shown, cancelled before the next one. */
    @JvmStatic
    var currentToast: WeakReference<ToastWrapper>? = null

    @JvmStatic
    val application: Application
        get() = ActivityHolder.appContext as Application

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Resolves the string resource through the application context first.
     */
    @JvmStatic
    fun show(id: Int) = show(application.getText(id))

    @JvmStatic
    fun show(text: CharSequence) {
        handler.post(DispatchRunnable(ToastParams(text, Toast.LENGTH_SHORT)))
    }
}
