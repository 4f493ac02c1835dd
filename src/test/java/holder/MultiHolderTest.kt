/*
 * Exercises MultiHolder through several of its constructors (timed subtitle cues, a login graph
 * callback, a rewarded-ad load, an engine release), and JigsawDbCallable with two kinds of
 * arguments. The tests run under Robolectric, so Bundle, JSONObject and Room work on the JVM. Each
 * test builds the collaborators, makes one call and then checks what the collaborators recorded.
 */
package holder

import android.os.Bundle
import androidx.room.Room
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.internal.ads.zzbea
import com.google.android.gms.internal.ads.zzbnr
import com.google.android.gms.internal.ads.zzbns
import com.google.android.gms.internal.ads.zzbpk
import com.google.android.gms.internal.ads.zzbra
import com.google.android.gms.internal.ads.zzbrq
import com.google.android.gms.internal.ads.zzbvo
import com.google.android.gms.internal.ads.zzbvr
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.ILIi1L11I1l_2
import com.facebook.login.LoginClient
import com.moloco.sdk.acm.db.EventsDb
import com.moloco.sdk.acm.db.ILill1111LIIi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subtitles.Cue
import subtitles.CueInfo
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MultiHolderTest {
    @Test
    fun cuesWithoutALineStackUpFromTheBottomByStartTime() {
        val cues = listOf(CueInfo(Cue("a", -Float.MAX_VALUE, 0), 500), CueInfo(Cue("b", 3f, 0), 0), CueInfo(Cue("c", -Float.MAX_VALUE, 0), 100))
        // The second array gives each of the three cues the pair 0 and 1000. The third array holds
        // the times 0, 500 and 1000.
        val subtitle = MultiHolder(cues, longArrayOf(0, 1000, 0, 1000, 0, 1000), longArrayOf(0, 500, 1000))
        val shown = subtitle.getCues(700).map { (it as Cue).text to it.line }
        assertEquals(listOf("b" to 3f, "c" to -1f, "a" to -2f), shown)
        // 1000 is the last of the times 0, 500 and 1000, so there is no next event and -1 comes
        // back.
        assertEquals(-1, subtitle.getNextEventTimeIndex(1000))
    }

    @Test
    fun loginAndRewardedLoadReportTheirOutcome() {
        val client = LoginClient()
        val handler = GetTokenLoginMethodHandler(client)
        // An empty JSON object has no id, so the org.json lookup throws. The handler turns that
        // message into an error result on the client.
        MultiHolder(Bundle(), handler, LoginClient.Request()).onGraphMeSuccess(JSONObject())
        assertEquals(ILIi1L11I1l_2.ERROR, client.results.single().code)
        assertEquals("Caught exception: No value for id", client.results.single().errorMessage)

        val listener = zzbra()
        val slot = zzbrq()
        val loader = MultiHolder(listener, zzbpk(), slot)
        // A null ad returns null and reports the failure to the listener, which is why the failure
        // comes before "loaded" in calls.
        assertNull(loader.onSuccess(null))
        val ad = object : MediationRewardedAd {}
        loader.onSuccess(ad)
        assertSame(ad, slot.rewardedAd)
        assertEquals(listOf("failed Adapter returned null.", "loaded"), listener.calls)

        val engine = zzbnr()
        val holder = zzbns()
        // With null as the middle argument, zza sets holder's engineState to 1 and releases the
        // engine.
        MultiHolder(engine, null, holder).zza()
        assertEquals(1 to true, holder.engineState to engine.released)
    }

    @Test
    fun adSignalsAreReusedWhileFreshAndEventsDeletedById() {
        val context = RuntimeEnvironment.getApplication()
        val cache = zzbvr()
        // The clock is fixed so that ages are exact. The first call runs at 1000 ms and the second
        // at 1500 ms, which is 500 ms later, the value put in zzbea.zzd.
        zzv.clock = com.google.android.gms.common.util.Clock { 1000L }
        zzbea.zzd.value = 500L
        val first = JigsawDbCallable(9, cache, context).call() as zzbvo
        zzv.clock = com.google.android.gms.common.util.Clock { 1500L }
        // The second call's result links back to the first one through previous.
        assertSame(first, (JigsawDbCallable(9, cache, context).call() as zzbvo).previous)

        // The rows are written with raw SQL, so only the callable changes them, through
        // ILill1111LIIi.
        val db = Room.databaseBuilder(context, EventsDb::class.java, "events.db").build()
        db.openHelper.writableDatabase.execSQL("INSERT INTO events (id, name) VALUES (1, 'a'), (2, 'b'), (3, 'c')")
        // Room refuses queries on the main thread unless they are allowed, and under Robolectric
        // the test runs on that thread. The callable therefore runs on its own executor, and get()
        // waits for it and surfaces any failure as an ExecutionException.
        Executors.newSingleThreadExecutor().submit(JigsawDbCallable(10, ILill1111LIIi(db), arrayListOf(1L, 3L))).get()
        // Reads every remaining id by stepping the cursor until moveToNext is false; use closes
        // the cursor afterwards.
        val left = db.openHelper.readableDatabase.query("SELECT id FROM events").use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        // Ids 1 and 3 were passed, so only 2 remains.
        assertEquals(listOf(2L), left)
    }
}
