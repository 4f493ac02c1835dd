/*
 * Bundles many unrelated one-shot jobs into one Runnable. The constructors store an argument and a
 * numeric type, and run() switches on that type, casts the argument to the class that job expects
 * and performs the job. The jobs include binding a remote service, showing a toast through one of
 * several window strategies, checking a backoff before fetching an id and a token, rebuilding a
 * media view, showing the soft keyboard, releasing channels and calling callbacks with null. The
 * type must match the argument's class, or the cast in run() throws ClassCastException.
 */
package app.dispatch3

import app.buffer.ItemBuffer
import app.continuations.ResultContinuation
import app.core.AppRuntime
import common.ActivityHolder
import app.crashshield.CrashShield
import app.errors.ErrorCategory
import app.errors.ErrorCode
import app.errors.ErrorReporter
import app.fetch.FetchCallback
import app.host.BufferHost
import app.ignite.IgniteLogHolder
import app.installations.InstallationsClient
import app.loader.LoadCallback
import app.media.ChannelGroup
import app.realtime.RealtimeStreamClient
import app.resource.ReleasableResource
import app.sync.SyncCallback
import app.tasks.TaskContinuation
import app.toast.CompatToast
import app.toast.SystemToast
import app.toast.ToastHelper
import app.toast.ToastParams
import app.toast.ToastWrapper
import app.toast.WindowToast
import app.work.WorkItem

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.facebook.internal.iiIIILl11i_2
import com.facebook.internal.iilIilLll_2
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.appset.zzl
import com.google.android.gms.tasks.Tasks

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Date

/**
 * Runs one of several small jobs on [param], selected by [type].
 */
class DispatchRunnable(val param: Any?, val type: Int) : Runnable {

    /**
     * Stores the buffer with type 10, so run() empties its item list; owner is not kept.
     */
    constructor(owner: BufferHost, buffer: ItemBuffer) : this(buffer, 10)

    /**
     * Type 4 makes run() pass key to iilIilLll_2.i1lLLiILI, guarded by CrashShield.
     */
    constructor(key: iiIIILl11i_2) : this(key, 4)

    /**
     * Type 1 makes run() show a toast described by these params.
     */
    constructor(mToastParams: ToastParams) : this(mToastParams, 1)

    @Suppress("UNCHECKED_CAST")
    private fun handleMetadataTask() {
        val task = param as RealtimeStreamClient
        // Nothing happens when the client cannot connect.
        if (task.canConnect()) {
            val appMetadataConfig = task.metadataClient.getBackoffMetadata()
            val currentTimeMillis = task.clock.currentTimeMillis()
            // Date.before is strict, so a current time equal to backoffEndTime counts as backoff
            // over and takes the fetch path.
            if (Date(currentTimeMillis)
                    .before(appMetadataConfig.backoffEndTime)
            ) {
                task.retryAfterBackoff()
            } else {
                val installations = task.installations as InstallationsClient
                val deviceTask = installations.fetchId()
                val timestampTask = installations.fetchToken()
                // whenAllComplete finishes once both tasks end, whether they succeed or fail, so
                // TaskContinuation always receives both tasks and must inspect their outcomes
                // itself.
                Tasks
                    .whenAllComplete(deviceTask, timestampTask)
                    .continueWithTask(
                        task.executor,
                        TaskContinuation(task, deviceTask, timestampTask, 9)
                    )
                    .let {
                        // Wrapping the chained task in whenAllComplete again lets
                        // ResultContinuation run even when that task failed, and hands it the task
                        // to read.
                        Tasks.whenAllComplete(it)
                            .continueWith(
                                task.executor,
                                ResultContinuation(26, task, it)
                            )
                    }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleIgniteServiceBind() {
        val igniteTask = param as IgniteServiceConnection
        // Holding igniteTask.lock keeps this bind attempt from overlapping other code that
        // synchronizes on the same lock.
        synchronized(igniteTask.lock) {
            val intent = Intent().apply {
                setClassName(
                    igniteTask.packageName,
                    "com.digitalturbine.ignite.cl.IgniteRemoteService"
                )
            }
            try {
                // If the connection has no context, the safe call skips binding, and nothing is
                // logged or reported.
                igniteTask.context?.bindService(
                    intent, igniteTask, Context.BIND_AUTO_CREATE
                )
            } catch (e: Throwable) {
                IgniteLogHolder.instance.logger?.e(
                    "Failed to bind IgniteRemoteService",
                    e
                )
                // This failure is logged but returns before reporting; every other throwable is
                // logged and then reported as IGNITE_SERVICE_UNAVAILABLE.
                if (e.message?.contains("Too many bind requests") == true) {
                    return
                }
                ErrorReporter.report(
                    ErrorCategory.ONE_DT_GENERAL_ERROR,
                    AppRuntime.wrapError(
                        e,

                        ErrorCode.IGNITE_SERVICE_UNAVAILABLE
                    )
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> handleIgniteServiceBind()
            1 -> {
                val toastParams = param as ToastParams
                // Cancels the toast from the previous type-1 run, if it is still reachable through
                // the weak reference, so toasts do not stack.
                ToastHelper.currentToast?.get()?.cancel()
                // A finishing or destroyed activity is treated as absent, so its window is never
                // used.
                val activity = ActivityHolder.currentActivity?.takeUnless { it.isFinishing || it.isDestroyed }
                val app = ToastHelper.application
                // Picks the first match in order: the overlay permission gives a window toast on
                // the application context, a live activity gives one on that activity, pre-Q with
                // notifications turned off gives CompatToast, and anything else gives a plain
                // SystemToast.
                val wrapper: ToastWrapper = when {
                    Settings.canDrawOverlays(app) -> {
                        WindowToast(app)
                    }

                    activity != null && !activity.isFinishing && !activity.isDestroyed -> {
                        WindowToast(activity)
                    }

                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !app.getSystemService(
                        NotificationManager::class.java
                    )!!.areNotificationsEnabled() -> {
                        CompatToast(app)
                    }

                    else -> {
                        SystemToast(app)
                    }
                }

                if (toastParams.style != null) {
                    // The custom view is skipped for a non-window toast on API 30+ with
                    // targetSdk 30+ when CompatChanges reports change 147798919 as enabled.
                    val restricted = wrapper !is WindowToast &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        app.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.R

                    // Outside the restricted case this is false, so the custom view is always
                    // applied there. On API 30 or newer the framework answer is read by
                    // reflection, and any of the four caught exceptions leaves it false.
                    @Suppress("MagicNumber")
                    val changeEnabled =
                        if (restricted) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                true
                            } else {
                                var result = false
                                try {
                                    val clazz = Class.forName("android.app.compat.CompatChanges")
                                    val methodIsChangeEnabled = clazz.getMethod(
                                        "isChangeEnabled",
                                        Long::class.javaPrimitiveType
                                    )
                                    methodIsChangeEnabled.isAccessible = true
                                    // The invoke result goes through toString and parseBoolean, so
                                    // only a value printing as "true" counts as enabled.
                                    result = java.lang.Boolean.parseBoolean(
                                        methodIsChangeEnabled.invoke(
                                            null,
                                            147798919L
                                        ).toString()
                                    )
                                } catch (ignored: ClassNotFoundException) {
                                } catch (ignored: InvocationTargetException) {
                                } catch (ignored: NoSuchMethodException) {
                                } catch (ignored: IllegalAccessException) {
                                }

                                result
                            }
                        } else false

                    // When the change is reported enabled, the toast keeps its default look and
                    // only gets duration and text below.
                    if (!changeEnabled) {
                        val style = toastParams.style

                        val messageView = TextView(app).apply {
                            id = android.R.id.message
                            gravity = Gravity.CENTER
                            setTextColor(style.textColor)
                            // The 20sp size is converted to pixels and applied as PX, which keeps
                            // the user's font scale. For example, a scaled density of 2.0 gives
                            // 40px.
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    20f,
                                    app.resources.displayMetrics
                                )
                            )
                            // Paddings are converted from dp and truncated to whole pixels. At
                            // density 2.0, 24dp and 16dp become 48px horizontally and 32px
                            // vertically.
                            val paddingHorizontal = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                24f,
                                app.resources.displayMetrics
                            ).toInt()
                            val paddingVertical = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                16f,
                                app.resources.displayMetrics
                            ).toInt()
                            setPaddingRelative(
                                paddingHorizontal,
                                paddingVertical,
                                paddingHorizontal,
                                paddingVertical
                            )
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                            background = GradientDrawable().apply {
                                setColor(style.backgroundColor)
                                // Rounded corners of 10dp, or 20px at density 2.0, drawn behind
                                // the text in the style's background color.
                                cornerRadius = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    app.resources.displayMetrics
                                )
                            }

                            // A 3dp elevation raises the bubble so it can cast a shadow.
                            z = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3f,
                                app.resources.displayMetrics
                            )
                        }

                        wrapper.setView(messageView)
                        // Centers the custom view on screen with no offset and no margin.
                        wrapper.setGravity(Gravity.CENTER, 0, 0)
                        wrapper.setMargin(0f, 0f)
                    }
                }

                // A weak reference lets the next type-1 run cancel this toast without keeping it
                // alive.
                ToastHelper.currentToast = WeakReference(wrapper)
                wrapper.setDuration(toastParams.duration)
                wrapper.setText(toastParams.text)
                wrapper.show()
            }

            2 -> {
                val appSetClient = param as zzl
                val expiryTime = appSetClient.zza()
                // An expiry of -1 skips the check. Otherwise zzl.zze runs only when the current
                // time is strictly later than the expiry.
                if (expiryTime != -1L) {
                    val currentTimeMillis = DefaultClock.getInstance().currentTimeMillis()
                    if (currentTimeMillis > expiryTime) {
                        zzl.zze(appSetClient.i1lLLiILI)
                    }
                }
            }

            3 -> {
                (param as MediaView).let {
                    // Clears the old children and component reference before a fresh view API is
                    // loaded from the constructor context.
                    it.removeAllViews()
                    it.mAdComponentViewApi = null
                    it.mMediaViewApi =
                        DynamicLoaderFactory.makeLoader(it.mConstructorParams.context)
                            .createMediaViewApi()
                    // The new API is attached before initialize, so the view is already linked
                    // when initialization calls back into it.
                    it.attachAdComponentViewApi(it.mMediaViewApi)

                    it.mMediaViewApi.initialize(it.mConstructorParams, it)
                }
            }

            4 -> {
                // Skips the call while CrashShield flags this runnable, and passes any throwable
                // to CrashShield rather than letting it escape run().
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        iilIilLll_2.i1lLLiILI(param as iiIIILl11i_2)
                    } catch (throwable: Throwable) {
                        CrashShield.handleThrowable(this, throwable)
                    }
                }
            }

            5 -> {
                val editText = param as EditText
                val inputMethodManager =
                    editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT marks the request as not made directly by the user, so the system
                // may decline to show the keyboard.
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }

            6 -> {
                val channelGroup = param as ChannelGroup

                // Every channel is marked released. Only channels with a subscription get the
                // listener handed to IiLlLiL, and then their subscription and its data are
                // cleared.
                for (channel in channelGroup.channels) {
                    channel.setReleased(true)
                    channel.subscription?.let {
                        it.IiLlLiL(channel.listener)
                        channel.subscription = null
                        channel.subscriptionData = null
                    }
                }

                // Releases the held resource at most once per run and then drops the reference.
                channelGroup.resourceHolder.iIlIi1LIli?.let {
                    (it as ReleasableResource).release()
                    channelGroup.resourceHolder.iIlIi1LIli = null
                }

                // Cleared whether or not the resource above was present.
                channelGroup.resourceHolder.I1iIIilLII1ii = null
            }

            7 -> handleMetadataTask()

            8 -> {
                (param as SyncCallback).onComplete(null)
            }

            9 -> {
                (param as WorkItem).delegate.execute()
            }

            // Clears the list in place, so every holder of that same list sees it empty.
            10 -> {
                (param as ItemBuffer).let {
                    (it.items as ArrayList<*>).clear()
                }
            }

            // Type 11 completes the load callback with a null result.
            11 -> {
                (param as LoadCallback).onResult(null)
            }

            else -> {
                (param as FetchCallback).onResult(null)
            }
        }

    }
}
