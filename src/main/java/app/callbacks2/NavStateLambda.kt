/*
 * Runs one of many small callbacks chosen by kind, and each one first casts p1 to the type it
 * expects. The when is an expression, so the value of each branch is the result. State branches
 * return an updated copy of their holder, side-effect branches return Unit, and a few return a
 * transition, a grid span or a dispatcher. The settings branches write shared flags in
 * AppSettings, so the order of their writes decides the final flag values.
 */
package app.callbacks2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import daily.DailyTracker
import progress.ProgressStore
import session.Session
import common.ActivityHolder
import settings.AppSettings
import records.UuidHolder
import appstate.AppState
import appstate.Consent
import prefs.PrefsHolder
import counter.CounterState
import app.toast.ToastHelper
import logging.LoggerHolder
import unlock.UnlockRegistry
import unlock.UnlockSource
import tally.Counter
import wallet.CoinWallet
import uistate.LoadStatus
import uistate.UiStateHolder
import navgraph.NavGraphExtensions
import mappers.ProgressMappers
import app.helpers.AppHelpers
import app.startup.NetworkConfig
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavGraphBuilder
import com.renleria.puzzle.data.model.DailyDetail
import com.renleria.puzzle.data.model.LibraryDetail
import kotlin.coroutines.CoroutineContext

/** Cluster of navigation/app-state and logging lambdas. */
class NavStateLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 and 1 ignore the transition scope and return no animation for entering and
        // leaving.
        0 -> {
            p1 as AnimatedContentTransitionScope<*>
            EnterTransition.None
        }
        1 -> {
            p1 as AnimatedContentTransitionScope<*>
            ExitTransition.None
        }
        2 -> {
            // Registers the four tab routes with the same extra arguments, and binds each route to
            // its own composable lambda.
            val builder = p1 as NavGraphBuilder
            NavGraphExtensions.composableNoAnim(builder, HomeTab.INSTANCE.path, 10, null, HomeComposables.bannerLambda, 246)
            NavGraphExtensions.composableNoAnim(builder, DailyTab.INSTANCE.path, 10, null, HomeComposables.tabLambda, 246)
            NavGraphExtensions.composableNoAnim(builder, LibraryTab.INSTANCE.path, 10, null, HomeComposables.listLambda, 246)
            NavGraphExtensions.composableNoAnim(builder, MyTab.INSTANCE.path, 10, null, HomeComposables.emptyLambda, 246)
            Unit
        }
        // Kinds 3 to 9 each return a copy of the UI state with a single field changed, and every
        // other field is kept.
        3 -> (p1 as UiStateHolder).copy(status = LoadStatus.Loading)
        4 -> (p1 as UiStateHolder).copy(status = LoadStatus.Finished)
        // Kinds 5 and 8 both read the count from Counter at the moment of the call.
        5 -> (p1 as UiStateHolder).copy(count = Counter.current())
        6 -> (p1 as UiStateHolder).copy(isLoadingMore = false)
        7 -> (p1 as UiStateHolder).copy(status = LoadStatus.Error)
        8 -> (p1 as UiStateHolder).copy(count = Counter.current())
        9 -> (p1 as UiStateHolder).copy(status = LoadStatus.Error)
        10 -> {
            val state = p1 as AppState
            // Comparing with true turns a null result into false.
            val consentAccepted = Consent.allow() == true
            val consentEnabled = Consent.block() == true
            // Called only for its side effects, and the result is discarded.
            Session.current()
            state.copy(
                appVersion = "1.0.7",
                consentGranted = consentAccepted,
                consentRequired = consentEnabled,
            )
        }
        11 -> {
            p1 as LazyGridItemSpanScope
            // Read only so that PrefsHolder is initialised here.
            PrefsHolder.preferenceKey
            // Makes each item span the full line width of the grid.
            GridItemSpan(p1.maxLineSpan)
        }
        // The safe casts yield null when the element is not a dispatcher of the wanted type, and
        // also when p1 is null.
        12 -> (p1 as CoroutineContext.Element?) as? ExecutorCoroutineDispatcher
        13 -> (p1 as CoroutineContext.Element?) as? CoroutineDispatcher
        14 -> {
            val data = p1 as UuidHolder
            // The press is tracked with the mapped progress detail before the raw data goes to
            // NetworkConfig.
            AppHelpers.trackPictureGalleryPress(ProgressMappers.toProgressDetail(data))
            NetworkConfig.applyData(data)
            Unit
        }
        15 -> {
            val coordinates = p1 as LayoutCoordinates
            // Records the item's local origin mapped into window coordinates, together with its
            // size.
            UnlockRegistry.record(
                UnlockSource.CollectionUnlock, coordinates.localToWindow(Offset.Zero), coordinates.size
            )
            Unit
        }
        16 -> {
            val value = p1 as Boolean
            // Turning execution on clears the conflict flag first, while turning it off leaves
            // that flag unchanged.
            if (value) AppSettings.executionConflictFlag.value = false
            AppSettings.executionFlag.value = value
            Unit
        }
        17 -> {
            val value = p1 as Boolean
            if (value) AppSettings.networkFlag.value = false
            AppSettings.networkFlag.value = value
            Unit
        }
        18 -> {
            val enabled = p1 as Boolean
            AppSettings.networkDebug = enabled
            // The value is persisted under network_debug as well as held in memory and in
            // debugFlag. The toast tells the user that a restart is needed.
            AppSettings.cacheStore.value.putBoolean("network_debug", enabled == true)
            AppSettings.debugFlag.value = enabled
            ToastHelper.show("重启APP生效")
            Unit
        }
        19 -> {
            val enabled = p1 as Boolean
            AppSettings.loggingFlag.value = enabled
            // runCatching stops a logger failure from escaping, so loggingFlag stays updated even
            // if enableLog throws.
            runCatching { LoggerHolder.currentLogger()?.enableLog(2, enabled) }
            Unit
        }
        20 -> {
            val s = p1 as CounterState
            // Kinds 20 and 21 both refresh the balance from CoinWallet and keep every other field.
            s.copy(balance = CoinWallet.balance())
        }
        21 -> {
            val s = p1 as CounterState
            s.copy(balance = CoinWallet.balance())
        }
        // Kinds 22 to 24 are generic helpers that return a sequence's iterator, a null test and p1
        // unchanged.
        22 -> (p1 as Sequence<*>).iterator()
        23 -> p1 == null
        24 -> p1
        // Registers an empty dispose handler, so leaving the effect does no cleanup.
        25 -> {
            (p1 as DisposableEffectScope).onDispose {}
        }
        26 -> {
            val detail = p1 as LibraryDetail
            // In order, this applies the detail, stores the progress, tracks the press and then
            // opens the library screen.
            NetworkConfig.applyProgress(detail)
            ProgressStore.update(detail)
            AppHelpers.trackPictureGalleryPress(detail)
            ActivityHolder.showLibrary(detail)
            Unit
        }
        27 -> {
            // Kinds 27 and 28 do the same thing: they track a daily detail.
            DailyTracker.track(p1 as DailyDetail)
            Unit
        }
        28 -> {
            DailyTracker.track(p1 as DailyDetail)
            Unit
        }
        else -> {
            (p1 as DisposableEffectScope).onDispose {}
        }
    }
}
