/*
 * Runs one queued action chosen by the integer kind, casting the untyped target and payload to the
 * types that kind expects. Most kinds pass both straight to a static helper. The longer branches
 * apply a StateUpdate to an EngineController, deliver a PendingMessage, fetch app settings and
 * then show a login tooltip, attach a ViewTracker to EditText views, and store an event name
 * before queuing follow-up work. Kind 23 posts a new TaskRunnable of kind 24 to the UI thread, so
 * those two always run as a pair on different threads. If the arguments do not match the kind, the
 * cast throws ClassCastException before any work is done.
 */
package app.dispatch4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import android.widget.RelativeLayout
import app.deferred.DeferredTask
import app.engine.CompositeSlotTable
import app.engine.EngineController
import app.engine.EngineException
import app.engine.MessageDispatcher
import app.engine.PendingMessage
import app.engine.SlotHolder
import app.engine.StateUpdate
import app.events.PredictionProcessor
import app.crashshield.CrashShield
import app.report.FlagStore
import app.report.ReportClient
import app.store.EventHolder
import app.text.CacheStore
import app.text.TextLimits
import app.tracking.ViewTracker
import app.util.DebugUtil
import app.work.WorkerPool
import com.facebook.login.widget.LoginButton
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.E0
import com.inmobi.media.N4
import com.inmobi.media.N5
import com.inmobi.media.R5
import com.inmobi.media.Rc
import com.inmobi.media.U9
import com.inmobi.media.V0
import com.inmobi.media.V1
import com.inmobi.media.V9
import com.inmobi.media.Xb
import com.inmobi.media.f1
import com.inmobi.media.h2
import com.inmobi.media.k
import com.inmobi.media.k2
import com.inmobi.media.l7
import com.inmobi.media.m6
import com.inmobi.media.nc
import com.inmobi.media.p1
import com.inmobi.media.q1
import com.inmobi.media.rc
import com.inmobi.media.s0
import com.inmobi.media.v3
import com.inmobi.media.w0
import com.inmobi.media.w5
import com.inmobi.media.ya
import com.inmobi.media.z7
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * with [target] and [payload] as its arguments.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        // Any kind not listed below, including negative values and values above 28, falls to the
        // else branch, which requires target to be an EventHolder.
        when (kind) {
            // Kinds 0 through 20 only cast and forward, with target and payload passed in that
            // order.
            0 -> {
                R5.a(
                    target as LinkedHashMap<*, *>,
                    payload as N5
                )
            }

            1 -> {
                V0.a(target as Context, payload as V0)
            }

            2 -> {
                V9.a(
                    target as Function1<Any?, Any?>,
                    payload as U9
                )
            }

            3 -> {
                f1.b(target as k, payload as String)
            }

            4 -> {
                h2.a(
                    target as V1,
                    payload as N4
                )
            }

            5 -> {
                k2.a(
                    target as k2,
                    payload as ViewGroup
                )
            }

            6 -> {
                l7.a(target as l7, payload as Rc)
            }

            7 -> {
                m6.a(target as m6, payload as Context)
            }

            // The payload is passed without a cast, so this kind accepts any value, including
            // null.
            8 -> {
                nc.a(target as nc, payload)
            }

            9 -> {
                q1.a(target as q1, payload as RelativeLayout)
            }

            // Kinds 10 to 14 call the same name, rc.a, and differ only in the payload cast, which
            // selects the overload that runs.
            10 -> {
                rc.a(target as rc, payload as AdMetaInfo)
            }

            11 -> {
                rc.a(target as rc, payload as p1)
            }

            12 -> {
                rc.a(target as rc, payload as ByteArray)
            }

            13 -> {
                rc.a(target as rc, payload as String)
            }

            14 -> {
                rc.a(target as rc, payload as Xb)
            }

            15 -> {
                v3.b(target as WindowInsets, payload as Context)
            }

            16 -> {
                v3.a(target as Map<*, *>, payload as Context)
            }

            17 -> {
                v3.a(target as Int, payload as Context)
            }

            18 -> {
                w0.a(target as z7, payload as E0)
            }

            19 -> {
                w5.a(target as w5, payload as s0)
            }

            20 -> {
                ya.a(target as ya, payload as String)
            }

            21 -> {
                val controller = target as EngineController
                val msg = payload as StateUpdate
                // pending counts outstanding updates, and each message subtracts its own delta.
                // The dispatch below runs only when the count reaches exactly zero. For example,
                // pending 3 and delta 2 leave 1, so nothing is dispatched yet. Time and offset are
                // still recorded on every message.
                controller.pending -= msg.delta
                val remaining = controller.pending

                if (msg.hasTime) {
                    controller.lastTime = msg.time
                    // dirty stays set until the next dispatch, so a time seen on an earlier
                    // message still forces a seek calculation when the count later reaches zero.
                    controller.dirty = true
                }
                if (msg.hasOffset) {
                    controller.seq = msg.offset
                }
                if (remaining == 0) {
                    val incomingSlots = msg.state.startOffset
                    // When the controller had slot data and the incoming state has none, index is
                    // reset to -1 and startOffset to 0.
                    if (!controller.current.startOffset.isNull() && incomingSlots.isNull()) {
                        controller.index = -1
                        controller.startOffset = 0L
                    }

                    if (!incomingSlots.isNull()) {
                        val slots = (incomingSlots as CompositeSlotTable).items.asList()
                        // The incoming table must have exactly one slot per holder, because slot i
                        // is written into holder i.
                        DebugUtil.checkState(slots.size == controller.items.size)
                        for (i in slots.indices) {
                            (controller.items[i] as SlotHolder).slot = slots[i]
                        }
                    }

                    var needsSeek = true
                    val time: Long
                    if (controller.dirty) {
                        // No seek is needed when the incoming slot and time both equal the
                        // controller's current ones.
                        if (msg.state.slot == controller.current.slot && msg.state.time == controller.current.positionTime) {
                            needsSeek = false
                        }
                        time = if (needsSeek) {
                            if (!incomingSlots.isNull() && !msg.state.slot.isNull()) {
                                val baseTime = msg.state.time
                                val value = msg.state.slot.value
                                val slotInfo = controller.slot
                                // slotInfo is read after apply, and its positionOffset is added to
                                // the state time. For example, time 5000 and positionOffset 200
                                // give 5200.
                                incomingSlots.apply(value, slotInfo)
                                baseTime + slotInfo.positionOffset
                            } else {
                                msg.state.time
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        // Without a pending time there is never a seek, and the same fixed
                        // constant is passed instead of a computed time.
                        needsSeek = false
                        time = -9223372036854775807L
                    }

                    // dirty is cleared before dispatch, so a later batch seeks only if a new time
                    // arrives.
                    controller.dirty = false
                    controller.dispatch(
                        msg.state,
                        1,
                        controller.seq,
                        false,
                        needsSeek,
                        controller.lastTime,
                        time,
                        -1,
                        false
                    )
                }
            }

            22 -> {
                val msg = payload as PendingMessage
                (target as MessageDispatcher).javaClass

                try {
                    // Acquire and release the message's monitor before delivery.
                    synchronized(msg) {}
                    try {
                        // release(true) is in a finally block, so the message is released even
                        // when handleMessage throws.
                        msg.handler.handleMessage(msg.msg, msg.arg)
                    } finally {
                        msg.release(true)
                    }
                } catch (cause: EngineException) {
                    // An EngineException is logged, then rethrown wrapped in a RuntimeException,
                    // so it leaves run() on whatever thread executes this task.
                    DebugUtil.logError(
                        "Unexpected error delivering message on external thread.",
                        cause
                    )
                    throw RuntimeException(cause)
                }
            }

            23 -> {
                val appName = target as String
                val button = payload as LoginButton
                // The settings query runs on the calling thread. Its result, which may be null, is
                // passed to kind 24 on the button's activity UI thread.
                val result = com.facebook.internal.iL1IlIiI_2.queryAppSettings(
                    appName,
                    false
                )
                button.activity.runOnUiThread(TaskRunnable(24, button, result))
            }

            24 -> {
                val button = target as LoginButton
                // Nothing runs while CrashShield marks the button. Throwables below go to
                // CrashShield and do not propagate.
                if (CrashShield.isObjectCrashing(button)) {
                    return
                }
                // A null result means nothing is shown.
                val settings = payload as com.facebook.internal.il1I1IlL11_2?
                if (settings != null) {
                    try {
                        // A visibility of 0 is View.VISIBLE, so the tooltip appears only when the
                        // feature is enabled and the button is visible.
                        if (settings.nuxEnabled && button.visibility == 0) {
                            button.displayToolTip(settings.nuxContent)
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(
                            button,
                            t
                        )
                    }
                }
            }

            25 -> {
                val view = target as View
                val watcher = payload as ViewTracker
                // Skipped entirely while CrashShield marks ViewTracker. Only EditText views are
                // tracked, and any other view is ignored.
                if (CrashShield.isObjectCrashing(ViewTracker::class.java)) {
                    return
                }
                try {
                    // The tracker is attached to this one view only, with no search of its
                    // children.
                    if (view is EditText) {
                        watcher.track(view)
                    }
                } catch (t: Throwable) {
                    CrashShield.handleThrowable(
                        ViewTracker::class.java,
                        t
                    )
                }
            }

            26 -> {
                val eventName = target as String
                val buttonText = payload as String
                // An empty float array is passed as the vararg, so no extra values reach the
                // processor.
                PredictionProcessor.processResult(
                    eventName,
                    buttonText,
                    *floatArrayOf()
                )
            }

            // Stores FALSE under the payload key, and a null key is passed through unchanged.
            27 -> {
                (target as FlagStore).setFlag(
                    payload as String?,
                    java.lang.Boolean.FALSE
                )
            }

            28 -> {
                val eventImpl = target as ReportClient
                val eventName = payload as String?
                val core = eventImpl.controller.eventHolder
                // The comparison below uses the value returned by truncate with a limit of 1024,
                // not the raw name.
                val sanitizedName: String? = TextLimits.truncate(
                    1024,
                    eventName
                )

                // Nothing to do when the stored value is already the same
                val reference = core.markedValue as AtomicMarkableReference<Any?>
                // The read and the write happen under the reference's own lock, so two concurrent
                // calls cannot both see the old value and both queue work.
                synchronized(reference) {
                    val stored = reference.reference as String?
                    if (sanitizedName == stored) {
                        // This return exits run(), so no deferred task is queued for an unchanged
                        // name.
                        return
                    }
                    // The mark is set to true together with the new value. Follow-up work is
                    // queued only on this path.
                    reference.set(sanitizedName, true)
                }
                (core.executor as WorkerPool).queue.submit(DeferredTask(core, 27))
            }

            else -> {
                // holder.kind is used as the key, and payload, a list of strings that may be null,
                // is passed to update.
                val holder = target as EventHolder
                (holder.target as CacheStore).update(
                    holder.kind as String?, payload as List<String>?
                )
            }
        }
    }

}
