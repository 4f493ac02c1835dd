/*
 * Runs one of thirty actions on a single target object, picking the action by an integer code
 * fixed when the object is built, so one Runnable class can be posted to executors or handlers for
 * many unrelated jobs. Each branch casts target to the type it expects and then calls into that
 * type, or reads its fields. The branches share no state. The cache-trim branch is the only one
 * with real logic: it coordinates with other threads through the target's lock and condition, then
 * deletes files until the directory is within its limits.
 */
package com.facebook.appevents

import app.crashshield.CrashShield
import kotlinx.coroutines.launch
import persistence.SharedPreferencesQueue
import com.facebook.iL1IlIiI_2
import com.facebook.internal.IIiLLLI1IIi11
import com.facebook.internal.ILILilI1l1ll_2
import com.facebook.internal.I1IIilIii1l_2
import com.facebook.internal.II1LlI1i_2
import com.facebook.internal.IiLlLiL_2
import com.facebook.internal.iIiLLLL1IlL_2
import com.facebook.internal.iIll1i11_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.ironsource.environment.thread.IronSourceThreadManager
import com.monetization.ads.mediation.banner.d
import com.monetization.ads.mediation.banner.e
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout
import com.google.firebase.messaging.I1iIIilLII1ii_2
import java.util.PriorityQueue
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several actions on [target], chosen by [methodId].
 */
class iLlll1lIIL(
    val target: Any,
    val methodId: Int
) : Runnable {
    /**
     * Runs once per post. If target is not of the type that the chosen branch casts to, the cast
     * throws ClassCastException before any work is done.
     */
    override fun run() {
        when (methodId) {
             0 -> { target as IiiiiI1li_2
                // Skips the call entirely once CrashShield flags this class as crashing, and
                // hands any throwable to it instead of letting it escape the runnable.
                if (CrashShield.isObjectCrashing(iLIIIIilI1ilI::class.java)) return
                try {
                    iLIIIIilI1ilI.flush(target)
                } catch (th1: Throwable) {
                    CrashShield.handleThrowable(iLIIIIilI1ilI::class.java, th1)
                }
            }

             // Passes target as the argument to a method on its own class rather than calling a
             // method on target itself.
             1 -> IiLlLiL_2.ILill1111LIIi(target as IiLlLiL_2)

             2 -> { target as I1IIilIii1l_2
                // Looks up the value for the target's application id and delivers it to the stored
                // callback on whatever thread runs this Runnable.
                target.callback.onCompleted(II1LlI1i_2.valueFor(target.applicationId))
            }

             3 -> {
                target as iIiLLLL1IlL_2
                val lock = target.lock
                val condition = target.condition
                lock.lock() // Acquire the lock
                try {
                    // The pending flag is cleared under the lock before the trim starts, so a
                    // request made while the trim is running finds the flag false rather than
                    // true.
                    target.isTrimPending = false
                } finally {
                    lock.unlock() // Release the lock
                }

                try {
                    iIll1i11_2.IIILLlIi1IilI.log(
                        iL1IlIiI_2.CACHE,
                        "iIiLLLL1IlL",
                        "trim started"
                    )
                    // Files come out of this queue in the natural order of the ILILilI1l1ll_2
                    // wrapper, so that ordering decides which files are deleted first.
                    val files = PriorityQueue<ILILilI1l1ll_2>()
                    var cachedFileSize: Long = 0
                    var filecount: Long = 0
                    val allFiles =
                        target.directory.listFiles(IIiLLLI1IIi11.excludeBufferFiles)
                    // listFiles returns null when the directory is missing or cannot be read, so
                    // both totals stay zero and the loop below deletes nothing.
                    if (allFiles != null) {
                        for (file in allFiles) {
                            val wrapper = ILILilI1l1ll_2(file)
                            files.add(wrapper)
                            iIll1i11_2.IIILLlIi1IilI.log(
                                iL1IlIiI_2.CACHE,
                                "iIiLLLL1IlL",
                                "  trim considering time=" + wrapper.modified + " name=" + file.name
                            )
                            cachedFileSize += file.length()
                            filecount++
                        }
                    }
                    // Delete files in queue order until both size and count are within limits
                    while ((cachedFileSize > 1024 * 1024) || (filecount > 1024)) {
                        // For example, 1,100 files totalling 900 KB pass the size limit but break
                        // the count limit, so the loop removes 76 files, leaving 1,024.
                        val file = files.remove().file
                        iIll1i11_2.IIILLlIi1IilI.log(
                            iL1IlIiI_2.CACHE,
                            "iIiLLLL1IlL",
                            file.name + "  trim removing "
                        )
                        // The length is subtracted before delete because a deleted file reports a
                        // length of zero. If delete fails, the totals still drop, so the loop can
                        // end while that file is still on disk.
                        cachedFileSize -= file.length()
                        filecount--
                        file.delete()
                    }
                } finally {
                    // Signalling in finally wakes any thread waiting on the condition even when
                    // the trim throws.
                    lock.lock()
                    try {
                        condition.signalAll()
                    } finally {
                        lock.unlock()
                    }
                }
            }

            4 -> { DefaultTimeBar.I1i1lIiIiL
                (target as DefaultTimeBar).IlLL11iiiIlLL(false)
            }

            5 -> { StyledPlayerControlView.iLI11L111
                (target as StyledPlayerControlView).ilLLiIilIIl()
            }

             6 -> { target as SharedPreferencesQueue
                // Holding the queue's monitor stops other code that locks on it from changing the
                // queue while it is written out.
                synchronized(target.queue) {
                    val editor = target.sharedPreferences.edit()
                    val key = target.queueName
                    val delimitedListContainer = StringBuilder()
                    // Every item is followed by the separator, including the last one. Items a and
                    // b with a comma separator are stored as "a,b,".
                    for (part in target.queue) {
                        delimitedListContainer.append(part)
                        delimitedListContainer.append(target.itemSeparator)
                    }
                    // commit writes synchronously and blocks this thread until the preferences are
                    // saved.
                    editor.putString(key, delimitedListContainer.toString()).commit()
                }
            }

             7 -> { target as I1iIIilLII1ii_2
                target.intent.action
                // Completes the target's task with a null result.
                target.taskSource.trySetResult(null)
            }

             8 -> { IronSourceThreadManager.i1iL1ILlll1lL(target as CountDownLatch) }

             9 -> { target as com.moloco.sdk.acm.eventprocessing.iLIIIIilI1ilI
                // Builds a coroutine block from target and launches it in the target's own scope.
                // run returns as soon as the launch is made, without waiting for the block to
                // finish.
                val block = com.moloco.sdk.acm.eventprocessing.iLlll1lIIL(target, null)
                target.scope.launch(block = block)
            }

            // Passes target, cast to d, to a method on class e.
            10 -> { e.i1lLLiILI(target as d) }

            // Hands the listener to a method on the initializer implementation class.
            11 -> { OpenWrapSDKInitializerImpl.i1iL1ILlll1lL(target as OpenWrapSDKInitializer.Listener) }

            12 -> { (target as GoogleAdvertisingClientInfo).fetchGAIDandTrackingEnabled() }

            13 -> { ProcessLifecycleOwner.IIILLlIi1IilI(target as ProcessLifecycleOwner) }

            14 -> { (target as LocationAwareGdprImpl).checkConsentCountry() }

            15 -> { (target as LocationAwareLgpdImpl).checkConsentCountry() }

            16 -> { ViewVisibilityObserver.i1iL1ILlll1lL(target as ViewVisibilityObserver) }

            17 -> { OMWebViewViewabilityTracker.i1lLLiILI(target as OMWebViewViewabilityTracker) }

            18 -> { AppBackgroundAwareScheduler.i1lLLiILI(target as AppBackgroundAwareScheduler) }

            // Of the remaining branches, some call a method on the cast target and others pass it
            // to a method on its own class.
            19 -> { (target as InterstitialCsmAdLoader).loadAd() }

            20 -> { (target as NativeAdViewModel).launchPrivacyUrl() }

            21 -> { (target as RewardedCsmAdLoader).loadAd() }

            22 -> { RewardedAdDelegate.iILLIILii(target as RewardedAdDelegate) }

            23 -> { (target as VastVideoPlayer).onCloseClicked() }

            24 -> { UnityAdsImplementation.i1iL1ILlll1lL(target as IUnityAdsTokenListener) }

            25 -> { BiddingBaseManager.IIILLlIi1IilI(target as BiddingBaseManager) }

            26 -> { ShowOperationState.i1lLLiILI(target as ShowOperationState) }

            27 -> { BannerView.i1lLLiILI(target as BannerView) }

            28 -> { ScarBannerContainer.i1lLLiILI(target as ScarBannerContainer) }

            else -> { (target as ViewPagerFixedSizeLayout).requestLayout() }
        }
    }
}
