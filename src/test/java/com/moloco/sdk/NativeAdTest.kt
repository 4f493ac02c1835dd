/*
 * Exercises the native ad end to end. loadedAd builds a NativeAdForMediationImpl and loads an
 * OpenRTB-style bid whose native markup lists title, image, data and video assets plus link and
 * tracker URLs, then idles the main looper so the load finishes. The first test checks the parsed
 * fields, and checks that the impression and clicks reach both the interaction listener and the
 * recorded HTTP trackers. It also checks that destroy clears the video view and the fields. The
 * second test renders the Compose templates through ContentScreen, taps the call to action, and
 * shows that a template built on a started VAST controller renders the title and its own call to
 * action.
 */
package com.moloco.sdk

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.facebook.appevents.ilLLiIilIIl_2
import com.facebook.internal.Il1LLLiiILiL1_2
import com.moloco.sdk.internal.LifecycleOwnerImpl
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationImpl
import com.moloco.sdk.internal.publisher.nativead.ui.templates.CtaData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateWithContent
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAssetData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumContent
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumTracker
import com.moloco.sdk.internal.publisher.nativead.ui.templates.VideoNativeTemplateData
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import interaction.ClickHandler
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testsupport.ContentScreen
import vast.VastAds

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Records every tracker URL sent. The ad and the templates share it, so the assertions see all
     * tracker traffic in order.
     */
    private val http = PersistentHttpRequest()
    /**
     * Load and interaction callbacks append to this list in call order.
     */
    private val events = mutableListOf<String>()
    /**
     * A minimal VAST 4.0 document with one inline ad, a 10-second linear creative and one media
     * file. It serves as the bid's video asset and again for the standalone controller.
     */
    private val vast = """<VAST version="4.0"><Ad id="v1"><InLine><AdTitle>Clip</AdTitle><Creatives><Creative><Linear>
        <Duration>00:00:10</Duration><MediaFiles><MediaFile>file:clip.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"""

    private fun bid() = buildJsonObject {
        // The bid nests seatbid, then bid, then adm; adm is itself a JSON string holding the
        // native object, which is why the inner object is turned into a string.
        putJsonArray("seatbid") { addJsonObject { putJsonArray("bid") { addJsonObject {
            put("adm", buildJsonObject { putJsonObject("native") {
                putJsonArray("assets") {
                    addJsonObject { put("id", 2); putJsonObject("title") { put("text", "Puzzle Quest") } }
                    // Image type 1 becomes iconUri and type 3 becomes mainImageUri, as the first
                    // test asserts.
                    addJsonObject { put("id", 0); putJsonObject("img") { put("type", 1); put("url", "icon.png") } }
                    addJsonObject { put("id", 1); putJsonObject("img") { put("type", 3); put("url", "main.png") } }
                    // Data type 2 becomes the description, type 12 the call-to-action text and
                    // type 3 the rating, parsed to 4.5f.
                    addJsonObject { put("id", 6); putJsonObject("data") { put("type", 2); put("value", "Daily puzzles") } }
                    addJsonObject { put("id", 7); putJsonObject("data") { put("type", 12); put("value", "Play") } }
                    addJsonObject { put("id", 8); putJsonObject("data") { put("type", 3); put("value", "4.5") } }
                    addJsonObject { put("id", 3); putJsonObject("video") { put("vasttag", vast) } }
                }
                putJsonObject("link") { put("url", "https://example.org/store"); putJsonArray("clicktrackers") { add("https://t.example/click") } }
                putJsonArray("imptrackers") { add("https://t.example/imp") }
            } }.toString())
        } } } }
    }.toString()

    private fun loadedAd() = NativeAdForMediationImpl(
        context, AppLifecycleTrackerService(), object : CustomUserEventBuilderService {}, AudioService(context), "unit-1",
        ilLLiIilIIl_2(0), ExternalLinkHandler(context), http, NativeAdOrtbRequestRequirements.Requirements(AdFormatType.NATIVE),
        AdCreateLoadTimeoutManager(AdFormatType.NATIVE, false), LifecycleOwnerImpl(),
    ).apply {
        interactionListener = object : NativeAdForMediation.InteractionListener {
            override fun onImpressionHandled() { events += "impression" }
            override fun onGeneralClickHandled() { events += "click" }
        }
        load(bid(), object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) { events += "loaded ${molocoAd.adUnitId}" }
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) { events += "failed" }
        })
        // Idling the main looper lets the load finish before the ad is returned.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loadsTheBidAndTracksImpressionAndClicks() {
        val ad = loadedAd()
        assertTrue(ad.isLoaded)
        // The asserted order of the list is title, description, main image, icon, call to action
        // and rating.
        assertEquals(listOf("Puzzle Quest", "Daily puzzles", "main.png", "icon.png", "Play", 4.5f), listOf(ad.title, ad.description, ad.mainImageUri, ad.iconUri, ad.callToActionText, ad.rating))
        ad.handleImpression()
        ad.handleIconClick()
        ad.handleMainImageClick()
        // Icon and main-image clicks each count as a general click.
        assertEquals(listOf("loaded unit-1", "impression", "click", "click"), events)
        // The impression tracker fires once, and the click tracker fires once per click.
        assertEquals(listOf("https://t.example/imp", "https://t.example/click", "https://t.example/click"), http.sent)
        val video = ad.video as ViewGroup
        // The video view holds one child until destroy removes it, and destroy also clears the
        // parsed fields.
        assertEquals(1, video.childCount)
        ad.destroy()
        assertEquals(0, video.childCount)
        assertNull(ad.title)
    }

    @Test
    fun templatesShowTheAdAndTheirCtaReachesTheClickTracker() {
        val ad = loadedAd()
        // Every asset shares one ClickHandler that routes to handleGeneralAdClick, and asset()
        // fails at once if an ad field is null.
        val click = ClickHandler { ad.handleGeneralAdClick() }
        fun asset(value: String?) = NativeAssetData(value!!, click)
        val data = VideoNativeTemplateData(asset(ad.mainImageUri), asset(ad.title), asset(ad.description), asset(ad.iconUri), null, CtaData(ad.callToActionText!!, click), {}, null)
        val small = ContentScreen { NativeAdTemplate.Render(Modifier.fillMaxWidth(), data) }
        assertTrue(small.texts().containsAll(listOf("Sponsored", "Puzzle Quest", "Daily puzzles", "Play", "ad icon")))
        small.tap("Play")
        // This test handles no impression, so tapping Play leaves the click tracker as the only
        // URL sent.
        assertEquals(listOf("https://t.example/click"), http.sent)

        val medium = ContentScreen {
            // NativeMediumContent(data) gives a function that is applied to the template's
            // receiver to fill its content slot.
            NativeAdTemplateWithContent.NativeMedium(Modifier.height(400.dp), data) { NativeMediumContent(data)(this) }
        }
        assertTrue(medium.texts().containsAll(listOf("Puzzle Quest", "Play", "main image")))

        // The controller is started and the looper idled so that controller.ad holds the parsed ad
        // before it is wrapped.
        val controller = VastAds.createVastAd(vast, ExternalLinkHandler(context), context, object : CustomUserEventBuilderService {}, true)
        controller.start()
        ShadowLooper.idleMainLooper()
        val video = VideoNativeTemplateData(Il1LLLiiILiL1_2(controller.ad.value, click), asset(ad.title), null, asset(ad.iconUri), null, CtaData("Watch", click), null, null)
        val videoScreen = ContentScreen { NativeMediumTracker.Render(Modifier.fillMaxWidth(), video, ilLLiIilIIl_2(0)) }
        // The video template shows its own "Watch" call to action in place of the ad's "Play".
        assertTrue(videoScreen.texts().containsAll(listOf("Puzzle Quest", "Watch")))
    }
}
