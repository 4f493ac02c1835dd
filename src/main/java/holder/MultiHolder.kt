/*
 * Collects many unrelated callbacks in one holder whose three untyped slots, primary, secondary
 * and tertiary, mean something different for each role. The roles are a subtitle made of a cue
 * list and timing arrays, a timestamped section reader that feeds a track output, a slider
 * binding, a record of view-timing statistics, a rounded-path helper, login and ad-loading
 * callbacks, and a native-ad view factory. Each constructor fills the slots for one role, and most
 * methods cast them to the types that role expects, so calling a method on an instance built for
 * another role fails at the cast. For the section reader, init must run before consume. The
 * native-ad factory and destroy share secondary and tertiary as the running ad and its coroutine
 * scope.
 */
package holder

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import assets.AssetTemplates
import binding.ExtraInitializer
import binding.PrimaryInitializer
import binding.SecondaryInitializer
import binding.TertiaryInitializer
import binding.VariableCallbacks
import com.facebook.IILiiIiLIi1i_2
import com.facebook.internal.ii11Iii1LII1l
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.ILIi1L11I1l_2
import com.facebook.login.LoginClient
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.nonagon.signalgeneration.zzab
import com.google.android.gms.ads.nonagon.signalgeneration.zzac
import com.google.android.gms.ads.nonagon.signalgeneration.zzaz
import com.google.android.gms.internal.ads.i1II1L1ILI_2
import com.google.android.gms.internal.ads.iILL1IiilL1i1_2
import com.google.android.gms.internal.ads.illI11111l1I1_2
import com.google.android.gms.internal.ads.zzbee
import com.google.android.gms.internal.ads.zzbnr
import com.google.android.gms.internal.ads.zzbns
import com.google.android.gms.internal.ads.zzbpk
import com.google.android.gms.internal.ads.zzbra
import com.google.android.gms.internal.ads.zzbrq
import com.google.android.gms.internal.ads.zzcad
import com.google.android.gms.internal.ads.zzcsf
import com.google.android.gms.internal.ads.zzcue
import com.google.android.gms.internal.ads.zzcvc
import com.google.android.gms.internal.ads.zzdsl
import com.google.android.gms.internal.ads.zzfgw
import com.google.android.gms.internal.ads.zzfhk
import com.google.android.gms.internal.ads.zzhez
import com.google.android.gms.internal.consent_sdk.zzat
import com.google.android.gms.internal.consent_sdk.zzay
import com.google.android.gms.internal.consent_sdk.zzdi
import com.renleria.puzzle.data.db.JigsawDb_Impl
import com.moloco.sdk.internal.publisher.iiIliILiIL_2
import com.moloco.sdk.internal.publisher.nativead.iILLIILii_2
import com.moloco.sdk.internal.publisher.nativead.iilLiILi_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ILIlLiLl1I_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.II1LlI1i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets as Il1iIlL1L_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.IlLL1ILilL_2
import com.yandex.div.core.view2.divs.widgets.DivSliderView
import dao.CollectionDao
import errors.ErrorCallback
import extractor.ExtractorOutput
import extractor.TrackOutput
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import media.Format
import media.FormatBuilder
import org.json.JSONException
import org.json.JSONObject
import scopes.Callback
import slider.SliderBinder
import slider.SliderChangeListener
import sorting.MultiComparator
import stats.TimeCounter
import subtitles.CueInfo
import support.BindingContext
import support.LazyValue
import text.Subtitle
import ts.SectionPayloadReader
import ts.TrackIdGenerator
import updater.ValueUpdater
import util.Assertions
import util.ParsableByteArray
import util.TimestampAdjuster
import util.Util
import vast.VastAds
import views.RoundedViewHelper

class MultiHolder : Subtitle, ii11Iii1LII1l, zzcad, MediationAdLoadCallback<Any?, Any?>, zzab, ILIlLiLl1I_2,
    SectionPayloadReader, VariableCallbacks, zzat, CollectionDao {
    /**
     * The type of each slot is fixed only by the methods that read it, for example a Format, a cue
     * list, a slider view, a TimeCounter, a Path, a Bundle, a database or a callback target.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Stores the three values in the order they are given.
     */
    constructor(value1: Any?, value2: Any?, value3: Any?) {
        primary = value1
        secondary = value2
        tertiary = value3
    }

    /**
     * The Boolean only selects this overload and is not stored: value1 goes to tertiary, value2 to
     * primary and value3 to secondary.
     */
    constructor(first : Boolean, value1: Any?, value2: Any?, value3: Any?) {
        tertiary = value1
        primary = value2
        secondary = value3
    }

    /**
     * A type of 2 gives an empty insertion-ordered set, an empty map and UTF-8, and 14 gives lazy
     * values. Any other value, such as 0, sets up the timing slots that collectViewStats reads:
     * two counters and an empty map from names to counters.
     */
    constructor(type : Int) {
        when (type) {
            2 -> {
                primary = LinkedHashSet<Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
                tertiary = Charsets.UTF_8
            }

            14 -> {
                primary = LazyValue(PrimaryInitializer.INSTANCE)
                secondary = LazyValue(SecondaryInitializer.INSTANCE)
                LazyValue(ExtraInitializer.INSTANCE)
                tertiary = LazyValue(TertiaryInitializer.INSTANCE)
            }

            else -> {
                primary = TimeCounter()
                secondary = TimeCounter()
                tertiary = ArrayMap<String, TimeCounter>(0)
            }
        }
    }

    /**
     * Stores in primary a Format that carries only the given sample MIME type; init announces it,
     * and consume may replace it with a copy that has a new subsample offset.
     */
    constructor(str: String) {
        val builder = FormatBuilder()
        builder.sampleMimeType = str
        primary = Format(builder)
    }

    constructor()

    /**
     * Queries CollectionAttr rows whose unlock column is 1, binding oldNum as the LIMIT and newNum
     * as the OFFSET, so (10, 20) returns up to 10 rows after skipping 20. primary must hold the
     * generated database, and the query runs through CoroutinesRoom outside a transaction, using a
     * callable built with selector 2, this holder and the query.
     */
    suspend fun queryUnlockedPage(oldNum: Int, newNum: Int): Any {
        // The argument count of 3 matches the three placeholders, and the bind indices below are
        // 1-based.
        val tempStatus: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("select * from CollectionAttr where unlock =? limit ? offset ?", 3)
        tempStatus.bindLong(1, 1)
        tempStatus.bindLong(2, oldNum.toLong())
        tempStatus.bindLong(3, newNum.toLong())

        val cbkSignal : CancellationSignal = CancellationSignal()
        val cbkCallable = JigsawDbCallable(2, this, tempStatus)

        return CoroutinesRoom.execute(
            primary as JigsawDb_Impl,
            false,
            cbkSignal,
            cbkCallable
        )
    }


    /**
     * Writes each payload as one sample, timed by the TimestampAdjuster in secondary. The time is
     * the last unadjusted timestamp plus the offset, or the first sample timestamp when nothing
     * has been adjusted yet. If that time or the offset is still TIME_UNSET, the data is dropped.
     */
    override fun consume(data: ParsableByteArray) {
        // Fails fast when init has not stored an adjuster.
        Assertions.checkStateNotNull(secondary as TimestampAdjuster)

        val bufferedPositionUs = Util.SDK_INT
        val streamOffsetUs: Long
        val chunkSourceSynchronized = secondary as TimestampAdjuster
        // Reads the timestamp and the offset under the adjuster's lock so that both come from one
        // state.
        synchronized(chunkSourceSynchronized) {
            val startTimeOffsetUs = chunkSourceSynchronized.lastUnadjustedTimestampUs
            streamOffsetUs = if (startTimeOffsetUs != TIME_UNSET) {
                startTimeOffsetUs + chunkSourceSynchronized.timestampOffsetUs
            } else {
                chunkSourceSynchronized.firstSampleTimestampUs()
            }
        }
        val chunkLengthUs: Long
        val chunkSource = secondary as TimestampAdjuster
        synchronized(chunkSource) {
            chunkLengthUs = chunkSource.timestampOffsetUs
        }
        if (streamOffsetUs != TIME_UNSET && chunkLengthUs != TIME_UNSET) {
            val f = primary as Format
            // The track receives the format again only when the offset changes; for example, an
            // offset of 5000 after 0 sends one rebuilt Format, and later samples reuse it.
            if (chunkLengthUs != f.subsampleOffsetUs) {
                val a = f.buildUpon()
                a.subsampleOffsetUs = chunkLengthUs
                primary = Format(a)
                (tertiary as TrackOutput).format(
                    primary as Format
                )
            }
            // The whole remaining payload becomes one sample, and its byte count is used again as
            // the sample size in the metadata call.
            val bufferedDurationUs = data.bytesLeft()
            (tertiary as TrackOutput).sampleData(bufferedDurationUs, data)
            (tertiary as TrackOutput)
                .sampleMetadata(streamOffsetUs, 1, bufferedDurationUs, 0, null)
        }
    }


    /**
     * Registers on the slider view in primary a new listener built from the binder in secondary,
     * the context in tertiary and the given updater.
     */
    override fun setViewStateChangeListener(valueUpdater: ValueUpdater) {
        val a: SliderChangeListener = SliderChangeListener(
            secondary as SliderBinder,
            tertiary as BindingContext,
            primary as DivSliderView,
            valueUpdater
        )

        (primary as DivSliderView).listeners.add(a)
    }

    /**
     * A null value passes null as the thumb value; a Long such as 42 becomes 42.0f. A value of any
     * other type fails at the cast.
     */
    override fun onVariableChanged(previewValue: Any?) {
        val value = previewValue as Long?
        var oldVal : Float ?= null
        if (value != null) { oldVal = value.toFloat() }
        (primary as DivSliderView).setThumbValue(oldVal, false, true)
    }


    /**
     * Releases the ad in secondary, cancels the scope in tertiary and then clears both, so a
     * second call, or a call before any ad exists, does nothing more. The native-ad factory calls
     * this before it builds a new ad.
     */
    override fun destroy() {
        (secondary as IlLL1ILilL_2?)?.destroy()
        secondary = null
        val scope = tertiary as CoroutineScope?
        if (scope != null) {
            scope.cancel(null)
        }
        tertiary = null
    }


    /**
     * Returns the cues active at the given time. Cue i pairs with times 2i and 2i+1 in secondary
     * and covers the half-open range [start, end), so a time equal to an end excludes that cue.
     * Cues with a set line are added directly.
     */
    override fun getCues(value: Long): MutableList<Any> {
        val imageCues: MutableList<Any> = ArrayList()
        val bottomAnchoredImageCues = ArrayList<CueInfo>()
        val cues = primary as List<*>
        for (i: Int in 0..<cues.size) {
            val times = secondary as LongArray
            if (times[i * 2] <= value && value < times[i * 2 + 1]) {
                val cue = cues[i] as CueInfo
                val text = cue.cue
                // A line of -Float.MAX_VALUE marks a cue with no line set.
                if (text.line == -Float.MAX_VALUE) {
                    bottomAnchoredImageCues.add(cue)
                } else {
                    imageCues.add(text)
                }
            }
        }

        // Cues without a line are stacked upwards from the bottom in sorted order
        Collections.sort(
            bottomAnchoredImageCues,
            MultiComparator(12)
        )
        // Three such cues get lines -1, -2 and -3 with line type 1, in their sorted order.
        for (i: Int in 0 until bottomAnchoredImageCues.size) {
            val v = bottomAnchoredImageCues[i].cue.buildUpon()
            v.line = (-1 - i).toFloat()
            v.lineType = 1
            imageCues.add(v.build())
        }

        return imageCues
    }

    /**
     * tertiary holds the event times; an index outside 0 until its size fails the argument check.
     */
    override fun getEventTime(i: Int): Long {
        Assertions.checkArgument(i >= 0)
        Assertions.checkArgument(i < (tertiary as LongArray).size)
        return (tertiary as LongArray)[i]
    }

    override fun getEventTimeCount(): Int {
        return (tertiary as LongArray).size
    }

    /**
     * Runs a ceiling binary search over the times in tertiary. A result at or past the array size
     * means no later event and becomes -1; for example, times {0, 100} with a value of 150 give 2,
     * and so -1.
     */
    override fun getNextEventTimeIndex(value : Long): Int {
        val filteredIndex =
            Util.binarySearchCeil(tertiary as LongArray, value, false)
        return if (filteredIndex < (tertiary as LongArray).size) filteredIndex else -1
    }

    /**
     * Builds a report from the counters set up by the default integer constructor. primary counts
     * all view obtaining, tertiary maps each view name to its blocking-obtain counter, and
     * secondary counts long requests. Totals are divided by 1000 for the µs keys, so a total of
     * 4,500,000 over 3 calls gives an average of 1,500,000, reported as 1500.
     */
    fun collectViewStats() : HashMap<String, Any> {
        val stats = HashMap<String, Any>()
        stats["view obtaining - total count"] = (primary as TimeCounter).count
        stats["view obtaining - total time (\u00b5s)"] =
            iILLIILii_2.boxLong((primary as TimeCounter).totalTime / 1000L)


        val iterator: Iterator<Map.Entry<String, TimeCounter>> =
            (tertiary as ArrayMap<String, TimeCounter>).entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val next = entry.value
            // A name with a count of 0 is left out of the report, and so is the long-request
            // section when its count is 0.
            if (next.count > 0) {
                stats["blocking view obtaining for ${entry.key} - count"] =
                    next.count
                var avgTime = 0L
                if (next.count != 0) {
                    avgTime = next.totalTime / next.count
                }
                stats["blocking view obtaining for ${entry.key} - avg time (\u00b5s)"] =
                    iILLIILii_2.boxLong(avgTime / 1000L)
            }
        }

        val next2: TimeCounter = (secondary as TimeCounter)
        if (next2.count > 0) {
            stats["long view requests - count"] =
                next2.count
            stats["long view requests - avg time (\u00b5s)"] =
                iILLIILii_2.boxLong(
                    (if (next2.count != 0) next2.totalTime / next2.count else 0L) / 1000L
                )
        }

        return stats
    }


    /**
     * Keeps the adjuster that consume uses for timing, generates a fresh track id, opens a track
     * with that id and type 5, and announces the Format from primary on it. This must happen
     * before consume, which writes to that track.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        secondary = timestampAdjuster
        idGenerator.generateNewId()
        idGenerator.maybeThrowUninitializedError()
        tertiary = extractorOutput.track(
            idGenerator.trackId, 5
        )
        (tertiary as TrackOutput
                ).format((primary as Format))
    }

    /**
     * Ends the pending login with an error. The message is "Caught exception", followed by ": "
     * and the error's message when it has one, as in "Caught exception: timeout".
     */
    override fun onGraphMeFailure(error : IILiiIiLIi1i_2?) {
        var loginClient = (secondary as GetTokenLoginMethodHandler).loginClient
        var pendingRequest = (secondary as GetTokenLoginMethodHandler).loginClient.pendingRequest
        var errorMessage = error?.message
        var messageParts = ArrayList<String?>()
        messageParts.add("Caught exception")
        if (errorMessage != null) { messageParts.add(errorMessage) }
        var message = TextUtils.join(": ", messageParts)
        loginClient.complete(LoginClient.Result(pendingRequest, ILIi1L11I1l_2.ERROR, null, message, null,))
    }

    /**
     * Builds the native ad view only when the title, body and action templates and the asset entry
     * at key 3 all exist; if any is missing, it returns null before any state changes. Otherwise
     * it replaces any previous ad, keeps the new scope in tertiary and the new ad in secondary,
     * forwards ad events to a collector that holds the error and completion callbacks, starts the
     * ad and wraps the content in a composable view.
     */
    override fun iLIIL1IiL1i(
        context: Context,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.IIILLlIi1IilI_2,
        assets: Il1iIlL1L_2,
        onAssetClick: Callback,
        onVastCompletionStatus : Callback,
        clickthroughEnabled: Boolean,
        viewVisibilityTracker: com.facebook.appevents.ilLLiIilIIl_2,
        onPrivacyClick: iilLiILi_2,
        onError: ErrorCallback,
    ): ComposeView? {
        val a =
            AssetTemplates.titleTemplate(
                assets,
                onAssetClick
            ) ?: return null
        val c =
            AssetTemplates.bodyTemplate(
                assets,
                onAssetClick
            ) ?: return null
        val d =
            AssetTemplates.actionTemplate(assets, onAssetClick)
                ?: return null
        val e = assets.assets[3] as II1LlI1i_2? ?: return null
        // Runs before the new assignments so that the old ad and scope are released instead of
        // being overwritten.
        this.destroy()
        val scope = MainScope()
        this.tertiary = scope
        val f: IlLL1ILilL_2 =
            VastAds.createVastAd(
                e.vastTag,
                this.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ii11Iii1LII1l,
                context,
                customUserEventBuilderService,
                true,
                false,
                0,
                0,
                0,
                false,
                false
            )
        this.secondary = f
        val g = f.ad
        val h = com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.IIILLlIi1IilI_2(
            onError,
            onVastCompletionStatus,
            null
        )
        // Collection runs in the new scope, so destroy stops it by cancelling that scope.
        g.onEach { h.emit(it) }.launchIn(scope)
        f.start()
        val uiContent =
            com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.IlLL11iiiIlLL_2(
                f,
                e,
                onAssetClick,
                a,
                assets,
                c,
                d,
                clickthroughEnabled,
                onPrivacyClick,
                viewVisibilityTracker
            )
        return iiIliILiIL_2.IlLL11iiiIlLL(context, composableLambdaInstance(1684208511, true, uiContent))
    }

    /**
     * Fits the rounded path in primary to the current size of the helper's view, using the RectF
     * in secondary as scratch. radii must not be null, because the non-null assertion throws, and
     * the path gets a cloned copy; Path.addRoundRect expects eight values, two per corner.
     */
    fun updateRoundRectPath(radii: FloatArray?) {
        var w = (secondary as RectF)
        w.set(
            0f, 0f,
            (tertiary as RoundedViewHelper).view.width.toFloat(),
            (tertiary as RoundedViewHelper).view.height.toFloat()
        )

        val roundedPath = (primary as Path)
        roundedPath.reset()
        roundedPath.addRoundRect(w, radii!!.clone(), Path.Direction.CW)
        roundedPath.close()
    }

    /**
     * Stores the returned id under the user-id extra in the Bundle from primary and completes the
     * request held in tertiary. A missing id throws JSONException, which is reported as an error
     * in the same message format as onGraphMeFailure. A null obj stores a null id.
     */
    override fun onGraphMeSuccess(obj: JSONObject?) {
        val bundle = primary as Bundle
        val handler = secondary as GetTokenLoginMethodHandler
        try {
            var userId = obj?.getString("id")
            bundle.putString("com.facebook.platform.extra.USER_ID", userId)
            handler.complete(tertiary as LoginClient.Request, bundle)
        } catch (ex: JSONException) {
            var loginClient = handler.loginClient
            var pendingRequest = handler.loginClient.pendingRequest
            var errorMessage = ex.message

            var errorBuilder = ArrayList<String?>()
            errorBuilder.add("Caught exception")
            if (errorMessage != null) { errorBuilder.add(errorMessage) }
            var errorMsg = TextUtils.join(": ", errorBuilder)
            loginClient.complete(LoginClient.Result(pendingRequest, ILIi1L11I1l_2.ERROR, null, errorMsg, null,))
        }
    }

    /**
     * Passes the converted error to the callback in primary; a RemoteException from that call is
     * only logged.
     */
    override fun onFailure(adError: AdError) {
        try {
            ((primary as zzbra)).zzf(adError.zza())
        } catch (e: RemoteException) {
            zzo.zzh("", e)
        }
    }

    /**
     * A null result is logged, reported through the callback in primary, and returns null.
     * Otherwise the ad is stored on the object in tertiary, the callback is notified, and a new
     * object built from secondary with selector 12 is returned; a RemoteException is logged
     * without stopping that path.
     */
    override fun onSuccess(adapterResult: Any?) : Any? {
        val a = adapterResult as MediationRewardedAd?
        val adapterError = primary as zzbra?
        if (a == null) {
            zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            try {
                adapterError!!.zze("Adapter returned null.")
            } catch (e: RemoteException) {
                zzo.zzh("", e)
            }
            return null
        }
        try {
            (tertiary as zzbrq).rewardedAd = a
            adapterError!!.zzg()
        } catch (e: RemoteException) {
            zzo.zzh("", e)
        }
        return iILL1IiilL1i1_2(secondary as zzbpk, 12)
    }


    /**
     * Builder step: stores its argument and returns this so calls can chain; zzc reads the stored
     * value.
     */
    override fun zza(zzcvc1: zzcvc) : zzab {
        secondary = zzcvc1
        return this
    }

    /**
     * Builder step: stores its argument and returns this; zzc reads the stored value.
     */
    override fun zzb(zzaz1: zzaz) : zzab{
        tertiary = zzaz1
        return this
    }

    /**
     * Passes each value stored by zza and zzb, with its class, to zzhez.zzc, then builds the
     * result from primary, those values and new zzcue and zzdsl objects.
     */
    override fun zzc() : zzac {
        zzhez.zzc(
            secondary as zzcvc, zzcvc::class.java
        )
        zzhez.zzc(
            tertiary as zzaz, zzaz::class.java
        )
        val zzaz1 = tertiary as zzaz
        zzcsf()
        val zzcue1 = zzcue()
        val zzdsl1 = zzdsl()
        return i1II1L1ILI_2(
            primary as illI11111l1I1_2,
            zzaz1,
            zzcue1, zzdsl1,
            secondary as zzcvc
        )
    }

    override fun zza_4() : zzay {
        return (tertiary as zzdi).zza() as zzay
    }

    /**
     * Wraps the message in an AdError with code 0 and domain "undefined", then takes the AdError
     * path.
     */
    override fun onFailure(message : String) {
        onFailure(AdError(0, message, "undefined"))
    }

    /**
     * Under the lock of the object in tertiary, sets engineState to 1 and calls zzb on primary.
     * Only when the zzbee.zzd flag reads true and a tracer exists does it record the failure text
     * on the trace in secondary and pass the trace's result to the tracer. The last log line is
     * written after the lock is released.
     */
    override fun zza() {
        zze.zza("loadNewJavascriptEngine (failure): Trying to acquire lock")
        synchronized((tertiary as zzbns).lock) {
            zze.zza("loadNewJavascriptEngine (failure): Lock acquired")
            (tertiary as zzbns).engineState = 1
            zze.zza("Failed loading new engine. Marking new engine destroyable.")
            (primary as zzbnr).zzb()
            if (zzbee.zzd.zze() as Boolean) {
                val engineTracer: zzfhk? = (tertiary as zzbns).engineTracer
                if (engineTracer != null) {
                    val engineTrace = secondary as zzfgw
                    engineTrace.zzc("Failed loading new engine")
                    engineTrace.zzg(false)
                    engineTracer.zzb(engineTrace.zzm())
                }
            }
        }
        zze.zza("loadNewJavascriptEngine (failure): Lock released")
    }

    companion object {
        // Marker for a timestamp that has not been set
        private const val TIME_UNSET = -9223372036854775807L
    }
}
