/*
 * Drives TaskRunnable, which takes a case number and two arguments and runs a different task for
 * each case, and checks the side effects on the objects it was handed. Each test groups the cases
 * by library: rollout reporting, ExoPlayer parts, com.facebook app event tasks, provider
 * injection, WorkManager and Room, and assorted SDK callbacks. Many checks read static or
 * singleton state, such as AudioOutput, EventRetryQueue, CrashShield, AdViewWrapper.instance and
 * Store.handed. Results therefore depend on what earlier steps in the same test left there.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.room.TransactionExecutor
import androidx.work.ListenableWorker
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.analytics.EventAction
import app.component.DeferredProvider
import app.component.LazyValueSet
import app.crashshield.CrashShield
import app.events.EventRetryQueue
import app.extractor.SeekIndex
import app.extractor.UnseekableIndex
import app.indexing.ImplicitEventLogger
import app.indexing.IndexingTask
import app.indexing.ScreenIndexer
import app.inject.ValueProvider
import app.metadata.ReportMetadata
import app.parse.AudioEventDispatcher
import app.parse.AudioOutput
import app.player.PlayerComponentListener
import app.remote.AdViewWrapper
import app.remote.RemoteEventType
import app.rollouts.RolloutEntryValue
import app.rollouts.RolloutsSnapshot
import app.source.MediaPeriodKey
import app.source.ProgressivePeriod
import app.state.RolloutsList
import app.tasks.MergedTask
import app.text.ReportRollout
import app.util.ReleaseSignal
import app.work.BackgroundWorker
import com.facebook.appevents.IILiiIiLIi1i_2
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.util.concurrent.Futures
import com.google.gson.internal.iilLiILi_2
import com.inmobi.ads.InMobiBanner
import com.unity3d.services.store.core.api.Store
import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun crashlyticsKeepsRolloutsCutTo256AndWritesOnlyOnChange() {
        // The worker's executor records submitted tasks, which lets the test read back the one
        // write that case 0 produced.
        val worker = BackgroundWorker()
        val rollouts = RolloutsList()
        val metadata = ReportMetadata(rollouts, worker)
        val long = "v".repeat(300)
        // A rollout value of 300 characters is expected to come out cut to 256.
        val snapshot = RolloutsSnapshot(listOf(RolloutEntryValue("r", "key", long, "a", 3L)))
        TaskRunnable(0, iilLiILi_2(metadata), snapshot).run()
        // The identical snapshot runs a second time. single() below fails if that submits another
        // MergedTask, so only a change triggers a write.
        TaskRunnable(0, iilLiILi_2(metadata), snapshot).run()
        val written = (worker.executor.submitted.single() as MergedTask).value
        assertEquals(listOf(ReportRollout("r", "key", "v".repeat(256), "a", 3L)), written)
    }

    @Test
    fun exoPlayerPartsReportAudioReleaseTracksAndTakeSeekMaps() {
        val analytics = AudioEventDispatcher.Analytics(AudioEventDispatcher.PeriodTracker(MediaPeriodKey()))
        // Case 1 should send exactly one event through the listener chain down to the period
        // tracker, carrying 1013 and EventAction(9) as its second and third values.
        TaskRunnable(1, AudioEventDispatcher(AudioEventDispatcher.Listener(AudioEventDispatcher.Player(analytics))), app.decoder.DecoderStats()).run()
        assertEquals(1013, analytics.sent.single().second)
        assertEquals(EventAction(9), analytics.sent.single().third)

        // Only the last pending release shuts the release executor down.
        val executor = Executors.newSingleThreadExecutor()
        AudioOutput.releaseExecutor = executor
        // The count starts at 2. The first case 2 run leaves the executor in place, and only the
        // second run, the last pending release, clears it and shuts it down.
        AudioOutput.pendingReleaseCount = 2
        val signal = ReleaseSignal()
        // A mono 16-bit PCM track at 44100 Hz is enough for Robolectric to build a real AudioTrack
        // that case 2 can release.
        val track = AudioTrack.Builder().setAudioFormat(AudioFormat.Builder().setSampleRate(44100)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).build()
        TaskRunnable(2, track, signal).run()
        // The signal handed along with the release is opened once the release task has run.
        assertTrue(signal.opened)
        assertSame(executor, AudioOutput.releaseExecutor)
        TaskRunnable(2, track, ReleaseSignal()).run()
        assertNull(AudioOutput.releaseExecutor)
        assertTrue(executor.isShutdown)

        val service = DownloadService()
        // Case 4 passes the manager's download list to the service, which records one notification
        // carrying ["d"].
        TaskRunnable(4, app.download.DownloadListHolder(app.download.DownloadListHolder.Manager(listOf("d"))), service).run()
        assertEquals(listOf(listOf("d")), service.notified)

        val view = SphericalGLSurfaceView()
        val player = PlayerComponentListener.Player()
        view.videoSurfaceListeners.add(PlayerComponentListener(player))
        val texture = SurfaceTexture(1)
        // Case 11 stores the texture on the view and passes the view's surface to every registered
        // video surface listener; here that listener sets the player's video output.
        TaskRunnable(11, view, texture).run()
        assertSame(texture, view.surfaceTexture)
        assertSame(view.surface, player.videoOutput)

        val refreshed = ArrayList<List<Any>>()
        val live = ProgressivePeriod({ d, s, l -> refreshed.add(listOf(d, s, l)) }, null, false)
        // A period without an icy header keeps the seek map it is given, sets dataType to 7 and is
        // marked prepared.
        TaskRunnable(12, live, SeekIndex(-9223372036854775807L, true)).run()
        assertEquals(7, live.dataType)
        assertTrue(live.prepared)
        val icy = ProgressivePeriod({ d, s, l -> refreshed.add(listOf(d, s, l)) }, "icy", true)
        // The icy period replaces a seekable 5000 map with an UnseekableIndex, but its callback
        // still receives 5000.
        TaskRunnable(12, icy, SeekIndex(5_000L, true)).run()
        assertTrue(icy.seekMap is UnseekableIndex)
        // Both refreshes carry the map's duration and true. The third value is true for the first
        // period and false for the icy one.
        assertEquals(listOf(listOf(-9223372036854775807L, true, true), listOf(5_000L, true, false)), refreshed)
    }

    @Test
    fun facebookTasksLogIndexRetryAndSendUnderTheCrashShield() {
        // Cases 5 and 7 read the application context and id from com.facebook.Iililli1lI_2, so
        // both are set first.
        com.facebook.Iililli1lI_2.applicationContext = RuntimeEnvironment.getApplication()
        com.facebook.Iililli1lI_2.applicationId = "app-id"
        val data = Bundle()
        // Case 5 logs the named event with its bundle, and IILiiIiLIi1i_2.logged keeps the pair.
        TaskRunnable(5, "fb_mobile_purchase", data).run()
        assertEquals("fb_mobile_purchase" to data, IILiiIiLIi1i_2.logged.last())

        val indexer = ScreenIndexer().apply { lastTreeHash = "old" }
        val task = object : IndexingTask() { override fun run() {} }
        // Case 6 clears the indexer's remembered tree hash and leaves an indexing timer behind.
        // The timer is cancelled at once so it cannot fire during the test.
        TaskRunnable(6, indexer, task).run()
        assertNull(indexer.lastTreeHash)
        indexer.indexingTimer!!.cancel()
        // Case 7 processes a tree only when it differs from the last one, so the second identical
        // "{tree}" is skipped. The processed entry holds the tree, null and the application id.
        TaskRunnable(7, "{tree}", indexer).run()
        TaskRunnable(7, "{tree}", indexer).run()
        assertEquals(1, indexer.processed.size)
        assertEquals(listOf("{tree}", null, "app-id"), indexer.processed.single().first)

        // A failed batch goes back to the front, at most five times.
        EventRetryQueue.pendingEvents().apply { clear(); add("later") }
        EventRetryQueue.retryCount = 4
        // Starting from 4, a 503 puts the failed batch in front of "later".
        TaskRunnable(10, 503, listOf("failed")).run()
        assertEquals(listOf("failed", "later"), EventRetryQueue.pendingEvents())
        TaskRunnable(10, 200, listOf("sent")).run()
        // After the 200 run and one more 503, the test expects both the queue and retryCount to be
        // back at zero.
        TaskRunnable(10, 503, listOf("failed")).run()
        assertEquals(0, EventRetryQueue.pendingEvents().size)
        assertEquals(0, EventRetryQueue.retryCount)

        val event = com.facebook.appevents.iilLiILi_2("custom")
        // Case 14 sends the event, wrapped in a list, under CUSTOM_APP_EVENTS for the given app id
        // through AdViewWrapper.instance.
        TaskRunnable(14, "app-id", event).run()
        assertEquals(Triple(RemoteEventType.CUSTOM_APP_EVENTS, "app-id", listOf(event)), AdViewWrapper.instance.sent.last())

        // A logger whose call throws is marked crashing and skipped from then on.
        com.facebook.Iililli1lI_2.applicationContext = null
        // With no context the logger call throws. CrashShield catches it and marks
        // ImplicitEventLogger as crashing, so run() itself returns normally.
        TaskRunnable(5, "broken", Bundle()).run()
        assertTrue(CrashShield.isObjectCrashing(ImplicitEventLogger::class.java))
        com.facebook.Iililli1lI_2.applicationContext = RuntimeEnvironment.getApplication()
        // Restoring the context does not clear the mark, so this event never reaches the log.
        TaskRunnable(5, "skipped", Bundle()).run()
        assertFalse(IILiiIiLIi1i_2.logged.any { it.first == "skipped" })
    }

    @Test
    fun firebaseProviderIsSetOnceAndLazySetTakesProvidersLate() {
        val provided = ArrayList<Any?>()
        val deferred = DeferredProvider { provided.add(it.get()) }
        // Case 18 sets the provider on the DeferredProvider, whose callback then reads "value". A
        // second set throws IllegalStateException.
        TaskRunnable(18, deferred, ValueProvider { "value" }).run()
        assertEquals(listOf("value"), provided)
        assertThrows(IllegalStateException::class.java) { TaskRunnable(18, deferred, ValueProvider { "again" }).run() }

        val set = LazyValueSet()
        // Before values is assigned, case 19 can only queue the provider.
        TaskRunnable(19, set, ValueProvider { "early" }).run()
        assertEquals(1, set.pendingProviders.size)
        set.values = HashSet()
        TaskRunnable(19, set, ValueProvider { "late" }).run()
        // Assigning values does not drain the queued "early" provider, so only "late" ends up in
        // the set.
        assertEquals(setOf("late"), set.values)
    }

    @Test
    fun workManagerAndRoomTasksCompleteTheirFutures() {
        val worker = ConstraintTrackingWorker()
        // Case 9 copies the inner worker's finished Retry result into the tracking worker's
        // future.
        TaskRunnable(9, worker, Futures.immediateFuture<ListenableWorker.Result>(ListenableWorker.Result.Retry())).run()
        assertTrue(worker.future.value is ListenableWorker.Result.Retry)
        val unmet = ConstraintTrackingWorker().apply { areConstraintsUnmet = true }
        // With constraints unmet, case 9 answers Retry without waiting for the still-pending
        // future.
        TaskRunnable(9, unmet, com.google.common.util.concurrent.SettableFuture.create<ListenableWorker.Result>()).run()
        assertTrue(unmet.future.value is ListenableWorker.Result.Retry)

        val handed = ArrayList<Runnable>()
        // This executor only collects tasks, so the two execute calls leave two runnables in
        // handed.
        val executor = TransactionExecutor { handed.add(it) }
        executor.execute {}
        executor.execute {}
        // Case 25 runs the query, whose error() comes out of run() as IllegalStateException;
        // nothing further is handed to the executor.
        assertThrows(IllegalStateException::class.java) { TaskRunnable(25, Runnable { error("query") }, executor).run() }
        assertEquals(2, handed.size)

        val processor = Processor()
        // Case 26 passes the generational id to the processor with false as the second value.
        TaskRunnable(26, processor, WorkGenerationalId("w", 0)).run()
        assertEquals(WorkGenerationalId("w", 0) to false, processor.executed.single())

        val cancelledWrapper = WorkerWrapper(SettableFuture<Any?>().apply { cancel(true) })
        val result = SettableFuture<Any?>()
        // Case 27 cancels the result future only when the wrapper's own future is cancelled.
        TaskRunnable(27, WorkerWrapper(SettableFuture<Any?>()), result).run()
        assertFalse(result.isCancelled)
        TaskRunnable(27, cancelledWrapper, result).run()
        assertTrue(result.isCancelled)

        val changes = ArrayList<Any?>()
        // Case 28 delivers the tracker's current state, true, to each listener in the list.
        TaskRunnable(28, listOf(androidx.work.impl.constraints.ConstraintListener<Any?> { changes.add(it) }), ConstraintTracker(true)).run()
        assertEquals(listOf(true), changes)

        val foreground = object : ListenableWorker() {
            override val foregroundInfoAsync = Futures.immediateFuture<Any>("info")
        }
        val info = SettableFuture<Any?>()
        // Case 29 copies the worker's foreground info into the future, or cancels that future when
        // the first future is already cancelled.
        TaskRunnable(29, WorkForegroundRunnable(SettableFuture<Any?>(), foreground), info).run()
        assertEquals("info", info.value)
        val stopped = SettableFuture<Any?>()
        TaskRunnable(29, WorkForegroundRunnable(SettableFuture<Any?>().apply { cancel(true) }, foreground), stopped).run()
        assertTrue(stopped.isCancelled)

        // Case 22 is a shrinker stub that always throws.
        assertThrows(NullPointerException::class.java) { TaskRunnable(22, Class.forName("androidx.lifecycle.DispatchQueue").getConstructor().newInstance(), Runnable {}).run() }
    }

    @Test
    fun sdkCallbacksGetTheirArguments() {
        val states = ArrayList<Any?>()
        // Case 3 reads the state source and passes its value to the callback.
        TaskRunnable(3, app.util.StateSource { "ready" }, app.callback.StateCallback { states.add(it) }).run()
        assertEquals(listOf("ready"), states)
        val banner = InMobiBanner()
        val callback = {}
        // Cases 8 and 13 hand their second argument to the banner and to the feature provider,
        // each of which records it.
        TaskRunnable(8, banner, callback).run()
        assertEquals(listOf(callback), banner.handed)
        val provider = MRAIDNativeFeatureProvider()
        TaskRunnable(13, provider, "tel:1").run()
        assertEquals(listOf("tel:1"), provider.handed)
        TaskRunnable(15, com.inmobi.sdk.SdkInitializationListener { states.add(it) }, "init error").run()
        assertEquals("init error", states.last())
        val controller = ReportingController()
        val event = ReportingEvent()
        val tracker = ReportingTracker()
        // Cases 16 and 17 hand the controller an event and a tracker, which are kept in call
        // order.
        TaskRunnable(16, controller, event).run()
        TaskRunnable(17, controller, tracker).run()
        assertEquals(listOf(event, tracker), controller.handed)
        // Case 20 passes the int and the string together to Store.
        TaskRunnable(20, 4, "purchase").run()
        assertEquals(4 to "purchase", Store.handed.last())
        val fonts = ArrayList<Typeface?>()
        val fontCallback = object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { fonts.add(typeface) }
            override fun onFontRetrievalFailed(reason: Int) {}
        }
        // Case 21 calls onFontRetrieved with the typeface.
        TaskRunnable(21, fontCallback, Typeface.DEFAULT).run()
        assertEquals(listOf(Typeface.DEFAULT), fonts)
    }
}
