/*
 * Checks VAST handling from parsing to screen. One inline XML ad is parsed into a Vast model. The
 * linear ad built from it is then driven through LinearProgressHandler to check which tracking
 * URLs are sent and when skip and go-next fire. The other tests compose the ad content, the
 * overlays and the native button under Robolectric with ContentScreen, and tap them by their
 * visible text. The last test checks that the finish collector forwards events and finishes
 * VastActivity. JUnit builds a new instance per test, so each test has its own http and reads
 * everything its linear ads sent from http.sent, in order.
 */
package com.moloco.sdk

import android.util.Xml
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.unit.sp
import com.moloco.sdk.internal.publisher.nativead.ui.ButtonTextContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import callbacks.AdActionCallback
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.internal.AnimatedCtaOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadgeOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.NativeAdButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.AdFinishCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParseLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetMillis
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetPercent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Vast
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.GoNextReached
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackRange
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackTime
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderDismissed
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderFinished
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CompanionAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.EndCardPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.LinearAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VideoPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdClickAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdContentComposable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AnimatedAdVisibilityContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.LinearProgressHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.MuteButtonOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import errors.ErrorCallback
import androidx.compose.animation.AnimatedVisibility
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.ContentScreen
import java.io.StringReader
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VastAdTest {
    /**
     * One ad with a 20 s linear creative, a skip offset of 5 s, four trackers (first quartile,
     * midpoint, progress at 3 s and progress at 90%), one media file, a click-through with click
     * tracking, and one 300x250 companion. The assertions below are derived from these values.
     */
    private val xml = """<?xml version="1.0"?><VAST version="4.0"><Ad id="a1"><InLine>
        <AdTitle>Puzzle Quest</AdTitle><Description>Daily puzzles</Description><Impression><![CDATA[https://t/imp]]></Impression>
        <Creatives><Creative><Linear skipoffset="00:00:05"><Duration>00:00:20.000</Duration>
          <TrackingEvents><Tracking event="firstQuartile">https://t/q1</Tracking><Tracking event="midpoint">https://t/mid</Tracking>
            <Tracking event="progress" offset="00:00:03">https://t/3s</Tracking><Tracking event="progress" offset="90%">https://t/90</Tracking></TrackingEvents>
          <VideoClicks><ClickThrough>https://store/</ClickThrough><ClickTracking>https://t/click</ClickTracking></VideoClicks>
          <MediaFiles><MediaFile type="video/mp4" width="640" height="360">file:clip.mp4</MediaFile></MediaFiles></Linear></Creative>
        <Creative><CompanionAds><Companion width="300" height="250"><StaticResource>file:end.png</StaticResource>
          <CompanionClickThrough>https://store/end</CompanionClickThrough></Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>"""
    /**
     * Passed to every linear ad that linear() builds, so tracker and click requests can be read
     * back from http.sent.
     */
    private val http = PersistentHttpRequest()

    /**
     * Parses the XML again on every call, through a pull parser over a StringReader. Running the
     * parse lambda inside runBlocking hands the test the Vast synchronously.
     */
    private fun parse(): Vast = runBlocking { VastParseLambda(Xml.newPullParser().apply { setInput(StringReader(xml)) })() }

    /**
     * Builds the render.linear LinearAd for the first ad's linear creative, with id "a1", the
     * shared http and a new MainScope. goNext is the optional offset for the go-next timer and is
     * null unless a test passes one.
     */
    private fun linear(goNext: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Offset? = null) =
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearAd("a1", parse().ads[0].linear!!, http, MainScope(), true, goNext)

    @Test
    fun parsesTheVastXmlIntoItsParts() {
        val ad = parse().ads.single()
        assertEquals(listOf("a1", "Puzzle Quest", "Daily puzzles", listOf("https://t/imp")), listOf(ad.id, ad.title, ad.description, ad.impressions))
        val linear = ad.linear!!
        // The Duration "00:00:20.000" becomes 20_000 ms.
        assertEquals(20_000L, linear.durationMs)
        // The skipoffset "00:00:05" becomes OffsetMillis(5_000).
        assertEquals(OffsetMillis(5_000), linear.skipOffset)
        assertEquals(listOf("file:clip.mp4", "video/mp4", 640, 360), linear.mediaFiles.single().let { listOf(it.url, it.type, it.width, it.height) })
        assertEquals(listOf("firstQuartile", "midpoint", "progress", "progress"), linear.tracking.map { it.event })
        // Quartile events carry no offset. "00:00:03" becomes OffsetMillis(3_000) and "90%"
        // becomes OffsetPercent(90).
        assertEquals(listOf(null, null, OffsetMillis(3_000), OffsetPercent(90)), linear.tracking.map { it.offset })
        assertEquals(listOf("https://store/", listOf("https://t/click")), listOf(linear.clickThrough, linear.clickTracking))
        assertEquals(listOf(300, 250, "file:end.png", "https://store/end"), ad.companions.single().let { listOf(it.width, it.height, it.imageUrl, it.clickThrough) })
    }

    @Test
    fun progressReportsEachTrackerOnceAgainstTheAdsDuration() {
        val linear = linear()
        val progress = mutableStateOf<PlaybackProgress>(PlaybackTime(0))
        val handler = LinearProgressHandler(linear, progress, 1)
        // At 6 s of 20 s, the first quartile (5 s) and the 3 s tracker have passed, but the
        // midpoint (10 s) and 90% (18 s) have not. So exactly these two URLs go out, in tracker
        // order.
        handler(PlaybackTime(6_000))
        assertEquals(listOf("https://t/q1", "https://t/3s"), http.sent)
        assertTrue(linear.isPlaying && linear.state == LinearState.Playing)
        // The 5 s skip offset has passed at 6 s, so the skip emitter is already true.
        assertTrue(linear.skipEmitter.value)
        // 10 s reaches the midpoint. The range 18_000 to 20_000 covers 90% of 20_000. The earlier
        // trackers are not sent again, so each one fires once.
        handler(PlaybackTime(10_000))
        handler(PlaybackRange(18_000, 20_000))
        assertEquals(listOf("https://t/q1", "https://t/3s", "https://t/mid", "https://t/90"), http.sent)
        // Progress that reaches the full duration sets the go-next emitter to GoNextReached.
        handler(PlaybackRange(20_000, 20_000))
        assertEquals(GoNextReached, linear.goNextTimer.emitter.value)

        // The same handler type also takes a Boolean state. Invoking it with false leaves both the
        // linear ad's mutedState and the passed state false.
        val muted = mutableStateOf(true)
        LinearProgressHandler(linear, muted, 0)(false)
        assertFalse(linear.mutedState.value || muted.value)
    }

    @Test
    fun goNextTimerStartsFromThePercentLeftToItsOffset() {
        // 40% of the 20 s duration is 8_000 ms. After progress at 5_000 ms, 3_000 ms remain.
        val linear = linear(OffsetPercent(40))
        LinearProgressHandler(linear, mutableStateOf<PlaybackProgress>(PlaybackTime(0)), 1)(PlaybackTime(5_000))
        // Four seconds of main-looper time cover the remaining 3 s, so the timer has emitted by
        // the assertion.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(GoNextReached, linear.goNextTimer.emitter.value)
    }

    @Test
    fun contentByTypeWithTheVideoPlayer() {
        val vast = parse().ads[0]
        // Pairs the title and description with the linear ad and the first companion.
        val ad = VastAd("Puzzle Quest", "Daily puzzles", linear(), vast.companions[0])
        val completed = mutableListOf<String>()
        val screen = ContentScreen {
            // Renders whatever ad.content currently holds. The completion callback appends "done".
            AdContentComposable(ad.content.value, null, AdActionCallback {}, null, ErrorCallback {}, AdActionCallback { completed += "done" }, ilLLiIilIIl_2(0), ad)
        }
        // Composing the content starts the linear ad playing.
        assertTrue(ad.linear!!.isPlaying)
        // While the video is shown, the companion is not on screen.
        assertFalse(screen.texts().contains("companion"))
        // complete() switches the content to the companion, which shows after the screen settles.
        ad.complete()
        assertTrue(screen.settle().texts().contains("companion"))
        ad.onReplay()
        // onReplay sets the content back to the render.ad LinearAd, which is not the render.linear
        // class that linear() builds.
        assertTrue(ad.content.value is LinearAd)
    }

    @Test
    fun overlaysShowTheCtaByPartAndTakeClicks() {
        // The CTA follows this flow: it shows while the part is VideoPart and is checked again
        // after the part becomes EndCardPart.
        val part = MutableStateFlow<AdPart?>(VideoPart)
        val clicks = mutableListOf<String>()
        val sizes = mutableListOf<Any?>()
        val cta = AnimatedCtaOverlay(Alignment.BottomEnd, PaddingValues(), "Install", "Puzzle Quest", 0, 1_000)
        val badge = AdBadgeOverlay(Modifier, "Ad") { clicks += "badge" }
        val content = mutableStateOf<AdContent?>(CompanionAd(parse().ads[0].companions[0]))
        val screen = ContentScreen {
            val mute = MuteButtonOverlay(
                Alignment.TopEnd, PaddingValues(), rememberVectorPainter(Icons.Filled.Close), rememberVectorPainter(Icons.Filled.Close),
                { clicks += "mute" }, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, CircleShape, 0xFF000000, 20,
            )
            Box(Modifier.fillMaxSize()) {
                // A click on the CTA appends "cta".
                cta(true, part, {}) { clicks += "cta" }
                // The mute overlay is invoked as an extension inside with(mute). Its last lambda
                // records the muted flag it is handed.
                with(mute) { invoke(true, true, { _, _ -> }) { clicks += "muted $it" } }
                badge { sizes += it }
                AnimatedVisibility(true, Modifier.align(Alignment.Center)) { AnimatedAdVisibilityContent("Title", content, "Text", {}, { clicks += "info" }, {}, 1_000) }
            }
        }
        // tap returns the screen, so the taps chain and run in this order.
        screen.tap("Install").tap("unmute").tap("Ad").tap("Text")
        // The single tap on "unmute" records both the overlay's constructor callback ("mute") and
        // its invoke callback with false ("muted false"), in that order. The tap on "Text" records
        // "info".
        assertEquals(listOf("cta", "mute", "muted false", "badge", "info"), clicks)
        // The badge has reported at least one size through its lambda.
        assertTrue(sizes.isNotEmpty())
        // Moving the part to EndCardPart hides the "Install" CTA once the screen settles.
        part.value = EndCardPart
        assertFalse(screen.settle().texts().contains("Install"))

        val button = ContentScreen { Column { NativeAdButton(Modifier, "file:icon.png", "Sub", "Get"); Row { ButtonTextContent("Label", 12.sp)() } } }
        // AdClickAction.clicks is a shared counter, so the test compares against its value before
        // the tap rather than a fixed number.
        val before = AdClickAction.clicks
        button.tap("Get")
        assertEquals(before + 1, AdClickAction.clicks)
        // The button's sub text and the separately composed label are both on screen.
        assertTrue(button.texts().containsAll(listOf("Sub", "Label")))
    }

    @Test
    fun finishCollectorForwardsEventsAndClosesOnFinishOrDismiss() {
        // setup() takes the activity through its start lifecycle before the collector is given it.
        val activity = Robolectric.buildActivity(VastActivity::class.java).setup().get()
        val seen = mutableListOf<AdRenderEvent>()
        // Collects from VastActivity.adEventFlow, which is a member of the VastActivity class
        // rather than of one activity, on the main scope.
        val collecting = MainScope().launch { VastActivity.adEventFlow.collect { seen += it } }
        // Idling the main looper lets the launched collector start before any event is sent.
        ShadowLooper.idleMainLooper()
        // Collecting AdRenderDismissed forwards it to adEventFlow and finishes the activity.
        runBlocking { AdFinishCollector(activity).collect(AdRenderDismissed) }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<AdRenderEvent>(AdRenderDismissed), seen)
        assertTrue(activity.isFinishing)
        // A second activity is needed because the first is already finishing.
        // AdRenderFinished(true) must finish it as well.
        val other = Robolectric.buildActivity(VastActivity::class.java).setup().get()
        runBlocking { AdFinishCollector(other).collect(AdRenderFinished(true)) }
        assertTrue(other.isFinishing)
        // Cancels the collector so it does not outlive the test.
        collecting.cancel()
    }
}
