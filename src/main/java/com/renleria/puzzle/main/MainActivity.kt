/*
 * Single activity that sets up the app's window, Compose content and lifecycle observers, then
 * hands each incoming intent to saving and routing. onCreate makes the layout edge-to-edge with a
 * transparent status bar and white navigation bar, hides the system bars, sets the content and
 * registers a fixed list of observers. onNewIntent repeats the intent handling for launches that
 * reuse this instance. onWindowFocusChanged hides the bars again. Touch and generic motion
 * dispatch catch any Throwable.
 */
package com.renleria.puzzle.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ads.support.SdkLifecycleObserver
import app.callbacks2.RouteNavigator
import stats.AdViewWrapper
import app.stats.lifecycle.LifecycleStatsObserver
import app.startup.ForegroundTimeObserver
import startup.MainContent
import app.startup.NetworkConfig
import binding.BinderHolder
import config.AdConfigHolder
import hooks.LifecycleHook
import launch.StartupObserver
import com.renleria.puzzle.R
import sound.SoundPoolObserver
import routing.IntentRouter
import intents.IntentSaver
import tracking.ExitTracker
import com.renleria.framework.ActivityBase

class MainActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers receive events in the order they are added, so this one comes before the
        // observers registered after setContent.
        lifecycle.addObserver(StartupObserver(0))
        // Attaching is best-effort; failures are ignored.
        try {
            // The safe call skips attaching when getBinder returns null.
            BinderHolder.getBinder()?.attachLifecycle(lifecycle)
        } catch (e: Throwable) {
        }
        try {
            AdConfigHolder.getBinder()?.attachLifecycle(lifecycle)
        } catch (e: Throwable) {
        }
        lifecycle.addObserver(LifecycleHook(lifecycle, 0))
        // With decor fitting off, content draws behind the system bars, which is why the status
        // bar is made transparent.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = getColor(R.color.white)
        // Light appearance means dark bar icons, which stay readable over the white navigation bar
        // set above.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightNavigationBars = true
        val wind = window
        if (wind != null) {
            WindowInsetsControllerCompat(wind, wind.decorView).apply {
                // Swiped-in bars show only temporarily and then hide again, instead of staying
                // visible.
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }
        setContent(content = MainContent.content)
        lifecycle.addObserver(ForegroundTimeObserver())
        lifecycle.addObserver(SdkLifecycleObserver(RouteNavigator, 0))
        lifecycle.addObserver(SdkLifecycleObserver(NetworkConfig, 0))
        lifecycle.addObserver(LifecycleStatsObserver(1))
        lifecycle.addObserver(AdViewWrapper())
        lifecycle.addObserver(LifecycleStatsObserver(0))
        lifecycle.addObserver(LifecycleStatsObserver(2))
        lifecycle.addObserver(ExitTracker())
        lifecycle.addObserver(SoundPoolObserver())
        // Saving runs before routing, for both the launch intent here and later intents in
        // onNewIntent.
        IntentSaver.save(intent)
        IntentRouter.route(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent rather than the launch
        // intent.
        setIntent(intent)
        IntentSaver.save(intent)
        IntentRouter.route(intent)
    }

    // Exceptions thrown while dispatching input are swallowed.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false reports the event as not handled.
        try { return super.dispatchTouchEvent(ev) } catch (e: Throwable) { return false }
    }

    override fun dispatchGenericMotionEvent(ev: MotionEvent?): Boolean {
        // Same catch-all as touch dispatch, applied to generic motion events.
        try { return super.dispatchGenericMotionEvent(ev) } catch (e: Throwable) {return false }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hiding runs on every focus change, gain or loss, because shown bars do not hide again
        // unless hide is called.
        val wind = window
        if (wind != null) {
            WindowInsetsControllerCompat(wind, wind.decorView).apply {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }
}
