package app.callbacks2

import contextelements.DetailViewModel
import contextelements.ScopedElement
import daily.DailyTracker
import history.LibraryHistory
import effects.EffectCleanup
import disposal.EmptyScope
import session.Session
import activity.ActivityHolder
import cache.CacheStore
import settings.AppSettings
import uuid.UuidHolder
import appstate.AppState
import appstate.Consent
import prefs.PrefsHolder
import counter.CounterState
import toast.ToastHelper
import logging.LoggerHolder
import unlock.UnlockRegistry
import unlock.UnlockSource
import tally.Counter
import wallet.CoinWallet
import uistate.LoadStatus
import uistate.UiStateHolder
import navgraph.NavGraphExt
import mapping.JigsawMapper
import analytics.Analytics
import app.startup.NetworkConfig
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavGraphBuilder
import com.renleria.puzzle.data.model.DailyDetail
import com.renleria.puzzle.data.model.LibraryDetail
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.iilLiILi_2
import kotlin.coroutines.CoroutineContext

/** Cluster of navigation/app-state and logging lambdas. */
class NavStateLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * kind picks the branch and each branch casts p1 to its own type, so a mismatched argument
     * throws ClassCastException; side-effect branches return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as AnimatedContentTransitionScope<*>
            EnterTransition.None
        }
        1 -> {
            p1 as AnimatedContentTransitionScope<*>
            ExitTransition.None
        }
        2 -> {
            val builder = p1 as NavGraphBuilder
            // All four tabs are registered with the same extra arguments; only the route and the
            // content lambda differ.
            NavGraphExt.addScreen(builder, HomeTab.route, 10, null, HomeComposables.bannerLambda, 246)
            NavGraphExt.addScreen(builder, DailyTab.route, 10, null, HomeComposables.tabLambda, 246)
            NavGraphExt.addScreen(builder, LibraryTab.route, 10, null, HomeComposables.listLambda, 246)
            NavGraphExt.addScreen(builder, MyTab.route, 10, null, HomeComposables.emptyLambda, 246)
            Unit
        }
        3 -> (p1 as UiStateHolder).copy(status = LoadStatus.Loading)
        4 -> (p1 as UiStateHolder).copy(status = LoadStatus.Finished)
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
            // The result is discarded; the call runs only for its side effect before the copy is
            // built.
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
            GridItemSpan(iilLiILi_2.II1LlI1i())
        }
        // as? yields null both for null input and for any other element type.
        12 -> (p1 as CoroutineContext.Element?) as? DetailViewModel
        13 -> (p1 as CoroutineContext.Element?) as? ScopedElement
        14 -> {
            val data = p1 as UuidHolder
            Analytics.track(JigsawMapper.toLibraryDetail(data))
            NetworkConfig.assignRegion(data)
            Unit
        }
        15 -> {
            val coordinates = p1 as LayoutCoordinates
            UnlockRegistry.record(
                UnlockSource.CollectionUnlock, coordinates.II1LlI1i(0L), coordinates.size
            )
            Unit
        }
        16 -> {
            val value = p1 as Boolean
            // When enabling, the conflict flag is cleared first, so this callback never leaves
            // both flags true.
            if (value) AppSettings.executionConflictFlag.updateState(null, false)
            AppSettings.executionFlag.updateState(null, value)
            Unit
        }
        17 -> {
            val value = p1 as Boolean
            // networkFlag always ends equal to value, whatever the order of the two updates.
            if (value) AppSettings.networkFlag.updateState(null, false)
            AppSettings.networkFlag.updateState(null, value)
            Unit
        }
        18 -> {
            val enabled = p1 as Boolean
            AppSettings.networkDebug = enabled
            (AppSettings.cacheStore.value as CacheStore).putBoolean("network_debug", enabled == true)
            AppSettings.debugFlag.updateState(null, enabled)
            ToastHelper.show("重启APP生效")
            Unit
        }
        19 -> {
            val enabled = p1 as Boolean
            AppSettings.loggingFlag.updateState(null, enabled)
            // Exceptions from the logger are swallowed so the flag already set above stays in
            // place; a null logger is skipped.
            runCatching { LoggerHolder.currentLogger()?.enableLog(2, enabled) }
            Unit
        }
        20 -> {
            val s = p1 as CounterState
            // Kinds 20 and 21 behave identically: both refresh only the balance from the wallet.
            s.copy(balance = CoinWallet.balance())
        }
        21 -> {
            val s = p1 as CounterState
            s.copy(balance = CoinWallet.balance())
        }
        22 -> (p1 as Sequence<*>).iterator()
        // Returns a Boolean null test; kind 24 passes the argument through unchanged.
        23 -> p1 == null
        24 -> p1
        25 -> {
            p1 as DisposableEffectScope
            EffectCleanup()
        }
        26 -> {
            val detail = p1 as LibraryDetail
            // Network config sees the selection before it is recorded, tracked and shown.
            NetworkConfig.onLibrarySelected(detail)
            LibraryHistory.record(detail)
            Analytics.track(detail)
            ActivityHolder.showLibrary(detail)
            Unit
        }
        27 -> {
            DailyTracker.track(p1 as DailyDetail)
            Unit
        }
        28 -> {
            DailyTracker.track(p1 as DailyDetail)
            Unit
        }
        else -> {
            // Every kind outside 0 to 28 lands here, so an unknown kind must be given a
            // DisposableEffectScope.
            p1 as DisposableEffectScope
            EmptyScope()
        }
    }
}
