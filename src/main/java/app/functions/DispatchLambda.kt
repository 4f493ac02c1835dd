/*
 * Runs one of thirteen behaviours on a two-argument call, chosen by the caseIndex given at
 * construction, with target as the object that behaviour acts on. The cases append HTTP headers,
 * queue a task, emit composable UI, send to a channel, record a click position, compare schema
 * types, handle regex errors and refresh an error monitor's state. Case 10 holds another
 * DispatchLambda as its target and calls it, so header lists are first flattened there and then
 * written by a header-writing case such as 0, 1 or 8. Every case casts its inputs without checks,
 * so callers must pass the types that case expects.
 */
package app.functions

import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import app.dispatch.TaskRunnable
import kotlinx.coroutines.channels.ProducerScope
import com.facebook.internal.iLiLlLLIl1_2
import com.moloco.sdk.internal.ortb.model.iILlIl1IilI1i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.I11iLlLIiIi1l_2
import errors.ErrorCollector
import errors.ErrorFormatters
import errors.ErrorViewState
import headers.HeaderGroups
import monitor.ErrorMonitor
import schema.NativeAssetData
import schema.TypeWhenMappings
import java.io.File
import java.net.HttpURLConnection
import java.util.regex.PatternSyntaxException
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Both fields are fixed at construction, so one instance always runs the same case. Indexes
 * outside 0 to 11, including negative ones, fall into the last branch.
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val caseIndex: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * A cast that does not match the chosen case throws ClassCastException before any side effect
     * of that case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                (target as HeadersBuilder).appendAll(
                    p1 as String, p2 as List<String>
                )
                return Unit
            }

            1 -> {
                val host = target as HttpURLConnection
                // addRequestProperty adds to any value already set for the key rather than
                // replacing it.
                host.addRequestProperty(p1 as String, p2 as String)
                return Unit
            }

            2 -> {
                // p2 may be null because it is cast to Int?, and that null is passed on to
                // TaskRunnable unchanged.
                iLiLlLLIl1_2.runOnNonUiThread(TaskRunnable(10, p2 as Int?, target as List<*>))
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Must stay paired with endReplaceableGroup below on every path, or the composer's
                // group structure is corrupted.
                composer.startReplaceableGroup(-990221094)
                val component = target as iILlIl1IilI1i_2
                // Worked example: a component size of 40 dp gives a 40 by 40 button, a text size
                // of 40 sp, an offset of 20 sp and a 16 by 16 box from the 0.4 factor.
                val size = DpSize(component.size, component.size)
                val alignment = com.moloco.sdk.internal.iLlll1lIIL.alignment(
                    component.horizontalBias, component.verticalBias
                )
                val padding = PaddingValues(
                    component.padding,
                    component.padding,
                    component.padding,
                    component.padding
                )
                val textSize = component.size.value.sp
                val xPos = textSize.value / 2
                val offset = TextUnit(xPos, textSize.type)
                val boxSize = size * 0.4f
                // A null component color falls back to the shared default.
                val colorArg = component.color?.value ?: com.moloco.sdk.internal.iLlll1lIIL.defaultColor
                val displayState: I11iLlLIiIi1l_2 = com.moloco.sdk.internal.iLlll1lIIL.displayState(boxSize, colorArg, composer)
                val result = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.IlLL1ILilL_2.countdownButton(
                    alignment,
                    padding,
                    component.content,
                    size,
                    offset,
                    displayState,
                    composer,
                    196608,
                    128
                )
                composer.endReplaceableGroup()
                // Returns what countdownButton returns, not Unit, unlike most cases.
                return result
            }

            4 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // When the low flag bits match 2 and the composer reports skipping, the whole body
                // is skipped and nothing is emitted.
                if ((flags and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val lambda =
                        com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.i1lLLiILI(
                            target as ComposableLambda
                        )
                    val content = composableLambda(composer, -1783088154, true, lambda)
                    // MaterialTheme with the default colors, typography and shapes, run in composer.
                    @Suppress("UNCHECKED_CAST")
                    (@Composable { MaterialTheme(content = content as @Composable () -> Unit) } as (Composer, Int) -> Unit)(
                        composer, 0
                    )
                }
                return Unit
            }

            5 -> {
                val producerScope = target as ProducerScope<Any?>
                // trySend does not suspend, and its result is not checked, so a full or closed
                // channel simply does not receive the value.
                producerScope.trySend(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.II1IlLi1iL(
                        p1 as File,
                        p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.ILill1111LIIi
                    )
                )
                return Unit
            }

            6 -> {
                val offsetPx = p1 as Offset
                val sizePx = p2 as Offset
                val source = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi
                // System resources give the device display density, which is independent of any
                // activity.
                val scale = Resources.getSystem().displayMetrics.density
                // Converts pixels to dp after truncating to Int, e.g. an offset of (300.7, 150) at
                // density 2 becomes (150.0, 75.0).
                val insets = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ILill1111LIIi(
                    (offsetPx.x).toInt() / scale,
                    (offsetPx.y).toInt() / scale
                )
                source.clickPosition = insets
                return Unit
            }

            7 -> {
                val type = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.IlLL11iiiIlLL_2
                val elem = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.IIILLlIi1IilI_2
                val factory = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.iLlll1lIIL
                // The type is reported before the element is removed from the tracker's item list.
                factory.notifyType(type)
                factory.tracker.elements.items.remove(elem)
                return Unit
            }

            8 -> {
                (target as HttpRequestBuilder).headers.appendAll(
                    p1 as String, p2 as List<String>
                )
                return Unit
            }

            9 -> {
                val schemaType = p1 as NativeAssetData
                val attrType = p2 as NativeAssetData
                // True for identical types, and also when the schema expects INTEGER and the
                // mapping table entry for the attribute's ordinal is 1; any other combination
                // gives false.
                val result = (schemaType == attrType) || (
                    (schemaType == NativeAssetData.INTEGER) && (
                        when (TypeWhenMappings.`$EnumSwitchMapping$0`[attrType.ordinal]) {
                            1 -> true
                            else -> false
                        }
                    )
                )
                return result
            }

            10 -> {
                val key = p1 as String
                val values = p2 as List<*>
                val restricted = HttpHeaders.UnsafeHeadersList
                // Content-Length and Content-Type are dropped entirely here and never reach the
                // target dispatcher.
                if ("Content-Length" != key && "Content-Type" != key) {
                    // These headers are passed on once per value instead of joined
                    val denied = HeaderGroups.separateValueHeaders.contains(key)
                    val dispatcher = target as DispatchLambda
                    if (denied) {
                        values.forEach { dispatcher.invoke(key, it) }
                    } else {
                        // Example: Accept with values a and b becomes one call with "a,b", while
                        // Cookie with x=1 and y=2 becomes "x=1; y=2".
                        val separator = if ("Cookie" == key) "; " else ","
                        dispatcher.invoke(key, values.joinToString(separator))
                    }
                }
                return Unit
            }

            11 -> {
                val ex = p1 as Exception
                val retry = p2 as Function0<*>
                // Only regex syntax errors are logged, wrapped with the bad pattern in the
                // message; any other exception is not logged and the retry function runs instead.
                if (ex is PatternSyntaxException) {
                    val invalid = IllegalArgumentException("Invalid regex pattern '${ex.pattern}'.")
                    val scope = target as ErrorCollector
                    scope.logError(invalid)
                } else {
                    retry.invoke()
                }
                return Unit
            }

            else -> {
                val errors = p1 as List<*>
                val warnings = p2 as List<*>
                val registry = target as ErrorMonitor
                // Both buffers are cleared before refilling, so they always mirror the latest
                // lists rather than accumulating across calls.
                registry.errors.let { buf ->
                    buf.clear()
                    // Reversing puts the input's last element first, so take(25) below keeps the
                    // input's last 25: from 30 errors e1 to e30, the text lists e30 down to e6.
                    buf.addAll(errors.reversed())
                }
                registry.warnings.let { buf ->
                    buf.clear()
                    buf.addAll(warnings.reversed())
                }
                val currentState = registry.state
                // Totals count every buffered item, so they can exceed the 25 lines shown in the
                // details text.
                val totalErrors = registry.errors.size
                val errorDetails = (
                    "Last 25 errors:\n" +
                    registry.errors.take(25)
                        .joinToString("\n", transform = ErrorFormatters.errorLine)
                )
                val totalWarnings = registry.warnings.size
                val warningDetails = (
                    "Last 25 warnings:\n" +
                    registry.warnings.take(25)
                        .joinToString("\n", transform = ErrorFormatters.warningLine)
                )
                val newState = ErrorViewState.copy(
                    currentState, false, totalErrors, totalWarnings, errorDetails, warningDetails, 1
                )
                // The new state is built from the current state after both buffers have been
                // refilled, so counts and text match the lists just stored.
                registry.updateState(newState)
                return Unit
            }
        }
    }
}
