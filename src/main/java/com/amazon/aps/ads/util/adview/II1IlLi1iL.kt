/*
 * Runs one of many small deferred jobs on whatever thread executes this Runnable, picked by the
 * integer kind, with target and argument cast to the types that branch expects. Most branches hand
 * the pair straight to a static helper on another SDK class. A few hold their own logic: finishing
 * Facebook access-token refreshes, queueing and flushing app events, recording which optional
 * libraries are on the classpath, advancing a work queue, and completing Firebase token tasks.
 * Instances keep no other state, so whoever builds one must pair each kind with matching target
 * and argument types, or run throws a ClassCastException.
 */
package com.amazon.aps.ads.util.adview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.I1iIIilLII1ii_2
import com.facebook.appevents.I1IIilIii1l_2
import com.facebook.appevents.IILiiIiLIi1i_2
import com.facebook.appevents.IiiiiI1li_2
import com.facebook.appevents.IlLL1ILilL_2
import com.facebook.iILlIl1IilI1i_2
import com.facebook.il1I1IlL11_2
import com.facebook.internal.i1i1ilL_2
import com.facebook.internal.iIl11IIllIli_2
import com.facebook.login.ILIlLiLl1I_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.sdk.controller.v
import com.maticoo.sdk.core.AbstractAdsManager
import com.maticoo.sdk.utils.event.Event
import com.maticoo.sdk.utils.event.EventReportManager
import com.maticoo.sdk.videocache.ProxyCacheException
import com.maticoo.sdk.videocache.preload.PreloadHelper
import com.maticoo.sdk.videocache.preload.PreloadTaskRunnable
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.core.util.fi.Consumer

import app.crashshield.CrashShield

import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

// Runs the task selected by kind with the two stored arguments.
class II1IlLi1iL(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each branch casts before doing any work, so a mismatched pair fails at once. A non-null cast
     * such as argument as String also throws when the argument is null.
     */
    override fun run() {
        // Codes 0 to 28 each have a branch. Any other value, negative ones included, falls through
        // to the else branch and is treated as a Context with an Intent.
        when (kind) {
            0 -> iLlll1lIIL.i1iL1ILlll1lL(target as iLlll1lIIL?, argument as String)
            // Kinds 0 to 5 accept a null target because their target casts are nullable. Kind 6
            // and later need a non-null target.
            1 -> AppLovinFullscreenActivity.i1iL1ILlll1lL(target as AppLovinFullscreenActivity?, argument as Long?)
            2 -> a.ILill1111LIIi(target as a?, argument as AppLovinAd)
            3 -> a.i1lLLiILI(target as a?, argument as MotionEvent)
            4 -> a.iILLIILii(target as a?, argument as WebView)
            5 -> b.i1iL1ILlll1lL(target as b?, argument as AppLovinNativeAdImpl)
            6 -> AppLovinAdapterAdViewListener.i1lLLiILI(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            // Kind 7 finishes a batch of token refreshes. It first notifies every queued callback,
            // then applies each refresh result in list order.
            7 -> {
                val callbacks = target as ArrayList<Pair<I1iIIilLII1ii_2, iILlIl1IilI1i_2?>>
                val requests = argument as il1I1IlL11_2
                val callback = callbacks.iterator()
                while (callback.hasNext()) {
                    // Each pair's first element receives its second element. The second element is
                    // cast to a non-null type here.
                    val pair = callback.next() as Pair<*, *>
                    (pair.first as I1iIIilLII1ii_2).onCompleted(pair.second as iILlIl1IilI1i_2)
                }
                val request = requests.requests.iterator()
                while (request.hasNext()) {
                    val item = request.next() as com.facebook.i1iL1ILlll1lL_2
                    item.let {
                        // The request's fields are read into locals once, before any token work,
                        // so the code below uses a single consistent snapshot.
                        val oldAccessToken = it.accessToken
                        val refreshResult: com.facebook.IIILLlIi1IilI_2 = it.refreshResult
                        val permissionsCallSucceeded: AtomicBoolean = it.permissionsCallSucceeded
                        val permissions: Set<String> = it.permissions
                        val declinedPermissions: Set<String> = it.declinedPermissions
                        var expiredPermissions: Set<String> = it.expiredPermissions
                        val tokenManager: com.facebook.iilLiILi_2 = it.tokenManager
                        // A null token means the refresh returned no new token string, so the old
                        // token's string is reused in the constructor below.
                        val newToken: String? = refreshResult.accessToken as String?
                        val expiresAt: Int = refreshResult.expiresAt
                        val dataAccessExpiration: Long? = refreshResult.dataAccessExpirationTime as Long?
                        val graphDomain: String? = refreshResult.graphDomain as String?
                        try {
                            val managerHolder = com.facebook.iilLiILi_2.II1IlLi1iL
                            // With no current token nothing is rebuilt, but the finally block
                            // still clears the in-progress flag.
                            if (managerHolder.getInstance().currentAccessToken != null) {
                                val currentAccessToken: AccessToken? = managerHolder.getInstance().currentAccessToken
                                // Only refresh while the same user's token is still current
                                if (currentAccessToken?.userId == oldAccessToken.userId) {
                                    // A token is rebuilt only when something came back: a
                                    // successful permissions call, a new token string, or a
                                    // non-zero absolute expiry.
                                    if (permissionsCallSucceeded.get() || newToken != null || expiresAt != 0) {
                                        val date: Date
                                        if (expiresAt != 0) {
                                            // expiresAt is in seconds and stored as an Int, so it
                                            // is widened to Long before multiplying. Without that,
                                            // a value like 2,000,000,000 times 1000 would overflow
                                            // Int.
                                            date = Date(expiresAt.toLong() * 1000L)
                                        } else {
                                            date = if (refreshResult.expiresIn != 0) {
                                                // A relative expiry is added to the current time.
                                                // For example, expiresIn of 3600 gives now plus
                                                // 3,600,000 ms, one hour later. If both values are
                                                // zero, the old expiry is kept.
                                                Date(Date().time + (refreshResult.expiresIn.toLong() * 1000L))
                                            } else {
                                                oldAccessToken.expires
                                            }
                                        }
                                        // The three permission sets are replaced only when the
                                        // permissions call succeeded. Application id, user id and
                                        // source always come from the old token, and the refresh
                                        // time is set to now.
                                        val accessToken = AccessToken(
                                            newToken ?: oldAccessToken.token,
                                            oldAccessToken.applicationId,
                                            oldAccessToken.userId,
                                            if (permissionsCallSucceeded.get()) permissions else oldAccessToken.permissions,
                                            if (permissionsCallSucceeded.get()) declinedPermissions else oldAccessToken.declinedPermissions,
                                            if (permissionsCallSucceeded.get().not()) oldAccessToken.expiredPermissions else expiredPermissions,
                                            oldAccessToken.source,
                                            date,
                                            Date(),
                                            if (dataAccessExpiration != null) Date(dataAccessExpiration * 1000L) else oldAccessToken.dataAccessExpiration,
                                            graphDomain ?: oldAccessToken.graphDomain
                                        )
                                        // The rebuilt token replaces the current one only after
                                        // all fallbacks have been resolved.
                                        managerHolder.getInstance().setCurrentAccessToken(
                                            accessToken,
                                            true
                                        )
                                    }
                                }
                            }
                        } finally {
                            // This runs even if the rebuild throws, so a failed refresh never
                            // leaves the flag stuck and blocks later refreshes.
                            tokenManager.refreshInProgress.set(false)
                        }
                    }
                }
            }
            // Kind 8 adds one app event for the given key, then either flushes at once or makes
            // sure a delayed flush is pending.
            8 -> {
                target as com.facebook.appevents.i1iL1ILlll1lL_2
                argument as com.facebook.appevents.iilLiILi_2
                // The whole branch is skipped while CrashShield marks the event-queue class as
                // crashing. Throwables are reported below instead of escaping.
                if (!CrashShield.isObjectCrashing(com.facebook.appevents.iLIIIIilI1ilI::class.java)) {
                    try {
                        val eventStore = com.facebook.appevents.iLIIIIilI1ilI.eventStore
                        // The lookup and the add share one lock on the store, so concurrent adds
                        // do not interleave. If getEventsFor returns null, the event is dropped.
                        synchronized(eventStore) {
                            eventStore.getEventsFor(target)?.let {
                                it.addEvent(argument)
                            }
                        }
                        // An immediate flush needs more than 100 stored events and a flush
                        // behavior other than EXPLICIT_ONLY. For example, 101 events flush now,
                        // while 100 wait for the timer.
                        if (IlLL1ILilL_2.flushBehavior != com.facebook.appevents.iILLIILii_2.EXPLICIT_ONLY
                            && com.facebook.appevents.iLIIIIilI1ilI.eventStore.getEventCount() > 100
                        ) {
                            com.facebook.appevents.iLIIIIilI1ilI.flush(IiiiiI1li_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.iLIIIIilI1ilI.scheduledFuture == null) {
                            com.facebook.appevents.iLIIIIilI1ilI.scheduledFuture = com.facebook.appevents.iLIIIIilI1ilI.singleThreadExecutor.schedule(
                                com.facebook.appevents.iLIIIIilI1ilI.flushRunnable,
                                15,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.iLIIIIilI1ilI::class.java, e)
                    }
                }
            }
            9 -> {
                target as com.facebook.appevents.i1iL1ILlll1lL_2
                argument as I1IIilIii1l_2
                if (!CrashShield.isObjectCrashing(com.facebook.appevents.iLIIIIilI1ilI::class.java)) {
                    try {
                        // Kind 9 writes the target's events to storage under the same CrashShield
                        // guard as kind 8.
                        com.facebook.appevents.iLIIL1IiL1i.persistEvents(target, argument)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.iLIIIIilI1ilI::class.java, e)
                    }
                }
            }
            // Kind 10 records which optional libraries can be loaded. It logs an initialize event
            // only when that set differs from the one last stored.
            10 -> {
                val context = target as Context
                val logger = argument as IILiiIiLIi1i_2
                val params = Bundle()
                var coreLibInt = 0
                // This array and the key names below are matched by index. Entry i decides both
                // its Bundle key and bit i of the mask.
                val sdks = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val wantedNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var i = 0
                // The bound 11 is the length of both arrays. Adding a library means changing both
                // arrays and this literal together.
                while (i < 11) {
                    val sdk = sdks[i]
                    val keyName = wantedNames[i]
                    try {
                        // Only ClassNotFoundException marks a library as absent. Other loading
                        // errors propagate out of run.
                        Class.forName(sdk)
                        params.putInt(keyName, 1)
                        // For example, if only Core and Login are present, bits 0 and 1 are set,
                        // so the mask is 3 and the Bundle holds core_lib_included and
                        // login_lib_included set to 1.
                        coreLibInt = coreLibInt or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // library not present
                    }
                    i++
                }
                val prefs = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
                )
                // A mask that was never stored reads as 0, so a first run with no libraries
                // present logs nothing.
                val previousKitsInt = prefs.getInt(
                    "kitsBitmask", 0
                )
                // Comparing against the stored mask sends the event once for each distinct library
                // set, not on every run.
                if (previousKitsInt != coreLibInt) {
                    // apply writes the new mask in the background, before the event is logged.
                    prefs.edit().putInt(
                        "kitsBitmask",
                        coreLibInt
                    ).apply()
                    logger.logSdkEvent(
                        params, "fb_sdk_initialize"
                    )
                }
            }
            // Kind 11 runs a queued work item. The finally block hands control to the next item
            // even if the callback throws, and the exception still propagates afterwards.
            11 -> {
                target as iIl11IIllIli_2
                argument as i1i1ilL_2
                try {
                    (target.callback as Runnable).run()
                } finally {
                    argument.finishItemAndRunNext(target)
                }
            }
            12 -> {
                target as ILIlLiLl1I_2
                argument as Bundle
                // Kind 12 logs a login heartbeat with the given Bundle as parameters, guarded by
                // CrashShield for the login class.
                if (!CrashShield.isObjectCrashing(ILIlLiLl1I_2::class.java)) {
                    try {
                        target.logger.logEventImplicitly(argument, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ILIlLiLl1I_2::class.java, e)
                    }
                }
            }
            13 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                FirebaseMessaging.IIiLLLI1IIi11
                val messaging = target as FirebaseMessaging
                // Kind 13 blocks until a token is available, then completes the task with it. Only
                // an Exception is passed to the task; an Error escapes run.
                try {
                    taskCompletionSource.setResult(messaging.blockingGetToken())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
                return
            }
            14 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val source = target as com.google.firebase.messaging.iILLIILii_2
                try {
                    // Kind 14 completes the task the same way, using the token source's getToken.
                    taskCompletionSource.setResult(source.getToken())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
                return
            }
            15 -> {
                val countDownLatch = argument as CountDownLatch
                // Kind 15 forwards the runnable together with the latch that the thread manager
                // uses.
                IronSourceThreadManager.i1lLLiILI(target as Runnable, countDownLatch)
            }
            16 -> {
                v.i1iL1ILlll1lL(target as v, argument as String)
            }
            17 -> {
                v.r.i1lLLiILI(target as v.r, argument as String)
            }
            // From here each branch only forwards the pair to a static helper and returns. Since
            // nothing follows the when, return just ends run.
            18 -> {
                AbstractAdsManager.i1lLLiILI(target as AbstractAdsManager, argument as View)
                return
            }
            19 -> {
                EventReportManager.i1lLLiILI(target as EventReportManager, argument as Event)
                return
            }
            20 -> {
                PreloadHelper.i1lLLiILI(target as PreloadHelper, argument as String)
                return
            }
            21 -> {
                PreloadTaskRunnable.i1lLLiILI(target as PreloadTaskRunnable, argument as ProxyCacheException)
                return
            }
            22 -> {
                // Here the target is a consumer, not the view model, and the banner view is what
                // it receives.
                BannerViewModel.ilLLiIilIIl(target as Consumer<BannerView>, argument as BannerView)
                return
            }
            23 -> {
                AppBackgroundAwareHandler.i1iL1ILlll1lL(target as AppBackgroundAwareHandler, argument as Runnable)
                return
            }
            24 -> {
                IntentLauncher.i1lLLiILI(target as IntentLauncher, argument as Intent)
                return
            }
            25 -> {
                LinkHandler.i1lLLiILI(target as LinkHandler, argument as List<Nothing>)
                return
            }
            26 -> {
                SmaatoSdkRepository.iILLIILii(target as SmaatoSdkRepository, argument as List<Nothing>)
                return
            }
            27 -> {
                // Kind 27 passes an error to a consumer through the repository's static helper.
                // Kind 28 reverses the roles, with the consumer as the argument.
                SmaatoSdkRepository.IILiiIiLIi1i(target as Consumer<Throwable>, argument as Throwable)
                return
            }
            28 -> {
                SmaatoSdkRepository.I11iLlLIiIi1l(target as SmaatoSdkRepository, argument as Consumer<Any?>)
                return
            }
            else -> {
                // The fallback needs a non-null Context and Intent, so an unknown kind with other
                // argument types throws.
                Intents.i1lLLiILI(target as Context, argument as Intent)
                return
            }
        }
    }
}
