/*
 * Tests I11iLlLIiIi1l_2, a callback whose integer picks the behaviour. In the first test,
 * successful feature checks enable event filters and monitoring, send a settings request and
 * dispatch one runnable. The second test covers small task continuations and mapping functions.
 * Settings are stored under application id "42", so the filters read their rules and event set
 * from that entry.
 */
package com.facebook.appevents

import android.util.DisplayMetrics
import com.facebook.Iililli1lI_2
import com.facebook.Il1iIlL1L_2
import com.facebook.internal.iL1IlIiI_2
import com.facebook.internal.il1I1IlL11_2
import com.google.android.gms.tasks.Task
import com.smaato.sdk.core.remoteconfig.publisher.Param
import com.smaato.sdk.video.vast.model.Verification
import dispatch.MergedRunnable
import eventfilters.BlocklistFilter
import eventfilters.EventSetFilter
import eventfilters.ListFilter
import eventfilters.SettingsFilter
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MergedFeatureCallbackTest {
    @Test
    fun featureCallbacksTurnFeaturesOn() {
        Iililli1lI_2.applicationId = "42"
        iL1IlIiI_2.settings["42"] = il1I1IlL11_2(false, null).apply {
            rules = JSONArray("[1]"); eventSet = "[\"fb_mobile_purchase\"]"
        }
        BlocklistFilter.source = setOf("e")
        ListFilter.source = listOf("x")
        // Disabled: nothing happens.
        I11iLlLIiIi1l_2(1).onCompleted(false)
        assertFalse(BlocklistFilter.enabled)
        // Every kind here runs once with true, and exactly one of them dispatches a
        // MergedRunnable, with id 4.
        for (kind in listOf(0, 1, 2, 3, 8, 9, 10)) I11iLlLIiIi1l_2(kind).onCompleted(true)
        assertEquals(listOf(4), MergedRunnable.ran)
        assertTrue(BlocklistFilter.enabled && monitoring.MonitorManager.started && ListFilter.enabled)
        // Exactly one request is sent, and its graph path ends with the application id.
        assertEquals("/cloudbridge_settings42", Il1iIlL1L_2.sent.single().graphPath)
        // The stored rules array "[1]" holds one rule, and the event-set JSON string is parsed
        // into a set of names.
        assertEquals(1, SettingsFilter.rules!!.length())
        assertEquals(setOf("fb_mobile_purchase"), EventSetFilter.events)
        assertTrue(SettingsFilter.enabled && EventSetFilter.enabled)
    }

    @Test
    fun smallCallbacksByKind() {
        // The same null-result task gives a different fixed value under kinds 11 and 12.
        assertEquals(403, I11iLlLIiIi1l_2(11).then(Task(null)))
        assertEquals(-1, I11iLlLIiIi1l_2(12).then(Task(null)))
        assertEquals("k", I11iLlLIiIi1l_2(21).apply(Param("k", null)))
        assertFalse(I11iLlLIiIi1l_2(20).test(Param("k", null)))
        // 720 x 1560 px at density 2: 360 x 780 dp.
        val metrics = DisplayMetrics().apply { widthPixels = 720; heightPixels = 1560; density = 2f }
        assertEquals(360, I11iLlLIiIi1l_2(27).apply(metrics))
        assertEquals(780, I11iLlLIiIi1l_2(0).apply(metrics))
        // Kind 14 returns the client event's bytes, all three of them.
        assertEquals(3, (I11iLlLIiIi1l_2(14).apply(events.ClientEvent(byteArrayOf(1, 2, 3))) as ByteArray).size)
        // Kind 0 with two arguments puts the Verification's two strings into the map as one
        // key-value pair.
        assertEquals(hashMapOf("v" to "u"), I11iLlLIiIi1l_2(0).apply(Verification("v", "u"), HashMap<String, String>()))
    }
}
