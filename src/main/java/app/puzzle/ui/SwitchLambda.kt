/*
 * Runs one of many small callbacks as a single Function1, choosing the body by caseIndex. Each
 * branch casts both the argument and the captured value to the types that case expects. It then
 * either returns a computed result (a copied state, a uuid match, a formatted string, an offset or
 * a query result) or performs side effects and returns Unit. Cases 8 and 13 change shared
 * DetailRepository state under a lock and then launch a coroutine, so invoke returns before that
 * work finishes.
 */
package app.puzzle.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import board.BoardController
import board.PieceTransformState
import category.CategoryListViewModel
import categoryintent.CategoryListIntent
import collection.UuidHolder
import collectiondetail.CollectionDetailViewModel
import collectionintent.CollectionListIntent
import collectionlist.CollectionListViewModel
import com.ironsource.ih
import com.ironsource.sdk.controller.v
import com.renleria.puzzle.data.event.CollectionChangeEvent
import com.renleria.puzzle.data.event.CollectionDeletedEvent
import com.renleria.puzzle.data.event.JigsawDeletedEvent
import com.renleria.puzzle.data.model.ProgressDetail
import com.renleria.puzzle.game.core.PieceItem
import com.moloco.sdk.acm.db.ILill1111LIIi
import content.ContentViewController
import dao.DaoQueries
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import events.AppEventBus
import app.helpers.AppHelpers
import home.HomeListViewModel
import homeintent.HomeListIntent
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import loader.LoadTask
import app.ui.puzzle.LoadMoreState
import polymorphic.PolymorphicTypeSerializer
import preview.PreviewTransformState
import puzzlestate.PieceListState
import puzzlestate.ProgressResetEvent
import repository.DetailRepository
import selection.SelectionState
import serializers.SingletonSerializer
import serializers.TripleElementsSerializer
import slide.SlideOffsetState
import theme.ThemeListViewModel
import themeintent.ThemeListIntent
import uistate.LoadStatus
import uistate.UiStateHolder
import zoom.ZoomState
import java.io.IOException

/**
 * Several small lambdas merged into one class; [caseIndex] selects the body and
 * [captured] holds the value the selected lambda closed over.
 */
class SwitchLambda(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Every branch casts unconditionally, so pairing a caseIndex with the wrong argument or
     * captured type throws ClassCastException instead of returning null. Any index outside 0..28,
     * such as 29 or -1, falls through to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // Returns a new holder whose status is forced to Success, with the captured piece list and
        // a fresh timestamp from AppHelpers.
        0 -> {
            // The copy keeps the other fields as they are (the compiled call's default mask 24).
            (value as UiStateHolder).copy(
                status = LoadStatus.Success,
                pieces = captured as PieceListState,
                updateTime = AppHelpers.lastUpdateTime(),
            )
        }

        1 -> {
            // The LoadMoreState is only type-checked and never read; cases 2, 3, 9 and 14 follow
            // the same pattern with other view models.
            value as LoadMoreState
            (captured as HomeListViewModel).dispatch(HomeListIntent.LoadMore)
            Unit
        }

        2 -> {
            value as LoadMoreState
            (captured as ThemeListViewModel).sendIntent(ThemeListIntent.LoadMore)
            Unit
        }

        3 -> {
            value as LoadMoreState
            (captured as CategoryListViewModel).sendIntent(CategoryListIntent.LoadMore)
            Unit
        }

        4 -> {
            // Returns the captured FrameLayout whatever Context is passed in; the context is only
            // type-checked.
            value as Context
            captured as FrameLayout
        }

        5 -> {
            // Builds two elements, "type" as a String and "value" as a contextual descriptor named
            // after the base class. For a base class Shape, the name is
            // "kotlinx.serialization.Polymorphic<Shape>".
            val builder = value as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            val serializer = captured as PolymorphicTypeSerializer
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" +
                            serializer.baseClass.simpleName +
                            '>',
                    SerialKind.CONTEXTUAL,
                )
            )
            // Assigned after both elements, so this is the last write to builder.annotations
            // in this branch.
            builder.annotations = serializer.elements
            Unit
        }

        6 -> {
            (value as IOException)
            (captured as LoadTask).hasError = true
            Unit
        }

        7 -> {
            // Applies the same scale to both axes, so the aspect ratio is kept. The top-left
            // origin makes the scale grow from that corner, and the translation then places that
            // corner.
            val scope = value as GraphicsLayerScope
            (captured as PieceTransformState).run {
                scope.alpha = alpha.value
                scope.scaleX = scale.value
                scope.scaleY = scale.value
                scope.translationX = offset.value.x
                scope.translationY = offset.value.y
                scope.transformOrigin = TransformOrigin(0f, 0f)
            }
            Unit
        }

        8 -> {
            val data = captured as UuidHolder
            // The cache entry is removed under a lock on the cache object itself, before the
            // asynchronous clear is launched.
            synchronized(DetailRepository.cache) {
                DetailRepository.cache.remove(data.uuid)
            }
            DetailRepository.scope.launch { DetailRepository.clear(data) }
            Unit
        }

        9 -> {
            value as LoadMoreState
            (captured as CollectionListViewModel).dispatch(CollectionListIntent.LoadMore)
            Unit
        }

        // Acts as a predicate that is true when the holder's uuid equals the deleted collection's
        // uuid; case 11 does the same for change events.
        10 -> {
            (value as UuidHolder).uuid == (captured as CollectionDeletedEvent).data.uuid
        }

        11 -> (value as UuidHolder).uuid == (captured as CollectionChangeEvent).data.uuid
        12 -> {
            val receiver = value as SemanticsPropertyReceiver
            // The captured value must be a String; the node gets it as its description and is
            // marked as an image.
            receiver.contentDescription = captured as String
            receiver.role = Role.Image
            Unit
        }

        13 -> {
            // The order of steps is: clear the attribute's progress, drop the map entry under
            // lock, and reset currentDetail only when the uuid matches. Then the removal is
            // scheduled and the reset event is posted, which may happen before the removal
            // completes.
            val delete = captured as ProgressDetail
            delete.attr.clearProgress()
            DetailRepository.run {
                synchronized(progressMap) { progressMap.remove(delete.uuid) }
                if (delete.uuid == currentDetail?.uuid) {
                    currentDetail = null
                    isDetailCleared = true
                }
                scope.launch { remove(delete) }
            }
            AppEventBus.post(ProgressResetEvent(delete.uuid, null))
            Unit
        }

        14 -> {
            value as LoadMoreState
            (captured as CollectionDetailViewModel).dispatch(CollectionListIntent.LoadMore)
            Unit
        }

        15 -> {
            (value as ProgressDetail).uuid == (captured as JigsawDeletedEvent).detail.uuid
        }

        16 -> {
            v.i1lLLiILI(captured as v, value as ih)
        }

        17 -> {
            // Returns whatever DaoQueries.query yields for the captured value and this database.
            val connection = value as SupportSQLiteDatabase
            DaoQueries.query(captured as ILill1111LIIi, connection)
        }

        18 -> {
            // Returns the result of onDispose, so release runs when the effect leaves composition
            // or its keys change.
            val controller = captured as BoardController
            (value as DisposableEffectScope).onDispose { controller.release() }
        }

        19 -> {
            // Sets only annotations and adds no elements, so the resulting descriptor has zero
            // elements.
            val builder = value as ClassSerialDescriptorBuilder
            builder.annotations = (captured as SingletonSerializer).elements
            Unit
        }

        20 -> {
            // Formats one element as "name: serialName". For example, index 0 naming a String
            // element "id" gives "id: kotlin.String". An index out of range throws from the
            // descriptor. Case 25 is identical.
            val index = value as Int
            (captured as SerialDescriptor).run {
                "${getElementName(index)}: ${getElementDescriptor(index).serialName}"
            }
        }

        21 -> {
            // The insertion order fixes the element indexes: first is 0, second is 1 and third is
            // 2.
            val builder = value as ClassSerialDescriptorBuilder
            val serializer = captured as TripleElementsSerializer
            builder.element("first", serializer.firstSerializer.descriptor)
            builder.element("second", serializer.secondSerializer.descriptor)
            builder.element("third", serializer.thirdSerializer.descriptor)
            Unit
        }

        22 -> {
            (value as Bundle)
            (captured as ContentViewController).run {
                // The Bundle is ignored. If the view is null, only the flag changes.
                visible = true
                view?.visibility = View.VISIBLE
            }
            Unit
        }

        23 -> {
            (value as Density)
            // x is always 0 and the density is unused; an offset state of 120 gives IntOffset(0,
            // 120).
            IntOffset(
                0, (captured as SlideOffsetState).offset.intValue
            )
        }

        // Only the items change (the compiled call's default mask 2 keeps the flag).
        24 -> (value as SelectionState).copy(
            items = (captured as kotlin.jvm.internal.Ref.ObjectRef<*>).element as List<*>,
        )

        25 -> {
            val index = value as Int
            (captured as SerialDescriptor).run {
                "${getElementName(index)}: ${getElementDescriptor(index).serialName}"
            }
        }

        26 -> {
            val scope = value as GraphicsLayerScope
            (captured as PreviewTransformState).run {
                scope.alpha = alpha.value
                scope.scaleX = scale.value
                scope.scaleY = scale.value
                scope.translationX = offset.value.x
                scope.translationY = offset.value.y
                scope.transformOrigin = TransformOrigin(0f, 0f)
            }
            Unit
        }

        // Returns the index property of the item at position value; a position outside the list
        // throws IndexOutOfBoundsException.
        27 -> {
            (value as Int)
            (captured as List<PieceItem>)[value].index
        }

        28 -> {
            val scope = value as GraphicsLayerScope
            val zoom = captured as ZoomState
            // Only scale and origin are set, so alpha and translation keep their layer defaults; a
            // factor of 2 doubles the size from the top-left corner.
            scope.scaleX = zoom.factor
            scope.scaleY = zoom.factor
            scope.transformOrigin = TransformOrigin(0f, 0f)
            Unit
        }

        else -> {
            // The animation value is cast to Number, so both Float and Int animations work, while
            // any other value type throws.
            val scope = value as GraphicsLayerScope
            val animation = captured as InfiniteTransition.TransitionAnimationState<*, *>
            scope.scaleX = (animation.value as Number).toFloat()
            scope.scaleY = (animation.value as Number).toFloat()
            Unit
        }
    }
}
