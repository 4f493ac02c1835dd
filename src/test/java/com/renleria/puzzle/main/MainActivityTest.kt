/*
 * Tests MainActivity through Screen under Robolectric: the start route, intents and deep links,
 * back handling, the tab navigator, the ad SDKs bound to the activity's lifecycle, and the
 * analytics events of lifecycle observers. A sink added in @Before records every analytics event
 * into events, and @After removes it and closes all screens. @Before also resets the static launch
 * and usage fields and the replay cache of the startup events. Without this, values and events
 * from an earlier test would carry into the next one.
 */
package com.renleria.puzzle.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import analytics.Analytics
import app.ads.support.ObjectListBuilder
import app.ads.support.PopToRoute
import app.callbacks2.RouteNavigator
import app.startup.NetworkConfig
import app.startup.PuzzleConfigRoute
import app.startup.StartupViewModel
import app.stats.lifecycle.SessionTimer
import network.NetworkStatus
import app.stats.lifecycle.AppUsage
import ads.AdCounter
import com.renleria.puzzle.R
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinSdk
import binding.BinderHolder
import config.AdConfigHolder
import intents.IntentSaver
import kotlinx.coroutines.channels.Channel
import navigation.LinkState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sound.SoundManager
import stats.LaunchCounter
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val events = mutableListOf<Pair<String, Bundle?>>()
    private val sink: (String, Bundle?) -> Unit = { name, params -> events.add(name to params) }

    @Before
    fun record() {
        Analytics.sinks.add(sink)
        // The static counters and times are set back to -1 before each test, so no test starts
        // from another test's values.
        LaunchCounter.intoAppCount = -1
        AppUsage.lastActiveTime = -1L
        AppUsage.todayFirstIntoTime = -1L
        StartupViewModel.events.resetReplayCache()
    }

    @After
    fun stop() {
        Screen.closeAll()
        Analytics.sinks.remove(sink)
    }

    private fun names() = events.map { it.first }

    @Test
    fun startShowsTheStartRouteThenHome() {
        // After 300 ms the start route shows "Jigsaw Puzzle". A further 1500 ms later it has moved
        // on to Home.
        val screen = Screen().settle(300)
        assertTrue(screen.texts().contains("Jigsaw Puzzle"))
        // The launch intent is recorded as IntentSaver's last intent.
        assertEquals(screen.activity.intent, IntentSaver.lastIntent)
        assertEquals(screen.activity.getColor(R.color.white), screen.activity.window.navigationBarColor)
        screen.settle(1500)
        assertTrue(screen.texts().contains("Home"))
    }

    @Test
    fun newIntentRoutesItsDeepLinkAndOpensItsWebLink() {
        val screen = Screen().settle(1800)
        // A VIEW intent whose data URI names settings is routed inside the app.
        screen.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("jigsaw://settings")))
        assertTrue(screen.settle().texts().contains("Settings"))
        // An intent with a "link" extra is set as the activity's intent. Its link is started as an
        // outside activity, and the pending link is cleared afterwards.
        screen.controller.newIntent(Intent().putExtra("link", "https://example.org/news"))
        screen.settle()
        assertEquals("https://example.org/news", screen.activity.intent.getStringExtra("link"))
        assertEquals(Uri.parse("https://example.org/news"), shadowOf(screen.activity).nextStartedActivity.data)
        assertNull(LinkState.pendingLink.value)
    }

    @Test
    fun aDeepLinkAtLaunchOpensAfterTheStartScreen() {
        val screen = Screen()
        // The route extra arrives before the start screen is done. It is opened only once the
        // start screen finishes, so after 1800 ms the first text is the gallery's.
        screen.controller.newIntent(Intent().putExtra("route", "gallery"))
        assertEquals("Collections", screen.settle(1800).texts().first())
    }

    @Test
    fun inputFailuresAreSwallowedAndFocusHidesTheBarsAgain() {
        val activity = Screen().activity
        // Null events return false instead of throwing.
        assertFalse(activity.dispatchTouchEvent(null))
        assertFalse(activity.dispatchGenericMotionEvent(null))
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // The behavior is set to default first, so the assertion can only pass if gaining focus
        // sets it again.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        activity.onWindowFocusChanged(true)
        assertEquals(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, controller.systemBarsBehavior)
    }

    @Test
    fun backGoesBackThroughTheBusAndFinishesAtTheRoot() {
        val screen = Screen().settle(1800)
        // Navigates to settings through the bus.
        ObjectListBuilder.PopTo(NetworkConfig, "settings")
        assertTrue(screen.settle(1000).texts().contains("Settings"))
        screen.activity.onBackPressed()
        // Back returns to Home, which is the fourth text from the end of the screen.
        assertEquals("Home", screen.settle(1000).texts().takeLast(4).first())
        // At the root, signalDone finishes the activity.
        ObjectListBuilder.signalDone()
        screen.settle()
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun tabNavigatorSendsItsRouteWhileTheActivityLives() {
        val screen = Screen()
        RouteNavigator.navigate("home_my")
        @Suppress("UNCHECKED_CAST")
        val channel = RouteNavigator.contents as Channel<Any?>
        // navigate puts a PopToRoute for "home_my" on the shared channel while the activity lives.
        assertEquals(PopToRoute("home_my", null, true, false, true, true, true), channel.tryReceive().getOrNull())
        // Destroying the activity sets both channels to null.
        screen.controller.pause().stop().destroy()
        assertNull(RouteNavigator.contents)
        assertNull(NetworkConfig.channel)
    }

    @Test
    fun routesPutRequiredArgumentsInThePath() {
        // Required arguments are placeholders in braces inside the path.
        assertEquals("puzzle_config/{uuid}/{source}", PuzzleConfigRoute.path)
        assertEquals("home_daily", app.callbacks2.DailyTab.INSTANCE.path)
    }

    @Test
    fun listBuilderGrowsByHalfThenToAPowerOfTwo() {
        // (4, 5) gives 7, and (4, 20) gives 32, the power of two at or above the needed 20.
        assertEquals(7, ObjectListBuilder.newCapacity(4, 5))
        assertEquals(32, ObjectListBuilder.newCapacity(4, 20))
        // Near Int.MAX_VALUE the result stays at Int.MAX_VALUE rather than overflowing.
        assertEquals(Int.MAX_VALUE, ObjectListBuilder.newCapacity(Int.MAX_VALUE - 1, Int.MAX_VALUE))
    }

    @Test
    fun adSdksStartWithTheActivityAndTheirAdsGoWithIt() {
        val screen = Screen()
        // Creating the activity configures the ad SDKs, which is why these asserts run right after
        // Screen().
        assertEquals(MRAIDPolicy.CUSTOM, AdRegistration.mraidPolicy)
        val appLovin = AppLovinSdk.getInstance(screen.activity)
        assertEquals("max", appLovin.initConfiguration!!.mediationProvider)
        assertTrue(appLovin.settings.termsAndPrivacyPolicyFlowSettings.isEnabled)
        assertTrue(BinderHolder.getBinder()!!.keyListActivityLifecycle.contains("ON_RESUME"))
        val ads = AdConfigHolder.getBinder()!!
        // Fake ad state is set so that the lifecycle steps below can be seen clearing it.
        ads.interstitialAd = Any()
        ads.adFlags.initialized = true
        screen.controller.pause()
        // Pausing the activity pauses the banner.
        assertTrue(ads.bannerPaused)
        screen.controller.stop().destroy()
        // Destroying the activity drops the interstitial, clears the initialized flag and empties
        // the lifecycle keys.
        assertNull(ads.interstitialAd)
        assertFalse(ads.adFlags.initialized)
        assertTrue(BinderHolder.getBinder()!!.keyListActivityLifecycle.isEmpty())
    }

    @Test
    fun lifecycleObserversReportBannerStatsNetworkAndExit() {
        // One request and one impression are counted before the start. They are reported in
        // "banner_stat" and the request count is then reset to 0.
        AdCounter.onRequest()
        AdCounter.onImpression()
        val screen = Screen()
        val banner = events.first { it.first == "banner_stat" }.second!!
        assertEquals(1, banner.getInt("requests_num"))
        assertEquals(0, AdCounter.requestCount())
        assertTrue(names().contains("app_network_status"))
        // The first start sets into_app_count to 1 in the counter's preferences.
        assertEquals(1, LaunchCounter.prefs.getInt("into_app_count", 0))
        assertTrue(SoundManager.get() != null)
        // The activity finishes before it is destroyed, which makes the destroy an exit.
        // "app_exit" is then sent and the sound manager is cleared.
        screen.activity.finish()
        screen.controller.pause().stop().destroy()
        assertTrue(names().contains("app_exit"))
        assertNull(SoundManager.get())
    }

    @Test
    fun retentionIsReportedOnTheSecondDay() {
        val context = RuntimeEnvironment.getApplication()
        val day = 86_400_000L
        // Install time and today's first use are both back-dated by one day, with retention_day at
        // 1.
        context.getSharedPreferences("install_record", Context.MODE_PRIVATE).edit()
            .putLong("install_time", System.currentTimeMillis() - day).commit()
        context.getSharedPreferences("app_usage", Context.MODE_PRIVATE).edit()
            .putLong("today_first_into_time", System.currentTimeMillis() - day).putInt("retention_day", 1).commit()
        Screen()
        // The next start counts a new day. It sends "retention_2" and stores 2.
        assertTrue(names().contains("retention_2"))
        assertEquals(2, AppUsage.instance.retentionDay())
    }

    @Test
    fun pauseAndResumeKeepActiveAndForegroundTime() {
        val screen = Screen()
        // The resume time and NetworkStatus's pause time are back-dated by 1000 ms, so stopping
        // counts at least 1000 ms of active and foreground time.
        SessionTimer.resumeTime = System.currentTimeMillis() - 1000
        NetworkStatus.pauseTime = System.currentTimeMillis() - 1000
        screen.controller.pause().stop()
        assertTrue(AppUsage.instance.activeMillis() >= 1000)
        val prefs = screen.activity.getSharedPreferences("foreground_time", Context.MODE_PRIVATE)
        assertTrue(prefs.getLong("foreground_day", 0) >= 1000)
        // The pause time is back-dated by 500 ms before the resume, and a "session_time" event
        // follows.
        SessionTimer.pauseTime = System.currentTimeMillis() - 500
        screen.controller.start().resume()
        assertTrue(names().contains("session_time"))
    }
}
