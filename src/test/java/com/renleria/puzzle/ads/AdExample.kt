/*
 * Builds ad data from the launcher icon and a short inline VAST, then composes it under
 * Robolectric with ContentScreen. Each composition is saved as a PNG through write(). The native
 * templates use plain asset data. The video template first needs a VAST controller started on an
 * empty host screen, so that its ad state holds a value to wrap. The full-screen overlays are then
 * laid out together over a dark box.
 */
package com.renleria.puzzle.ads

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.facebook.appevents.ilLLiIilIIl_2
import com.facebook.internal.Il1LLLiiILiL1_2
import com.moloco.sdk.internal.AnimatedCtaOverlay
import com.moloco.sdk.internal.publisher.nativead.ui.templates.CtaData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateWithContent
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAssetData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumContent
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumTracker
import com.moloco.sdk.internal.publisher.nativead.ui.templates.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.VideoNativeTemplateData
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadgeOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CompanionCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CompanionAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VideoPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AnimatedAdVisibilityContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.MuteButtonOverlay
import interaction.ClickHandler
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentScreen
import vast.VastAds
import java.io.File

/**
 * The README's ad example (the host's part): gives its ad data to the native templates and to the
 * full-screen overlays and writes what they show as PNG files to target/ad-example.
 */
@RunWith(RobolectricTestRunner::class)
class AdExample {
    /**
     * Resolved against the working directory, so this path only exists when the test runs from the
     * module root. It serves as the image for icons and for the companion.
     */
    private val icon = File("src/main/res/mipmap-xhdpi/ic_launcher.png").absolutePath
    /**
     * A single handler shared by every asset, CTA and rating, so every click only prints.
     */
    private val click = ClickHandler { println("clicked") }
    private fun asset(value: String) = NativeAssetData(value, click)
    private val cta = CtaData("Install", click)
    /**
     * A single 15 s linear creative with one media file, and no trackers or companions.
     */
    private val vast = """<VAST version="4.0"><Ad id="1"><InLine><AdTitle>Jigsaw Puzzle</AdTitle><Creatives><Creative>
        <Linear><Duration>00:00:15</Duration><MediaFiles><MediaFile type="video/mp4">file:puzzle.mp4</MediaFile></MediaFiles></Linear>
        </Creative></Creatives></InLine></Ad></VAST>"""

    /**
     * Each of the ten rounds sleeps 50 ms of real time and then settles 100 ms of clock time. This
     * gives work off the main thread real time as well as frame time before the capture. mkdirs
     * creates the output folder on the first write.
     */
    private fun write(name: String, screen: ContentScreen) {
        repeat(10) { Thread.sleep(50); screen.settle(100) }
        File("target/ad-example").apply { mkdirs() }.resolve("$name.png").writeBytes(screen.capture())
    }

    @Test
    fun render() {
        // The same data feeds both templates below. It has the icon twice, a title, a text, a
        // 4.5-star rating and the Install CTA.
        val image = VideoNativeTemplateData(asset(icon), asset("Jigsaw Puzzle"), asset("Relaxing puzzles every day"), asset(icon), Rating.Stars(4.5f, click), cta, {}, click)
        write("native-templates", ContentScreen {
            Column(Modifier.background(Color.LightGray).padding(8.dp)) {
                NativeAdTemplate.Render(Modifier.fillMaxWidth(), image)
                // NativeMedium gets a fixed 320 dp height, and its content lambda renders
                // NativeMediumContent for the same data.
                NativeAdTemplateWithContent.NativeMedium(Modifier.padding(top = 8.dp).fillMaxWidth().height(320.dp), image) { NativeMediumContent(image)(this) }
            }
        })
        // The host screen has no content and only supplies an activity for the link handler and
        // the controller.
        val host = ContentScreen {}
        val controller = VastAds.createVastAd(vast, ExternalLinkHandler(host.activity), host.activity, object : CustomUserEventBuilderService {}, true)
        // The controller is started and the host settled before controller.ad.value is read below.
        controller.start()
        host.settle()
        // Unlike the image data, this one passes null for the rating and for the argument after
        // the CTA.
        val video = VideoNativeTemplateData(Il1LLLiiILiL1_2(controller.ad.value, click), asset("Jigsaw Puzzle"), asset("Now with daily puzzles"), asset(icon), null, cta, null, click)
        write("native-video", ContentScreen { NativeMediumTracker.Render(Modifier.fillMaxWidth(), video, ilLLiIilIIl_2(0)) })

        val part = MutableStateFlow<AdPart?>(VideoPart)
        val ctaOverlay = AnimatedCtaOverlay(Alignment.BottomEnd, PaddingValues(16.dp), "Install", "Jigsaw Puzzle", 0, 15_000)
        val badge = AdBadgeOverlay(Modifier, "Ad") {}
        // A companion built from the icon, with a null click-through and an empty list.
        val content = mutableStateOf<AdContent?>(CompanionAd(CompanionCreative(300, 250, icon, null, emptyList())))
        write("fullscreen-overlays", ContentScreen {
            val mute = MuteButtonOverlay(
                Alignment.TopEnd, PaddingValues(16.dp), rememberVectorPainter(Icons.Filled.Close), rememberVectorPainter(Icons.Filled.Notifications),
                {}, 0x99000000, 0xFFFFFFFF, 0xFFFFFFFF, CircleShape, 0x66000000, 20,
            )
            Box(Modifier.fillMaxSize().background(Color.DarkGray)) {
                // Shown because the part is still VideoPart. Both click lambdas are no-ops here.
                ctaOverlay(true, part, {}, {})
                with(mute) { invoke(true, true, { _, _ -> }, {}) }
                // The badge is placed in the top-start corner with 16 dp padding. Its size
                // callback is ignored.
                Box(Modifier.align(Alignment.TopStart).padding(16.dp)) { badge {} }
                AnimatedVisibility(true, Modifier.align(Alignment.Center)) {
                    AnimatedAdVisibilityContent("Jigsaw Puzzle", content, "A new puzzle every day", {}, {}, {}, 15_000)
                }
            }
        })
    }
}
