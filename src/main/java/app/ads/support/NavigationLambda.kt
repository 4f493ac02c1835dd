/*
 * Packs many small one-argument callbacks into one Function1, with kind selecting the behavior in
 * invoke. The callbacks cover navigation argument formatting, serializer lookup, progress updates,
 * integer negation, screen transitions, JSON element descriptors, nav argument setup, nav graph
 * registration and UiState status copies. Most branches dereference p1 with !! and cast it, so a
 * null or mistyped argument throws. Kind 24 builds a NavigationLambda(25) for the daily
 * destination, and any unmatched kind behaves like kind 28.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.support

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.scaleIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleOut
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import app.helpers.AppHelpers
import app.startup.DailyRoute
import app.startup.GalleryRoute
import app.startup.GameRoute
import app.startup.HomeRoute
import app.startup.MarketplaceRoute
import app.startup.NetworkConfig
import app.startup.PreviewRoute
import app.startup.PuzzleConfigRoute
import app.startup.ScreenContents
import app.startup.SettingsRoute
import screens.DebugScreen
import app.startup.StartRoute
import com.renleria.puzzle.data.model.ProgressDetail
import common.CommonUtils
import deferred.DeferredDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import lambdas.SerializerLambda
import mappers.ProgressMappers
import navgraph.NavGraphExtensions
import progress.ProgressStore
import records.UuidHolder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.PolymorphicSerializer
import state.LoadStatus
import state.UiState
import text.StringQuoting
import ui.UiComponent

class NavigationLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // Kinds 0 and 1 produce the same segment and query formats as NavRoute's init: an
            // argument named id gives "{id}" and "id={id}".
            0 -> return p1!!.let { arg -> "{${(arg as NamedNavArgument).name}}" }
            1 -> return p1!!.let { arg ->
                val spec = (arg as NamedNavArgument).name
                "$spec={$spec}"
            }
            // Kinds 2 and 3 look up a serializer for a KClass through plainTextRun. Kind 3 also
            // wraps any found serializer as nullable and passes null through.
            2 -> return plainTextRun(p1!!)
            3 -> return plainTextRun(p1!!)?.let { serializer ->
                (serializer as KSerializer<Any>).nullable
            }
            // Converts the holder to a ProgressDetail for tracking, then hands the original holder
            // to NetworkConfig.
            4 -> return p1!!
                .let { value -> value as UuidHolder }
                .let { data ->
                    AppHelpers.trackPictureGalleryPress(ProgressMappers.toProgressDetail(data))
                    NetworkConfig.applyData(data)
                    Unit
                }
            5 -> {
                // Kinds 5 and 8 only check the argument's type and do nothing else; a wrong type
                // throws ClassCastException.
                p1 as Placeable.PlacementScope?
                return Unit
            }
            // Returns the argument as a nullable UiComponent, so unlike most kinds this one
            // accepts null.
            6 -> return p1 as UiComponent?
            7 -> return p1!!
                .let { value -> value as ProgressDetail }
                .let { value ->
                    ProgressStore.update(value)
                    AppHelpers.trackPictureGalleryPress(value)
                    NetworkConfig.applyProgress(value)
                    Unit
                }
            8 -> {
                p1 as Float
                return Unit
            }
            // Kinds 9, 10, 12 and 13 negate the integer, so 40 becomes -40. Kind 11 returns it
            // unchanged.
            9 -> return p1!!.let { value -> -(value as Int) }
            10 -> return p1!!.let { value -> -(value as Int) }
            11 -> return p1!!.let { value -> (value as Int) }
            12 -> return p1!!.let { value -> -(value as Int) }
            13 -> return p1!!.let { value -> -(value as Int) }
            // Transition kinds use the scope only for the cast. Kinds 15 and 16 scale in from, or
            // out to, 0.99 of full size over 500 ms; kinds 22 and 23 disable animation.
            14 -> return p1!!
                .let { arg -> (arg as AnimatedContentTransitionScope<*>) }
                .let { CommonUtils.enterTransition() }
            15 -> return p1!!
                .let { arg -> arg as AnimatedContentTransitionScope<*> }
                .let { scaleIn(tween(500), 0.99f) }
            16 -> return p1!!
                .let { arg -> arg as AnimatedContentTransitionScope<*> }
                .let { scaleOut(tween(500), 0.99f) }
            17 -> return p1!!
                .let { arg -> (arg as AnimatedContentTransitionScope<*>) }
                .let { CommonUtils.exitTransition() }
            // Declares five elements, each wrapped in a DeferredDescriptor built from
            // SerializerLambda kinds 25 to 29. Declaration order fixes their element indices, 0 to
            // 4.
            18 -> return p1!!.let { value -> value as ClassSerialDescriptorBuilder }.let { builder ->
                builder.element("JsonPrimitive", DeferredDescriptor(SerializerLambda(25)))
                builder.element("JsonNull", DeferredDescriptor(SerializerLambda(26)))
                builder.element("JsonLiteral", DeferredDescriptor(SerializerLambda(27)))
                builder.element("JsonObject", DeferredDescriptor(SerializerLambda(28)))
                builder.element("JsonArray", DeferredDescriptor(SerializerLambda(29)))
                Unit
            }
            19 -> return p1!!
                .let { arg -> arg as Map.Entry<*, *> }
                .let {
                    // Renders one map entry as the key quoted by StringQuoting, a colon, then the
                    // element's string form. A null element appends the text null.
                    val key = it.key as String
                    val element = it.value as JsonElement?
                    StringBuilder().apply { StringQuoting.appendQuoted(key, this) }
                        .append(':')
                        .append(element)
                        .toString()
                }
            20 -> return p1!!
                .let { arg -> arg as NavArgumentBuilder }
                .let {
                    // Kinds 20 and 21 make the argument an optional string.
                    it.type = NavType.StringType
                    it.nullable = true
                    Unit
                }
            21 -> return p1!!
                .let { arg -> arg as NavArgumentBuilder }
                .let {
                    it.type = NavType.StringType
                    it.nullable = true
                    Unit
                }
            22 -> return p1!!
                .let { arg -> arg as AnimatedContentTransitionScope<*> }
                .let { EnterTransition.None }
            23 -> return p1!!
                .let { arg -> arg as AnimatedContentTransitionScope<*> }
                .let { ExitTransition.None }
            24 -> return p1!!.let { builder -> builder as NavGraphBuilder }.let {
                // Registers each top-level destination by its route path. Only the puzzle config
                // screen passes route arguments. Start and daily use the no-animation helper, and
                // daily also receives NavigationLambda(25).
                NavGraphExtensions.composableNoAnim(it, StartRoute.path, 0, null, ScreenContents.startScreen, 254)
                NavGraphExtensions.composable(it, HomeRoute.path, null, ScreenContents.homeScreen, 126)
                NavGraphExtensions.composable(it, GalleryRoute.path, null, ScreenContents.galleryScreen, 126)
                NavGraphExtensions.composableNoAnim(
                    it,
                    DailyRoute.path,
                    0,
                    NavigationLambda(25),
                    ScreenContents.dailyScreen,
                    126,
                )
                NavGraphExtensions.composable(it, PreviewRoute.path, null, ScreenContents.previewScreen, 126)
                NavGraphExtensions.composable(it, GameRoute.path, null, ScreenContents.gameScreen, 126)
                NavGraphExtensions.composable(it, SettingsRoute.path, null, ScreenContents.settingsScreen, 126)
                NavGraphExtensions.composable(
                    it,
                    PuzzleConfigRoute.path,
                    PuzzleConfigRoute.arguments,
                    ScreenContents.puzzleConfigScreen,
                    124,
                )
                NavGraphExtensions.composable(it, MarketplaceRoute.path, null, ScreenContents.marketplaceScreen, 126)
                // The debug destination takes its route from DebugScreen.route, not from a route
                // object's path.
                NavGraphExtensions.composable(it, DebugScreen.route, null, ScreenContents.debugScreen, 126)
                Unit
            }
            25 -> return p1!!
                .let { arg -> (arg as AnimatedContentTransitionScope<*>) }
                .let { CommonUtils.exitTransition() }
            // Kinds 26 to 28 return a copy of the state with its load status set to Start, Wait or
            // Error, respectively.
            26 -> return p1!!
                .let { loadState -> loadState as UiState }
                .let { UiState.copyWithStatus(it, LoadStatus.Start) }
            27 -> return p1!!
                .let { loadState -> loadState as UiState }
                .let { UiState.copyWithStatus(it, LoadStatus.Wait) }
            28 -> return p1!!
                .let { loadState -> loadState as UiState }
                .let { UiState.copyWithStatus(it, LoadStatus.Error) }
        }
        // Every kind not matched above falls through to here and sets the status to Error.
        return p1!!
            .let { loadState -> loadState as UiState }
            .let { UiState.copyWithStatus(it, LoadStatus.Error) }
    }

    /**
     * Returns the serializer that serializerOrNull finds for the class. Failing that, an interface
     * gets a PolymorphicSerializer and anything else yields null.
     */
    private fun plainTextRun(p1: Any): KSerializer<*>? {
        return (p1 as KClass<*>).serializerOrNull()
            ?: (if (p1.java.isInterface) PolymorphicSerializer(p1) else null)
    }
}
