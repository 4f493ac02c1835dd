/*
 * Three ways to show a toast behind one interface: SystemToast forwards each call to one platform
 * Toast, and CompatToast reuses it unchanged. WindowToast attaches a view to a WindowManager
 * itself and removes it with a delayed runnable on the main looper. WindowToast's setters only
 * store values that show reads, so they must be called before show.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

/** One toast, whichever way it is shown. */
interface ToastWrapper {
    fun cancel()
    fun setView(view: View)
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int)
    fun setMargin(horizontalMargin: Float, verticalMargin: Float)
    fun setDuration(duration: Int)
    fun setText(text: CharSequence?)
    fun show()
}

/** The platform's toast. */
open class SystemToast(context: Context) : ToastWrapper {
    /**
     * Made once with empty text; setText and setDuration later change this same Toast.
     */
    private val toast: Toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)

    override fun cancel() = toast.cancel()
    @Suppress("DEPRECATION")
    override fun setView(view: View) { toast.view = view }
    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) = toast.setGravity(gravity, xOffset, yOffset)
    override fun setMargin(horizontalMargin: Float, verticalMargin: Float) = toast.setMargin(horizontalMargin, verticalMargin)
    override fun setDuration(duration: Int) { toast.duration = duration }
    override fun setText(text: CharSequence?) = toast.setText(text)
    override fun show() = toast.show()
}

/** The platform's toast, used below Android 10 while the app's notifications are off. */
class CompatToast(context: Context) : SystemToast(context)

/**
 * A toast drawn in a window of its own: in the activity's window manager, or over other apps with
 * the overlay permission. It removes itself after 2 s (3.5 s when long).
 */
class WindowToast(private val context: Context) : ToastWrapper {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { cancel() }
    private val params = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        format = PixelFormat.TRANSLUCENT
        // An Activity context uses the app window type; any other context needs the overlay type,
        // which the platform allows only with the draw-over-other-apps permission.
        type = if (context is Activity) WindowManager.LayoutParams.TYPE_APPLICATION
            else WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        // Neither focusable nor touchable, so input passes through to whatever is beneath.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        verticalMargin = 0.1f
        windowAnimations = android.R.style.Animation_Toast
        title = "Toast"
    }
    private var view: View? = null
    /**
     * The view now attached, or null, so cancel can run any number of times.
     */
    private var shown: View? = null
    private var text: CharSequence? = null
    private var duration = Toast.LENGTH_SHORT

    override fun cancel() {
        handler.removeCallbacks(hide)
        shown?.let { windowManager.removeViewImmediate(it) }
        shown = null
    }

    override fun setView(view: View) { this.view = view }

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        params.gravity = gravity
        params.x = xOffset
        params.y = yOffset
    }

    override fun setMargin(horizontalMargin: Float, verticalMargin: Float) {
        params.horizontalMargin = horizontalMargin
        params.verticalMargin = verticalMargin
    }

    override fun setDuration(duration: Int) { this.duration = duration }

    override fun setText(text: CharSequence?) { this.text = text }

    override fun show() {
        // Without a custom view, a bare TextView carrying the message id is made; a custom view
        // gets the text only if it holds a TextView with android.R.id.message.
        val content = view ?: TextView(context).apply { id = android.R.id.message }
        content.findViewById<TextView>(android.R.id.message)?.text = text
        // Clears the earlier view and timer, so a second show never adds a view twice or is hidden
        // early by the first show's timer.
        cancel()
        windowManager.addView(content, params)
        shown = content
        // Any duration other than LENGTH_LONG, even a custom number, counts as short.
        handler.postDelayed(hide, if (duration == Toast.LENGTH_LONG) 3500L else 2000L)
    }
}
