/*
 * Packs many unrelated one-argument callbacks into a single function object, with the behavior
 * picked by an integer case number fixed at construction. Each constructor stores a case number
 * and one captured target. invoke casts the argument and the target to the types that case
 * expects, then runs that case's body. Most cases return Unit; case 8 and case 20 return a
 * Boolean, case 10 returns the result of rawQuery, and case 16 returns what parseAll produces. An
 * argument or target of the wrong type makes the cast throw ClassCastException.
 */
package app.callbacks

import app.ads.dispatch.RequestLifecycleLogger
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetryConfig

import app.commands.Command
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import app.drawables.LoadableDrawable
import app.events.VariableChange
import app.filters.ValueFilter
import app.http.ByteEncoding
import io.ktor.http.HeadersBuilder
import app.jobs.JobOwner
import app.media.MediaSource
import app.model.Orientation
import app.model.VideoScale
import app.observers.ObserverIterator
import app.observers.ObserverList
import app.storage.ReadState
import app.util.KeyboardHelper
import app.variablesources.VariableController
import app.variablesources.VariableSource
import app.widgets.ClippingView
import app.widgets.TouchInterceptor
import app.widgets.WrapLayout

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.google.android.gms.internal.ads.iIl11LillII_2
import com.google.firebase.messaging.IlLL1ILilL_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.nativead.ui.templates.Ill1L1lILi1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iiiIILI1Il_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.Il1LL1lLLIl_2
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivLinearLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.internal.widget.DivViewGroup
import com.yandex.div.internal.widget.EllipsizedTextView

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Each constructor passes 1 to Lambda, declaring the object as a one-argument function to match
 * Function1.
 */
class MultiCallback : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke and is never reassigned, so one instance always runs the same
     * case.
     */
    val caseId: Int
    /**
     * The captured object that each case casts to its own expected type; case 7 adds it to a list
     * unchanged.
     */
    val target: Any?

    constructor(target: Any?, caseId: Int) : super(1) {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Only the view group and the case number are kept; the second argument is not stored.
     */
    constructor(viewGroup: DivViewGroup, unused: iIl11LillII_2, caseId: Int) : super(1) {
        this.caseId = caseId
        this.target = viewGroup
    }

    /**
     * The case number comes first here, unlike the first constructor, and the middle argument is
     * not stored.
     */
    constructor(caseId: Int, renderer: Any?, target: Any?) : super(1) {
        this.caseId = caseId
        this.target = target
    }

    override fun invoke(param: Any?): Any? {
        // Each branch returns directly, so no case falls through into another.
        when (caseId) {
            0 -> {
                val event = param as VariableChange
                val registry = target as ObserverRegistry
                // Snapshot the names before the registry is modified below.
                val names = (registry.namesByKey.get(event.key()) as Set<String>?)?.toList()
                // A key with no registered names gives null, and the case then does nothing.
                if (names != null) {
                    for (name in names) {
                        registry.pendingNames.remove(name)
                        // A name with no callback list is still removed from pendingNames, but
                        // nothing is invoked for it.
                        val callbacks = registry.callbacksByName.get(name) as ObserverList?
                        if (callbacks != null) {
                            // Observers are walked through ObserverIterator, and each is invoked
                            // with no arguments.
                            val iterator = ObserverIterator(callbacks)
                            while (iterator.hasNext()) {
                                (iterator.next() as Function0<*>).invoke()
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // Hands the client configuration to the target function, which does the actual
                // setup.
                val config = param as HttpClientConfig<*>
                (target as com.moloco.sdk.internal.http.i1iL1ILlll1lL_2).invoke(config)
                return Unit
            }
            2 -> {
                // Null means the watched job finished normally; non-null means it failed.
                val error = param as Throwable?
                val engine = target as CompletableJob
                if (error != null) {
                    RequestLifecycleLogger.logger.log("Cancelling request because engine Job failed with error: $error")
                    // A failure cancels the target with a CancellationException that keeps the
                    // original error as its cause.
                    engine.cancel(CancellationException("Engine failed", error))
                } else {
                    RequestLifecycleLogger.logger.log("Cancelling request because engine Job completed")
                    // Normal completion of the watched job completes the target as well.
                    engine.complete()
                }
                return Unit
            }
            3 -> {
                val error = param as Throwable?
                val job = (target as JobOwner).job as CompletableJob
                if (error == null) {
                    job.complete()
                } else {
                    // The error completes the job exceptionally, not as a cancellation.
                    job.completeExceptionally(error)
                }
                return Unit
            }
            // Ignores the argument and cancels the target job without a cause.
            4 -> {
                (target as Job).cancel(null)
                return Unit
            }
            5 -> {
                val name = param as String
                val source = target as VariableSource
                // Observers are called in list order, each with the changed name.
                for (listener in source.nameObservers) {
                    listener.invoke(name)
                }
                return Unit
            }
            6 -> {
                val message = param as String
                val controller = target as VariableController
                // Same fan-out as case 5, but over the controller's observers.
                for (listener in controller.nameObservers) {
                    listener.invoke(message)
                }
                return Unit
            }
            7 -> {
                val list = param as MutableList<Any?>
                // The given list is changed in place, and the target may be null here.
                list.add(target)
                return Unit
            }
            8 -> {
                val command = param as Command
                val commandId = command.value
                // Returns the negation of the filter's match on the command's value, so true means
                // the filter did not match.
                return !(target as ValueFilter).matches(commandId)
            }
            9 -> {
                val result = param as Boolean
                // True installs TouchInterceptor as the pager's intercept listener; false clears
                // it with null.
                val listener = if (result) TouchInterceptor else null
                (target as DivPagerView).setOnInterceptTouchEventListener(listener)
                return Unit
            }
            10 -> {
                val storage = param as ReadState
                val keyList = target as LinkedHashSet<String>
                // Quotes inside ids are doubled so each id stays one SQL string literal.
                val placeholders = keyList.joinToString("', '", "('", "')") { it.replace("'", "''") }
                // Example: ids a and o'b give ('a', 'o''b'). The ids are written into the query
                // text itself, so rawQuery gets an empty bind-argument array.
                val sql = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n " + placeholders
                return storage.db.rawQuery(sql, emptyArray<String>())
            }
            11 -> {
                val args = param as HeadersBuilder
                val product = target as Ill1L1lILi1_2
                // Adds the product's bid token as a header on the builder, passing null as the
                // third argument.
                com.facebook.appevents.ILill1111LIIi.appendBidTokenHeader(
                    args,
                    (product.bidToken as com.moloco.sdk.internal.services.bidtoken.iilLiILi_2).token,
                    null
                )
                return Unit
            }
            12 -> {
                val frame = param as DrawScope
                val image = target as ImageBitmap
                val step = image.width.toFloat()
                val tileHeight = image.height.toFloat()
                val width = frame.size.width
                val height = frame.size.height
                // Tile the image over the whole canvas.
                var x = 0f
                // Columns advance by the image width and rows by its height, starting at the
                // origin, so the last row and column may extend past the canvas edge. Example: a
                // 30 by 20 image on a 70 by 50 canvas is drawn at x 0, 30 and 60 and at y 0, 20
                // and 40, nine times in all.
                while (x < width) {
                    var y = 0f
                    while (y < height) {
                        frame.drawImage(image, Offset(x, y))
                        y += tileHeight
                    }
                    x += step
                }
                return Unit
            }
            13 -> {
                val options = param as HttpRequestRetryConfig
                // Allows up to 10 retries, retries on exceptions including timeouts, and uses 10
                // milliseconds as the base constant delay. Case 14 differs from this case only in
                // its retry predicate and in what it gives the request modifier.
                options.maxRetries = 10
                options.retryIf(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2.iIlIi1LIli)
                options.retryOnException(10, true)
                options.constantDelay(10)
                val builder2 = target as IlLL1ILilL_2
                // Wraps the target with tag 2 so each retried request is adjusted before it is
                // sent again.
                val modifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2(builder2, 2)
                options.modifyRequest(modifier)
                return Unit
            }
            14 -> {
                val options = param as HttpRequestRetryConfig
                options.maxRetries = 10
                options.retryIf(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2.I1iIIilLII1ii)
                options.retryOnException(10, true)
                options.constantDelay(10)
                val builder3 = target as MediaSource
                // Same modifier as in case 13, here with the media source and tag 3.
                val modifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2(builder3, 3)
                options.modifyRequest(modifier)
                return Unit
            }
            15 -> {
                val paramError = param as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IlLL11iiiIlLL_2
                val listener = target as iiiIILI1Il_2
                // Nothing is reported when adShowListener is null; otherwise the error is
                // converted before onShowError receives it.
                listener.adShowListener?.onShowError(com.facebook.appevents.ILill1111LIIi.toShowError(paramError))
                return Unit
            }
            16 -> {
                val list = param as List<Any?>
                val ctx = target as com.moloco.sdk.common_adapter_internal.i1lLLiILI
                // The parsed value becomes the callback's own result, with the target passed along
                // as context.
                return Il1LL1lLLIl_2.parseAll(list, ctx)
            }
            17 -> {
                val sipError = param as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IIILLlIi1IilI_2
                val listener = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi
                // Wraps the error in a new object before the listener's onError receives it.
                listener.onError(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.IIILLlIi1IilI_2(sipError))
                return Unit
            }
            18 -> {
                val isVisible = param as Boolean
                val linearGoNextAction = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.iLlll1lIIL
                val countdownTimer = linearGoNextAction.countdownTimer
                if (isVisible) {
                    // When visible, the countdown restarts only while remaining seconds are above
                    // zero, using that remaining count as its start value. When hidden, the
                    // running timer job is cancelled if there is one.
                    if (countdownTimer.remainingSeconds.toUInt().compareTo(0u) > 0) {
                        countdownTimer.start(countdownTimer.remainingSeconds.toUInt().toLong())
                    }
                } else {
                    MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
                    (countdownTimer.timerJob as Job?)?.cancel(null)
                }
                return Unit
            }
            19 -> {
                val argLong = param as Number
                // The number is narrowed to a byte first, so only its low 8 bits reach the
                // encoder; for example, the integer 300 becomes 44.
                val text = ByteEncoding.encode(argLong.toByte())
                (target as StringBuilder).append(text)
                return Unit
            }
            20 -> {
                val child = param as View
                // State layouts with a path are recorded under that path and give false; every
                // other view gives true. A later layout with an equal path replaces the earlier
                // entry in the map.
                return if (child is DivStateLayout) {
                    val key = child.path
                    if (key != null) {
                        (target as LinkedHashMap<Any, View>).put(key, child)
                    }
                    false
                } else {
                    true
                }
            }
            21 -> {
                val paramBitmap = param as Bitmap
                val drawable = target as LoadableDrawable
                // Stores the bitmap, clears the pending reference and marks loading done before
                // invalidateSelf, so the redraw sees the final state.
                drawable.bitmap = paramBitmap
                drawable.pending = null
                drawable.isLoaded = true
                drawable.invalidateSelf()
                return Unit
            }
            22 -> {
                val needClipping = param as Boolean
                val viewGroup = target as ViewGroup
                (viewGroup as ClippingView).setNeedClipping(needClipping)
                val parent = viewGroup.parent
                if (!needClipping && parent is ViewGroup) {
                    parent.setClipChildren(false)
                }
                return Unit
            }
            23 -> {
                val value = param as Orientation
                // HORIZONTAL maps to 0 and every other orientation to 1, matching the HORIZONTAL
                // and VERTICAL constants of LinearLayout.
                val orientation = when (value) {
                    Orientation.HORIZONTAL -> 0
                    else -> 1
                }
                (target as DivLinearLayout).setOrientation(orientation)
                return Unit
            }
            24 -> {
                val wrap = param as Orientation
                // Same 0 and 1 mapping as case 23, applied here as the wrap direction.
                val orientation = when (wrap) {
                    Orientation.HORIZONTAL -> 0
                    else -> 1
                }
                (target as WrapLayout).setWrapDirection(orientation)
                return Unit
            }
            25 -> {
                val number = param as Number
                val value = number.toLong()
                // Clamp the long to the int range.
                val converted = value.let { it shr 31 }.let { hi ->
                    val fitsInInt = hi == 0L || hi == -1L
                    if (fitsInInt) {
                        value.toInt()
                    } else {
                        if (value > 0) Integer.MAX_VALUE else Integer.MIN_VALUE
                    }
                }
                (target as DivGridLayout).setColumnCount(converted)
                return Unit
            }
            26 -> {
                val enabled = param as Boolean
                val inputView = target as DivInputView
                // The keyboard is hidden before the view is disabled, and only when the view being
                // disabled has focus.
                if (!enabled && inputView.isFocused) {
                    KeyboardHelper.hide(inputView)
                }
                inputView.`setEnabled$div_release`(enabled)
                return Unit
            }
            27 -> {
                val param = param as CharSequence
                (target as EllipsizedTextView).setEllipsis(param)
                return Unit
            }
            28 -> {
                val textInput = param as CharSequence
                (target as TextView).setText(textInput, TextView.BufferType.NORMAL)
                return Unit
            }
            else -> {
                // Handles every caseId not listed above, so any number outside 0 to 28 is treated
                // as a video scale update.
                val scale = param as VideoScale
                (target as DivPlayerView).setScale(scale)
                return Unit
            }
        }
    }
}
