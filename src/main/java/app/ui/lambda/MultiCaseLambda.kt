/*
 * Packs many small one-argument callbacks into one class: each instance keeps a case number plus
 * two captured values, and each call runs the branch for that number, casting the argument and the
 * captured values to the types that branch expects. The secondary constructors fix the case number
 * and which values land in receiver and payload, so the order of their parameters decides each
 * branch's inputs. The branches cover tab paging, variable change and array updates, confetti
 * drawing, activity and ad callbacks, button layout tracking, header merging, input view setup,
 * visibility-driven list updates and image previews. Most branches return Unit; a few return a
 * value the caller uses.
 */
package app.ui.lambda

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.moloco.sdk.internal.publisher.I1iIIilLII1ii_2
import com.moloco.sdk.internal.publisher.iIlIi1LIli_2
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.I1IIilIii1l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Ii1L1li1IILi1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.IIILLlIi1IilI_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.IlLL1ILilL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.i1iL1ILlll1lL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.i1lLLiILI
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonOffset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonSize
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.core.widget.LoadableImageView
import com.yandex.div.internal.widget.tabs.RtlViewPager
import com.yandex.div.internal.widget.tabs.ScrollableViewPager
import io.ktor.http.content.OutgoingContent
import divbinding.ActionDispatcher
import divbinding.Collector
import divbinding.ItemCollector
import com.renleria.puzzle.R
import divmodel.DivActionModel
import divmodel.DivBase
import divmodel.DivItem
import divmodel.ExpressionItem
import divmodel.InputKeyboardType
import divmodel.TabsModel
import divmodel.Visibility
import errors.ErrorLogger
import expressions.EvaluateExpressionContext
import expressions.ExpressionSource
import host.DivHost
import host.ImagePreviewCallback
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import images.BitmapSource
import images.DrawableSource
import images.ImageSource
import inputmask.InputMask
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import observers.ChangeObserver
import org.json.JSONArray
import org.json.JSONObject
import particles.ConfettiParticle
import shapes.ConfettiShapes
import statebinding.StateBinder
import storage.InsertRawJsonsStatement
import storage.NoOpFailureCallback
import variables.ArrayVariable
import variables.Variable
import variablestore.VariableStore

/**
 * One-argument lambda whose behaviour is selected by [caseId]; [receiver] and [payload]
 * hold the values captured by the selected case.
 */
class MultiCaseLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Selects case 1: the layout goes to receiver and the binder to payload, which is the reverse
     * of the parameter order.
     */
    constructor(binder: TabsBinder, layout: DivTabsLayout) : this(1, layout, binder)

    /**
     * Selects case 22, keeping only the binder and the resolver; host and layout are accepted but
     * not stored.
     */
    constructor(
        stateBinder: StateBinder,
        host: DivHost,
        resolver: EvaluateExpressionContext,
        layout: DivStateLayout
    ) : this(22, stateBinder, resolver)

    /**
     * Selects case 0 with the layout and the tabs model; the binder argument is not stored.
     */
    constructor(layout: DivTabsLayout, binder: TabsBinder, tabs: TabsModel) : this(0, layout, tabs)

    constructor(host: DivHost, function: Function1<*, *>) : this(5, host, function)

    constructor(store: VariableStore, function: Function1<*, *>) : this(3, store, function)

    /**
     * Each branch casts without checks, so a caseId paired with values of other types fails with
     * ClassCastException when invoked, not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            // Turns swiping on or off for every tab page: an empty set enables all pages, and the
            // full index range disables them all.
            0 -> {
                val scrollEnabled = value as Boolean
                val adapter = (receiver as DivTabsLayout).divTabsAdapter
                if (adapter != null) {
                    // For 3 tab items lastIndex is 2 and pages 0, 1 and 2 are disabled; with no
                    // items the range 0..-1 is empty, so nothing is disabled.
                    val lastIndex = (payload as TabsModel).items.size - 1
                    val disabledPages: Set<Int> =
                        if (scrollEnabled) LinkedHashSet() else (0..lastIndex).toMutableSet()
                    adapter.pager.setDisabledScrollPages(disabledPages)
                }
                Unit
            }

            // Saves the requested position on the binder first, then scrolls the pager only when
            // an adapter and a page controller exist.
            1 -> {
                val pagePosition = (value as Number).toLong()
                (payload as TabsBinder).selectedTab = pagePosition
                val adapter = (receiver as DivTabsLayout).divTabsAdapter
                if (adapter != null) {
                    val controller = adapter.pageController
                    if (controller != null) {
                        // clamp the Long position into the Int range
                        val highBits = pagePosition shr 31
                        val toIntSafe: Int = if (highBits != 0L && highBits != -1L) {
                            if (pagePosition > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            pagePosition.toInt()
                        }
                        val pager: RtlViewPager = controller.viewPager as ScrollableViewPager
                        // Skipping an unchanged position avoids a redundant animated scroll.
                        if (pager.currentItem != toIntSafe) {
                            pager.setCurrentItem(toIntSafe, true)
                        }
                    }
                }
                Unit
            }

            // Forwards a variable's value to the observer only when it differs from the last value
            // held in the shared ref. Equality uses equals, so a new but equal object does not
            // trigger a notification.
            2 -> {
                val changed = value as Variable
                val newValue = changed.currentValue()
                val lastValue = receiver as Ref.ObjectRef<Any?>
                if (lastValue.element != newValue) {
                    lastValue.element = newValue
                    (payload as ChangeObserver).onChanged(newValue)
                }
                Unit
            }

            // Passes the variable to the callback only when the store has no variable under that
            // name, so names the store already holds are skipped.
            3 -> {
                val variable = value as Variable
                if ((receiver as VariableStore).variables[variable.variableName()] == null) {
                    (payload as (Any?) -> Any?).invoke(variable)
                }
                Unit
            }

            // Inserts payload into the argument list at the index held in receiver; an index
            // outside 0..size makes MutableList.add throw.
            4 -> {
                (value as MutableList<Any?>).add(receiver as Int, payload)
                Unit
            }

            // Replaces an array variable's value with the callback's result. A non-array variable,
            // or a value that is not a JSONArray, is logged against the host view and left
            // unchanged. The variable is returned on every path.
            5 -> {
                val variable = value as Variable
                val host = receiver as DivHost
                if (variable !is ArrayVariable) {
                    ErrorLogger.logError(host.hostView, IllegalArgumentException("Action requires array variable"))
                } else {
                    // The safe cast turns a value of any other type into null, so it reaches the
                    // "Invalid variable value" error rather than throwing.
                    val array = variable.currentValue() as? JSONArray
                    if (array == null) {
                        ErrorLogger.logError(host.hostView, IllegalArgumentException("Invalid variable value"))
                    } else {
                        val newValue = (payload as (Any?) -> Any?).invoke(array) as JSONArray
                        variable.updateValue(newValue)
                    }
                }
                variable
            }

            // Draws every confetti particle held in the state. The draw is transformed first and
            // then drawn by shape, and shapes other than circle and square draw nothing.
            6 -> {
                val scope = value as DrawScope
                for (particle in (receiver as MutableState<*>).value as Iterable<ConfettiParticle>) {
                    // Rotates about the particle's centre, then scales only horizontally about its
                    // top-centre point.
                    scope.withTransform({
                        rotate(
                            particle.rotation,
                            Offset(particle.x + particle.width / 2, particle.y + particle.height / 2)
                        )
                        scale(particle.scaleX, 1.0f, Offset(particle.x + particle.width / 2, particle.y))
                    }) {
                        val shape = particle.shape
                        if (shape == ConfettiShapes.CIRCLE) {
                            // The radius and both centre offsets come from width alone, so the
                            // circle fits a width-by-width square whatever the height is.
                            drawCircle(
                                Color(particle.color),
                                particle.width / 2,
                                Offset(particle.x + particle.width / 2, particle.y + particle.width / 2)
                            )
                        } else if (shape == ConfettiShapes.SQUARE) {
                            drawRect(
                                Color(particle.color),
                                Offset(particle.x, particle.y),
                                Size(particle.width, particle.height)
                            )
                        }
                    }
                }
                Unit
            }

            // An OK result is passed to the login callback manager with the login request code;
            // any other result code finishes the payload activity instead.
            7 -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    (receiver as com.facebook.login.IiLlLiL_2).callbackManager.onActivityResult(
                        com.facebook.internal.iLIIIIilI1ilI.Login.toRequestCode(),
                        result.resultCode,
                        result.data
                    )
                } else {
                    (payload as FragmentActivity).finish()
                }
                Unit
            }

            // Ignores the argument: builds ad info from the payload's ad unit id and reports the
            // completed rewarded video to the receiver.
            8 -> {
                val ad: MolocoAd = createAdInfo((payload as iIlIi1LIli_2).adUnitId)
                (receiver as I1iIIilLII1ii_2).onRewardedVideoCompleted(ad)
                Unit
            }

            // Routes renderer events. Three events update the state emitter with (null, true),
            // three go to the payload's a overloads, progress events pass their field to
            // trackProgress, and two events are explicitly ignored. Events matching no case do
            // nothing.
            9 -> {
                val event = value as IIILLlIi1IilI_2
                val renderer = receiver as Ii1L1li1IILi1_2
                val emitter = renderer.stateEmitter
                when {
                    event == i1lLLiILI.II1IlLi1iL -> emitter.updateState(null, true)
                    event == i1lLLiILI.i1iL1ILlll1lL -> emitter.updateState(null, true)
                    event == i1lLLiILI.IlLL11iiiIlLL -> emitter.updateState(null, true)
                    event == i1lLLiILI.iLlll1lIIL -> (payload as I1IIilIii1l_2).a(true)
                    event == i1lLLiILI.IIILLlIi1IilI -> (payload as I1IIilIii1l_2).a(false)
                    event == i1lLLiILI.i1lLLiILI -> (payload as I1IIilIii1l_2).a()
                    event is i1iL1ILlll1lL_2 -> (payload as I1IIilIii1l_2).trackProgress(event.i1lLLiILI)
                    event == i1lLLiILI.ILill1111LIIi -> {}
                    event == i1lLLiILI.iilLiILi -> {}
                }
                Unit
            }

            // Converts the laid-out button's window position and size from pixels to
            // density-independent units. The position is truncated to whole pixels before
            // dividing: at density 2.0, a window x of 301.7 px becomes 301, then 150.5.
            10 -> {
                val coordinates = value as LayoutCoordinates
                val current = receiver as ButtonState
                val buttonType = current.type
                val x = coordinates.localToWindow(Offset.Zero).x.toInt() /
                    Resources.getSystem().displayMetrics.density
                val y = coordinates.localToWindow(Offset.Zero).y.toInt() /
                    Resources.getSystem().displayMetrics.density
                val position = ButtonOffset(x, y)
                val height = coordinates.size.height / Resources.getSystem().displayMetrics.density
                val width = coordinates.size.width / Resources.getSystem().displayMetrics.density
                val size = ButtonSize(width, height)
                val updated = ButtonState(buttonType, size, position)
                // Reports only a positive size that differs from the current state, so an
                // unmeasured zero-size layout or an unchanged layout causes no callback.
                if (height > 0.0f && width > 0.0f && updated != current) {
                    (payload as (Any?) -> Any?).invoke(updated)
                }
                Unit
            }

            // Stores the new state before calling the receiver callback, so the callback already
            // sees the updated value in the state.
            11 -> {
                val info = value as ButtonState
                (payload as MutableState<Any?>).value = info
                (receiver as (Any?) -> Any?).invoke(info)
                Unit
            }

            // Returns the view built by the two-argument factory from the context and the payload;
            // the factory result is cast to View.
            12 -> {
                val context = value as Context
                (receiver as (Any?, Any?) -> Any?).invoke(context, payload as IlLL1ILilL_2) as View
            }

            // Copies one template entry into the shared string map. JSONObject.getString throws
            // when the key is missing, and a repeated id overwrites the earlier entry.
            13 -> {
                val templateId = value as String
                val templateValue = (receiver as JSONObject).getString(templateId)
                val params = (payload as Ref.ObjectRef<*>).element as MutableMap<String, String>
                params.put(templateId, templateValue)
                Unit
            }

            // Adds the captured headers first and the outgoing content's own headers after them,
            // so the content's values come later for the same name.
            14 -> {
                val headers = value as HeadersBuilder
                headers.appendAll(receiver as Headers)
                headers.appendAll((payload as OutgoingContent).headers)
                Unit
            }

            // Queues an insert statement for the captured raw JSON list; failures go to the no-op
            // callback.
            15 -> {
                val statements = value as MutableList<Any?>
                val rawJsons = payload as List<*>
                statements.add(InsertRawJsonsStatement(rawJsons, NoOpFailureCallback.INSTANCE))
                Unit
            }

            // Sets the accessibility state description of the payload view to the given text.
            16 -> {
                val stateDescription = value as String
                ViewCompat.setStateDescription(payload as View, stateDescription)
                Unit
            }

            // Maps each keyboard type to an input type value for the input view. The when covers
            // every enum entry, so it needs no else branch.
            17 -> {
                val keyboardType = value as InputKeyboardType
                val inputType = when (keyboardType) {
                    InputKeyboardType.SINGLE_LINE_TEXT -> 1
                    InputKeyboardType.MULTI_LINE_TEXT -> 131073
                    InputKeyboardType.EMAIL -> 33
                    InputKeyboardType.URI -> 17
                    InputKeyboardType.NUMBER -> 12290
                    InputKeyboardType.PHONE -> 3
                    InputKeyboardType.PASSWORD -> 129
                }
                val view = payload as DivInputView
                view.inputType = inputType
                // Only multi-line text may wrap; every other keyboard type scrolls horizontally on
                // one line.
                view.setHorizontallyScrolling(keyboardType != InputKeyboardType.MULTI_LINE_TEXT)
                Unit
            }

            // Records the mask in the shared ref even when it is null. For a non-null mask, the
            // text is written before the cursor is placed so the selection applies to the new
            // text.
            18 -> {
                val mask = value as InputMask?
                (receiver as Ref.ObjectRef<Any?>).element = mask
                if (mask != null) {
                    val text = mask.maskedText()
                    val view = payload as DivInputView
                    view.setText(text)
                    view.setSelection(mask.cursorPosition)
                }
                Unit
            }

            // Writes the text to the host variable whose name is held in the ref; until a name is
            // set, changes are dropped.
            19 -> {
                val newValue = value as String
                val variableName = (receiver as Ref.ObjectRef<*>).element
                if (variableName != null) {
                    (payload as DivHost).setVariable(variableName as String, newValue)
                }
                Unit
            }

            // Appends every item of a fresh snapshot of the expression source to the collector.
            20 -> {
                (receiver as ItemCollector).items.addAll(
                    (payload as ExpressionSource).snapshot().items()
                )
                Unit
            }

            // Returns whether the item's expression, evaluated with the captured context, equals
            // the captured string.
            21 -> {
                val item = value as ExpressionItem
                item.value.evaluate(receiver as EvaluateExpressionContext) == payload as String
            }

            // Dispatches the action only when its URL evaluates to a non-null value and the
            // dispatcher's target reference still returns an object.
            22 -> {
                val action = value as DivActionModel
                val dispatcher = (receiver as StateBinder).actionHandler as ActionDispatcher
                val resolver = payload as EvaluateExpressionContext
                val url = action.url
                if (url?.evaluate(resolver) != null && dispatcher.targetRef.get() != null) {
                    dispatcher.handleAction(action, resolver)
                }
                Unit
            }

            // A non-null source makes the preview visible. Drawables and bitmaps are set on it,
            // while other source kinds show it without a new image. The player view becomes
            // visible on every call.
            23 -> {
                val imageSource = value as ImageSource?
                if (imageSource != null) {
                    (payload as ImageView).visibility = View.VISIBLE
                    if (imageSource is DrawableSource) {
                        (payload as ImageView).setImageDrawable(imageSource.value)
                    } else if (imageSource is BitmapSource) {
                        (payload as ImageView).setImageBitmap(imageSource.value)
                    }
                }
                (receiver as DivPlayerView).visibility = View.VISIBLE
                Unit
            }

            // Keeps the collector's list holding only visible entries, in index order, and
            // notifies the collector of each insert or removal. Null and GONE count as hidden, and
            // an entry missing from the map counts as previously hidden.
            24 -> {
                val visibility = value as Visibility?
                val collector = receiver as Collector
                val visibilityMap = collector.visibilityMap
                val indexedValue = payload as IndexedValue<*>
                val wasVisible = visibilityMap.get(indexedValue.value) ?: false
                val isVisible = visibility != null && visibility != Visibility.GONE
                val list = collector.items
                if (!wasVisible && isVisible) {
                    // Inserts before the first entry with a larger index, or at the end if there
                    // is none. With indexes [0, 2, 5] and entry 3, the first larger index is 5 at
                    // position 2, giving [0, 2, 3, 5].
                    val insertionIndex = list.indexOfFirst { it.index > indexedValue.index }
                        .takeIf { it != -1 } ?: list.size

                    list.add(insertionIndex, indexedValue)

                    collector.notifyInserted(insertionIndex)
                } else if (wasVisible && !isVisible) {
                    val index = list.indexOf(indexedValue)

                    list.removeAt(index)

                    collector.notifyRemoved(index)
                }

                // Records the latest visibility on every call, including unchanged ones, so the
                // next call compares against it.
                visibilityMap.put(indexedValue.value, isVisible)

                Unit
            }

            // Pushes the evaluated key of each DivItem child onto the deque in visit order. It
            // returns true for every child, whatever its type.
            25 -> {
                val child = value as DivBase
                if (child is DivItem) {
                    val childId = child.content.key.evaluate(payload as EvaluateExpressionContext)
                    (receiver as ArrayDeque<Any?>).addLast(childId)
                }
                true
            }

            // Passes the source, possibly null, to the preview callback and then clears the view's
            // bitmap load tag.
            26 -> {
                val imageSource = value as ImageSource?
                (receiver as ImagePreviewCallback).invoke(imageSource)
                (payload as LoadableImageView).setTag(R.id.bitmap_load_references_tag, null)
                Unit
            }

            else -> {
                val first = receiver as ((Any?) -> Any?)?
                if (first != null) {
                    first.invoke(value)
                }
                (payload as (Any?) -> Any?).invoke(value)
                Unit
            }
        }
    }
}
