/*
 * Packs many small zero-argument actions into one Function0 type, picking the action by an integer
 * kind fixed at construction. Each call to invoke casts the stored target to the type that kind
 * expects, then reads a value, builds an object or fires a callback on it. Branches that only
 * cause side effects return Unit, so callers must know per kind what comes back. The class holds
 * no state beyond target and kind, and it does not cache results: each invoke repeats the work.
 */
package app.ads.dispatch

import app.ads.feed.SystemFlag
import app.calendar.CalendarConfig
import app.callbacks.ArgCallback
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import app.datastore.DataStoreWrapper
import app.db.DbHolder
import io.ktor.client.engine.HttpClientEngine
import app.errors.ErrorReporter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.holders.Holder
import app.holders.Wrapper
import app.inject.Lazy
import app.owners.CallbackOwner
import app.pager.PagerAdapterHelper
import com.renleria.puzzle.R
import app.resources.ResourcesHost
import app.resources.ResourcesWrapper
import app.storage.ItemFormatter
import app.tasks.DeferredAction
import app.tasks.Launcher
import app.values.ValueHolder
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.datastore.core.DataStore
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iI1L1illl_2
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar

/**
 * The target and kind must match: a target of the wrong type for its kind fails the cast inside
 * invoke with a ClassCastException.
 */
class SwitchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {
    /**
     * Kinds 0 to 27 each have their own branch, and any other kind falls through to the
     * interstitial close-button branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (target as PayloadHolder).payload;
            }
            1 -> {
                // Wraps the host's superclass resources
                return ResourcesWrapper(ResourcesHost.accessSuperResources(target as ResourcesHost));
            }
            2 -> {
                return ArgCallback(
                    target as CallbackOwner, 1
                );
            }
            3 -> {
                // Creates the calendar in the zone set on CalendarConfig, then moves it to the
                // instant held by the target, so the zone changes only the field values and not
                // the instant.
                val cal = Calendar.getInstance(
                    CalendarConfig.zone
                );
                cal.setTimeInMillis((target as CalendarConfig).millis);
                return cal;
            }
            4 -> {
                return DataStoreWrapper(target as DataStore<*>);
            }
            5 -> {
                return (target as ValueHolder).value;
            }
            6 -> {
                val appLinks = (target as Wrapper).kind as com.facebook.applinks.i1iL1ILlll1lL_2;
                val dbHolder = appLinks.dbHolder as DbHolder;
                // Opens the writable database and records the calling thread
                val database = synchronized(dbHolder) {
                    dbHolder.database = dbHolder.helper.writableDatabase;
                    dbHolder.openCount++;
                    dbHolder.threads.add(Thread.currentThread());
                    dbHolder.database!!
                };
                return appLinks.runWithDatabase(database);
            }
            7 -> {
                return (target as Function0<*>).invoke();
            }
            8 -> {
                // debugRaw and debugValue stay null unless the property lookup succeeds, so any
                // failure leaves logging disabled.
                var debugRaw: String? = null;
                var debugValue: String? = null;
                val systemFlagTarget = target as SystemFlag;
                try {
                    // SystemProperties is reached by reflection, so a missing class or method
                    // lands in the catch block.
                    val systemPropertiesClass = Class.forName("android.os.SystemProperties");
                    val get = systemPropertiesClass.getMethod("get", String::class.java);
                    debugRaw = get.invoke(null, "debug.moloco.enable_logs") as String;
                    if (!TextUtils.isEmpty(debugRaw)) {
                        debugValue = debugRaw;
                    }
                } catch (e: java.lang.Exception) {
                    debugValue = debugRaw;
                }
                // parseBoolean is true only for the text true in any case: "TRUE" enables logs,
                // while "1", an empty value or null leave them disabled.
                systemFlagTarget.enabled = java.lang.Boolean.parseBoolean(debugValue);
                return kotlin.Unit;
            }
            9 -> {
                val publisherAdTarget = target as com.moloco.sdk.internal.publisher.IiLlLiL_2;
                // Follows bid, then its response, then the response ext; the first missing link
                // leaves the result null.
                var ortb: Any? = null;
                val bid = publisherAdTarget.bid;
                if (bid != null) {
                    val response = com.moloco.sdk.internal.publisher.IiLlLiL_2.responseFor(publisherAdTarget, bid);
                    if (response != null) {
                        val ext = response.ext;
                        if (ext != null) {
                            ortb = ext.ortb;
                        }
                    }
                }
                return ortb;
            }
            10 -> {
                (target as CompletionHandler).invoke(null);
                return kotlin.Unit;
            }
            11 -> {
                return java.lang.Boolean.valueOf(
                    (target as com.moloco.sdk.internal.services.iLIIL1IiL1i).context.getResources().getBoolean(
                        com.moloco.sdk.iLiili11III.isTablet
                    )
                );
            }
            12 -> {
                val adRenderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iIlIi1LIli_2;
                // Combines two flows with the given transform, and stateIn with
                // SharingStarted.Eagerly starts collecting at once in the renderer's scope,
                // reporting false until the first combined value arrives.
                return (
                    combine(
                        adRenderer.i1i1I11iii1, adRenderer.I1IIilIii1l.II1LlI1i, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Ill1L1lILi1_2(
                            3, null, 1
                        )
                    )).stateIn(adRenderer.I1iIIilLII1ii, SharingStarted.Eagerly, false
                );
            }
            13 -> {
                val stream = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.IIILLlIi1IilI_2;
                // Clears the stream's three references and returns Unit.
                stream.IIILLlIi1IilI = null;
                stream.IlLL11iiiIlLL = null;
                stream.iilLiILi = null;
                return kotlin.Unit;
            }
            14 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.iILlIl1IilI1i_2.create(target as Context);
            }
            15 -> {
                val nativeAd = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.Il1iIlL1L_2;
                // Joins the four fields with + in this fixed order; if they are strings,
                // reordering them changes the result.
                return (nativeAd.i1lLLiILI + nativeAd.i1iL1ILlll1lL + nativeAd.IIILLlIi1IilI + nativeAd.IlLL11iiiIlLL);
            }
            16 -> {
                val adView = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iiiIILI1Il_2;
                val adShowListener = adView.adShowListener;
                // The listener is optional, so a view without one is a no-op.
                if (adShowListener != null) {
                    adShowListener.a();
                }
                return kotlin.Unit;
            }
            17 -> {
                val adController = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ii1lllllliiI_2;
                val listener = adController.adShowListener;
                if (listener != null) {
                    listener.a();
                }
                return kotlin.Unit;
            }
            18 -> {
                val companion = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi;
                // Clicks at the stored position first, then reports the event, so the event
                // follows the click.
                companion.clickHandler.onClick(companion.clickPosition);
                companion.onEvent(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i1lLLiILI.i1lLLiILI);
                return kotlin.Unit;
            }
            19 -> {
                val renderer = target as iI1L1illl_2;
                return (
                    combine(
                        iI1L1illl_2.IIILLlIi1IilI(renderer), renderer.stateHolder.II1LlI1i, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Ill1L1lILi1_2(
                            3, null, 2
                        )
                    )).stateIn(renderer.scope, SharingStarted.Eagerly, false
                );
            }
            20 -> {
                // The result is an empty string when http.agent is unset or blank, or when reading
                // it throws; the exception is logged and not rethrown.
                var userAgent = ""
                try {
                    val systemUA = System.getProperty("http.agent")
                    if (systemUA != null && !systemUA.isBlank()) {
                        userAgent = systemUA
                    }
                } catch (e: Exception) {
                    MolocoLogger.error("WebBrowserUserAgentService", e.toString())
                }
                return userAgent;
            }
            21 -> {
                val pagerView = target as DivPagerView;
                val recyclerView = pagerView.recyclerView;
                // A pager view without a recycler view yields null rather than a helper.
                return if (recyclerView != null) PagerAdapterHelper(recyclerView, pagerView) else null
            }
            22 -> {
                (target as Launcher).start();
                return kotlin.Unit;
            }
            23 -> {
                (target as DeferredAction).invoke();
                return kotlin.Unit;
            }
            24 -> {
                val lazyHolder = target as Lazy;
                // Resolves the lazy value on each call before reading its holder field.
                return (lazyHolder.get() as Holder).holder;
            }
            25 -> {
                var digest: MessageDigest? = null;
                try {
                    // If MD5 is unavailable the failure is reported through the target's error
                    // reporter and null is returned, so callers must handle a null digest.
                    digest = MessageDigest.getInstance("MD5");
                } catch (e: NoSuchAlgorithmException) {
                    val templateStorage = target as com.moloco.sdk.internal.publisher.i1i1I11iii1_2;
                    val reporter = templateStorage.errorReporter as ErrorReporter;
                    reporter.report(IllegalStateException("Storage cannot work with templates!", e));
                }
                return digest;
            }
            26 -> {
                val supervisorJob = SupervisorJob(null);
                val exceptionHandler = CoroutineExceptionHandler { _, _ -> };
                // The supervisor job keeps one failing child from cancelling its siblings, the
                // empty handler discards uncaught exceptions, and the engine's dispatcher and a
                // fixed name complete the context.
                return supervisorJob.plus(exceptionHandler).plus((target as HttpClientEngine).dispatcher).plus(CoroutineName("ktor-android-context"));
            }
            27 -> {
                val tags = target as List<*>;
                // Uses joinToString's default ", " separator, so the list [a, b] becomes each item
                // formatted by ItemFormatter joined as "a, b".
                return tags.joinToString(transform = ItemFormatter.INSTANCE);
            }
            else -> {
                val activity = target as ApsInterstitialActivity;
                // Builds a close-button image view for the activity from the mraid_close drawable.
                return ImageView(activity).apply { setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.mraid_close)) };
            }
        }
    }
}
