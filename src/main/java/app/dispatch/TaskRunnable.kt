/*
 * Runs one of many unrelated actions chosen by taskId, so a single Runnable type can carry a
 * target and an argument to an executor and do the matching work when run. Each branch casts
 * target and argument to the types it needs, so a mismatched pair fails with ClassCastException
 * only when run() executes, not at construction. Several branches wrap calls in CrashShield: they
 * skip work for a flagged class and report any throwable instead of rethrowing it. Other branches
 * change shared state under that object's monitor, and any taskId without its own branch falls
 * through to the final else.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.dispatch

import app.parse.AudioEventDispatcher
import app.parse.AudioOutput

import app.util.ReleaseSignal
import app.util.StateSource

import app.callback.StateCallback

import app.decoder.DecoderStats

import app.analytics.EventAction

import app.player.PlayerComponentListener

import app.indexing.ImplicitEventLogger
import app.indexing.IndexRequests
import app.indexing.IndexingTask
import app.indexing.ScreenIndexer

import app.events.EventRetryQueue

import app.source.MediaPeriodKey
import app.source.ProgressivePeriod

import app.extractor.SeekIndex
import app.extractor.UnseekableIndex

import app.remote.AdViewWrapper
import app.remote.LocalEventForwarder
import app.remote.RemoteEventType

import app.component.DeferredProvider
import app.component.LazyValueSet

import app.inject.ValueProvider

import app.crashshield.CrashShield

import com.google.common.util.concurrent.ListenableFuture

import app.rollouts.RolloutEntry
import app.rollouts.RolloutEntryValue
import app.rollouts.RolloutsSnapshot

import app.text.ReportRollout

import app.metadata.ReportMetadata
import app.state.RolloutsList
import app.work.BackgroundWorker
import app.tasks.MergedTask

import app.download.DownloadListHolder

import app.auth.AccessTokenStore

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Bundle
import android.util.Log
import android.view.Surface

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorDatabase
import androidx.room.TransactionExecutor
import androidx.work.ListenableWorker
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.facebook.appevents.IILiiIiLIi1i_2
import com.facebook.internal.iLiLlLLIl1_2
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.gson.internal.iilLiILi_2
import com.inmobi.ads.InMobiBanner
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.unity3d.services.store.core.api.Store

import java.util.Arrays
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider

/**
 * 按 [taskId] 选择要执行的任务，在 [target] 上使用 [argument] 运行。
 */
class TaskRunnable(
                                @JvmField val taskId: Int,
                                @JvmField val target: Any?,
                                @JvmField val argument: Any?
                                         ) : Runnable {
    /**
     * Every branch works through side effects on target, argument or static state; exceptions from
     * branches without a catch propagate to whatever thread or executor calls run().
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {

        // Matching is exact on the Int, so a taskId outside 0..28, including negatives, reaches
        // the else branch.
        when (taskId) {
            0  -> {
                val source = target as iilLiILi_2
                val rolloutsState = argument as RolloutsSnapshot
                val metadata = source.metadata as ReportMetadata
                // Each assignment becomes a ReportRollout with the same fields, except that
                // parameterValue is cut to its first 256 characters; a 300-character value keeps
                // characters 0..255.
                val list = (rolloutsState.rolloutAssignments as Iterable<RolloutEntry>).map { entry ->
                    val assignment = entry as RolloutEntryValue
                    val rolloutId = assignment.rolloutId
                    val parameterKey = assignment.parameterKey
                    val parameterValue = assignment.parameterValue
                    val variantId = assignment.variantId
                    val templateVersion = assignment.templateVersion
                    // 参数值最多保留 256 个字符
                    val value = if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue
                    ReportRollout(rolloutId, parameterKey, value, variantId, templateVersion)
                }
                val rollouts = metadata.rollouts as RolloutsList
                // The update and the snapshot happen under the list's monitor, so the snapshot
                // submitted to the worker reflects this update and not an interleaved one.
                synchronized(rollouts) {
                    // Work is submitted only when update() returns true; otherwise the call ends
                    // after the logging check.
                    if (rollouts.update(list)) {
                        val snapshot = rollouts.snapshot()
                        (metadata.worker as BackgroundWorker).executor
                            .submit(MergedTask(29, metadata, snapshot))
                    }
                }
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            }

            1  -> {
                val dispatcher = target as AudioEventDispatcher
                val counters = argument as DecoderStats
                // 进入并离开 counters 的监视器，使其最新状态对当前线程可见
                synchronized(counters) {}
                val analytics = dispatcher.listener.player.analytics
                // The event time is built from the currently playing period, which the cast allows
                // to be null.
                analytics.sendEvent(analytics.createEventTime(analytics.periodTracker.playingPeriod as MediaPeriodKey?), 1013,
                    EventAction(9))
            }

            2  -> {
                val audioTrack = target as AudioTrack
                val releasedSignal = argument as ReleaseSignal
                // Flush comes before release, and the finally block runs even if either call
                // throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The signal opens first, so anything waiting for this release is unblocked
                    // whether or not the release succeeded.
                    releasedSignal.open()
                    synchronized (AudioOutput.releaseLock) {
                        // pendingReleaseCount is shared by all releases; with two in flight, the
                        // first brings it to 1 and only the second, reaching 0, shuts down the
                        // executor and clears the field.
                        --AudioOutput.pendingReleaseCount
                        if (AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }

            3  -> {
                // The state is read at run time, not when the task was created, and handed
                // straight to the callback.
                val state = (target as StateSource).currentState()
                (argument as StateCallback).onState(state)
            }

            4  -> {
                val downloads = (target as DownloadListHolder).manager.downloads
                // The manager's current download list is passed along with the service, which the
                // cast allows to be null.
                DownloadService.`_access$300`(argument as DownloadService?, downloads)
            }

            5  -> {
                val eventName  = target as String
                val data = argument as Bundle
                // Skipped entirely once CrashShield has flagged this class. Any throwable is passed
                // to CrashShield instead of escaping run().
                if (!CrashShield.isObjectCrashing(ImplicitEventLogger::class.java)) {
                    try {
                        val context = com.facebook.Iililli1lI_2.requireApplicationContext()
                        // A new logger is built from the application context for each event and
                        // logs the Bundle under eventName.
                        IILiiIiLIi1i_2(context, null).logEvent(data, eventName)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ImplicitEventLogger::class.java, e)
                    }
                }
            }

            6  -> {
                val indexer = target as ScreenIndexer
                val indexingTask = argument as IndexingTask
                if (!CrashShield.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        try {
                            // Any earlier timer is cancelled first so at most one indexing timer
                            // stays on the indexer.
                            indexer.indexingTimer?.cancel()
                            // Clearing the stored hash makes the next tree compare unequal in the
                            // hashing branch, so the first tree after a restart is always
                            // processed.
                            indexer.lastTreeHash = null
                            val timer = Timer()
                            // The task runs at once and then every 1000 ms at a fixed rate.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (e: Exception) {
                            // 调度失败时忽略
                        }
                    } catch (e: Throwable) {
                        // Only throwables that are not Exceptions, such as Errors, get past the
                        // inner catch and reach here.
                        CrashShield.handleThrowable(ScreenIndexer::class.java, e)
                    }
                }
            }

            7  -> {
                val tree = target as String
                val indexer = argument as ScreenIndexer
                if (!CrashShield.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        // The tree string is hashed as UTF-8 bytes, so identical text always gives
                        // the same hash.
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val treeHash = iLiLlLLIl1_2.hashWithAlgorithm("MD5", bytes)
                        val token = AccessTokenStore.currentToken()
                        // 视图树未变化时不再发送
                        if (treeHash == null || treeHash != indexer.lastTreeHash) {
                            // The request combines the tree, the current access token and the
                            // application id, and the hash is passed along with it.
                            indexer.processRequest(IndexRequests.build(tree, token,
                                    com.facebook.Iililli1lI_2.applicationId), treeHash)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ScreenIndexer::class.java, e)
                    }
                }
            }

            8  -> InMobiBanner.a(target as InMobiBanner?, argument as Function0<*>?)

            9  -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as ListenableFuture<ListenableWorker.Result>
                // The flag is read under worker.lock, so the choice between retry and forwarding
                // is atomic with respect to other code holding that lock.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        // With unmet constraints the inner result is ignored and the worker's
                        // future completes with Retry.
                        worker.future.set(ListenableWorker.Result.Retry())
                    } else {
                        // Otherwise the worker's future mirrors the inner future and completes
                        // when it does.
                        worker.future.setFuture(innerFuture)
                    }
                }
            }

            10 -> {
                val processedEvents = argument as List<Any?>
                val nonRetryCodes = EventRetryQueue.nonRetryCodes
                val code = target as Int?
                if (!nonRetryCodes.contains(code)) {
                    if (EventRetryQueue.retryCodes.contains(code)) {
                        // 重试达到 5 次后丢弃待发送事件
                        if (EventRetryQueue.retryCount >= 5) {
                            EventRetryQueue.pendingEvents().clear()
                            EventRetryQueue.retryCount = 0
                        } else {
                            // Failed events go back to the front of the queue, ahead of events
                            // queued since.
                            EventRetryQueue.pendingEvents().addAll(0, processedEvents)
                            EventRetryQueue.retryCount++
                        }
                    }
                }
            }

            11 -> {
                val view = target as SphericalGLSurfaceView
                // The old texture and surface are captured before the fields are overwritten so
                // they can be released afterwards.
                val oldCurrentSurfaceTexture = view.surfaceTexture
                val oldCurrentSurface = view.surface
                val newCurrentSurfaceTexture = argument as SurfaceTexture
                val newCurrentSurface = Surface(newCurrentSurfaceTexture)
                view.surfaceTexture = newCurrentSurfaceTexture
                view.surface = newCurrentSurface
                // Iteration runs over the list's snapshot, so listeners added or removed meanwhile
                // do not disturb the loop.
                for (listener in view.videoSurfaceListeners as CopyOnWriteArrayList<PlayerComponentListener>) {
                    listener.player.setVideoOutput(newCurrentSurface)
                }
                // The old objects are released only after every player has been given the new
                // surface, so no player is left pointing at a released one.
                if (oldCurrentSurfaceTexture != null) {
                    oldCurrentSurfaceTexture.release()
                }
                if (oldCurrentSurface != null) {
                    oldCurrentSurface.release()
                }
            }

            12 -> {
                val period = target as ProgressivePeriod
                val headers = period.icyHeaders
                val seekMap = argument as SeekIndex
                // With ICY headers present the given index is replaced by an unseekable one whose
                // duration is -9223372036854775807 (Long.MIN_VALUE + 1).
                period.seekMap = if (headers == null) seekMap else UnseekableIndex(-9223372036854775807L)
                // durationUs always comes from the given index, even when the stored index is the
                // unseekable replacement.
                period.durationUs = seekMap.durationUs
                // The stream counts as live only when its length is unknown and the index reports
                // that same -9223372036854775807 duration.
                val live = !period.lengthKnown && seekMap.durationUs == -9223372036854775807L
                period.live = live
                period.dataType = if (live) 7 else 1
                // Listeners hear about the refresh before preparation is finished, and the
                // seekable flag comes from the given index.
                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.live)
                if (!period.prepared) {
                    // This step is skipped once the period is already prepared.
                    period.maybeFinishPrepare()
                }
            }

            13 -> MRAIDNativeFeatureProvider.i1iL1ILlll1lL(target as MRAIDNativeFeatureProvider?, argument as String?)

            14 -> {
                val applicationId = target as String
                val event = argument as com.facebook.appevents.iilLiILi_2
                if (!CrashShield.isObjectCrashing(LocalEventForwarder::class.java)) {
                    try {
                        // The single event is wrapped in a one-element list for sendEvents.
                        val appEvents = listOf(event)
                        // The two guards nest: failures inside sendEvents are reported for
                        // AdViewWrapper, while anything thrown outside the inner try, such as
                        // building the list, is reported for LocalEventForwarder.
                        if (!CrashShield.isObjectCrashing(AdViewWrapper::class.java)) {
                            try {
                                AdViewWrapper.instance.sendEvents(RemoteEventType.CUSTOM_APP_EVENTS,
                                        applicationId, appEvents)
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(AdViewWrapper::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(LocalEventForwarder::class.java, e)
                    }
                }
            }

            15 -> InMobiSdk.c(target as SdkInitializationListener?, argument as String?)

            16 -> ReportingController.i1iL1ILlll1lL(target as ReportingController?, argument as ReportingEvent?)
            17 -> ReportingController.i1lLLiILI(target as ReportingController?, argument as ReportingTracker?)

            18 -> {
                val deferred = target as DeferredProvider
                val provider = argument as ValueProvider<Any?>
                // A provider can be installed only while the delegate is still EMPTY; a second
                // call throws.
                if (deferred.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared in the same locked step that installs
                // the delegate, so later readers of the monitor see either the old pair or the new
                // one.
                val handler = synchronized(deferred) {
                    val pending = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    pending
                }
                // The handler runs after the monitor is released, so its callback never executes
                // while holding the deferred object's lock.
                handler.onProvided(provider)
            }

            19 -> {
                val lazySet = target as LazyValueSet
                val provider = argument as ValueProvider<Any?>
                synchronized(lazySet) {
                    // 集合尚未创建时先记下 provider
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider)
                    } else {
                        // Once the set exists, provider.get() is called right away inside the lock
                        // and its value is added.
                        lazySet.values.add(provider.get())
                    }
                }
            }

            20 -> Store.i1lLLiILI(target as Int?, argument as String?)

            21 -> {
                val fontCallback = target as       ResourcesCompat.FontCallback
                // The typeface is delivered to the callback on whatever thread runs this task.
                fontCallback.onFontRetrieved(argument as Typeface)
            }

            22 -> {
                val lifecycleDispatchQueue = target as       DispatchQueue

                val command = argument as Runnable

                // 该分支总是抛出 NullPointerException
                throw NullPointerException()
            }

            23 -> {
                val multiInstanceInvalidationClient = target as       MultiInstanceInvalidationClient
                val tables = argument as Array<String>

                Arrays.copyOf(tables, tables.size)
                // 该分支总是抛出 NullPointerException
                throw NullPointerException()
            }

            24 -> {
                val database = target as QueryInterceptorDatabase

                val query = argument as String

                // 该分支总是抛出 NullPointerException
                throw NullPointerException()
            }

            25 -> {
                val command = target as Runnable
                val transactionExecutor = argument as TransactionExecutor

                try {
                    // The finally block makes scheduleNext() run even when the command throws, so
                    // the executor moves to its next queued command.
                    command.run()
                } finally {
                    transactionExecutor.scheduleNext()
                }
            }

            26 -> {

                val workGenerationalId = argument as WorkGenerationalId

                (target as         Processor).onExecuted(workGenerationalId
                                                                                                , false)
            }

            27 -> {
                val wrapper = target as        WorkerWrapper

                // The result is cancelled only when the wrapper's future was cancelled; otherwise
                // this task does nothing.
                if (wrapper.future.isCancelled) {

                    val result = argument as SettableFuture<Any?>

                    result.cancel(true)
                }
            }

            28 -> {
                val constraintListeners = target as               List<ConstraintListener<Any?>>

                val constraintTracker = argument as ConstraintTracker<*>

                // currentState is read once per listener, so listeners may see different values if
                // the tracker changes during the loop.
                constraintListeners.forEach { listener -> listener.onConstraintChanged(constraintTracker.currentState ) }
            }

            else -> {
                // 未取消时以 worker 的 getForegroundInfoAsync() 结果完成 future，否则取消 future
                val itWorker = target as WorkForegroundRunnable
                // The target must be a WorkForegroundRunnable, otherwise every unmatched taskId
                // fails here with ClassCastException.
                if (! itWorker.future.isCancelled) {
                    val result = argument as SettableFuture<Any?>

                    // The result mirrors the worker's future and completes when that future does.
                    result.setFuture(itWorker.worker.foregroundInfoAsync)
                } else {
                    val result = argument as SettableFuture<Any?>

                    result.cancel(true)
                }
            }
        }
    }
}
