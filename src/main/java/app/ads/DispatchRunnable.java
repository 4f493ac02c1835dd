/*
 * Packs a deferred call into a Runnable: the constructor stores a kind number, a receiver and one
 * argument, and run() switches on kind, casts both objects to the types that branch expects and
 * makes a single call. Kinds 0 to 7 reach a LevelPlay native ad, an upload task, a
 * JobInfoSchedulerService, AppMetrica internals and a BidMachine class; kinds 8 upward reach
 * BidMachine GAM adapter classes in the v21_0_0, v22_0_0 and v23_0_0 packages. The creator and
 * run() must agree on the kind, since a mismatched target or argument fails with
 * ClassCastException inside run().
 */
package app.ads;

import transport.Priority;

import runtime.UploadRuntime;
import runtime.DeliveryContext;

import util.ValueHolder;

import android.app.job.JobParameters;
import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

import tasks.UploadTask;

import io.appmetrica.analytics.impl.E0;
import io.appmetrica.analytics.impl.T;
import io.appmetrica.analytics.impl.q0;
import io.appmetrica.analytics.impl.r4;
import io.appmetrica.analytics.impl.x0;
import io.appmetrica.analytics.impl.yb;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.bidmachine.ads.networks.gam_dynamic.IiIIL11IIlL1l_2;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.Ill1L1lILi1_2;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.iILLIILii_2;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.iLIIIIilI1ilI;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.iLlll1lIIL;
import io.bidmachine.iLIiiLL1lLI_2;
import io.bidmachine.protobuf.Waterfall;

import java.util.concurrent.CountDownLatch;

/**
 * All fields are final and set once, so an instance built on one thread can run on another; run()
 * does not clear them, so running it twice repeats the call.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Branch selector: 0 to 28 each have their own case, and any other value falls to the default
     * v23_0_0 AdValue branch.
     */
    public final int kind;
    /**
     * Receiver, or first argument, of the call; the class it must have depends on kind.
     */
    public final Object target;
    /**
     * Payload for the call: an error, ad, AdValue, Context, JobParameters, AdUnit or, for kind 1,
     * a CountDownLatch.
     */
    public final Object argument;

    /**
     * Argument order is kind, target, argument, unlike AdEventRunnable, which takes the kind last.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                LevelPlayNativeAd.IlLL11iiiIlLL((LevelPlayNativeAd) target,
                        (IronSourceError) argument);
                break;
            // Sends the task's delivery context to the upload runtime at top priority, then
            // releases whoever waits on the latch.
            case 1: {
                UploadTask task = (UploadTask) target;
                // Throws NullPointerException for a null task; this sits outside the try, so the
                // target must be non-null for the latch below to be released.
                task.getClass();
                try {
                    // contextHolder.value must hold a DeliveryContext, or the cast throws and the
                    // catch below skips the upload.
                    ValueHolder container = task.contextHolder;
                    Priority priority = Priority.HIGHEST;
                    DeliveryContext listener = ((DeliveryContext) container.value)
                            .withPriority(priority);
                    // Uploads through the shared UploadRuntime instance; any Exception from the
                    // lookup, the cast or the upload is dropped, and the run goes on to the latch.
                    UploadRuntime.getInstance().uploader
                            .upload(listener, 1);
                } catch (Exception ignored) {
                }
                // Counted down after the try whether or not the upload threw, so a thread in
                // latch.await() is freed on failure too; an Error, which the catch does not cover,
                // would skip this.
                CountDownLatch latch = ((CountDownLatch) argument);
                latch.countDown();
                break;
            }
            // Reports the job done to JobScheduler with wantsReschedule false, so the system does
            // not retry these parameters.
            case 2:
                int unusedValue = JobInfoSchedulerService.ILIlLiLl1I;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument,
                        false);
                break;
            // Kinds 3 to 7 forward target and argument to methods of AppMetrica impl classes and,
            // for kind 7, a BidMachine class, with no further work here.
            case 3:
                E0.a((E0) target, (PluginErrorDetails) argument);
                break;
            case 4:
                ((q0) target).a((r4) argument);
                break;
            case 5:
                x0.a((x0) target, (Context) argument);
                break;
            case 6:
                yb.a((yb) target, (T) argument);
                break;
            case 7:
                iLIiiLL1lLI_2.IIILLlIi1IilI((iLIiiLL1lLI_2) target, (Context) argument);
                break;
            case 8:
                // Kinds 8 to 28 and the default each pair one GAM adapter class with a load error,
                // an AdValue, an interstitial or a rewarded ad; kind 8 hands the waterfall AdUnit
                // to the dynamic adapter entry class.
                Waterfall.Configuration.AdUnit adUnit = (Waterfall.Configuration.AdUnit) argument;
                IiIIL11IIlL1l_2.IIILLlIi1IilI((IiIIL11IIlL1l_2) target, adUnit);
                break;
            case 9:
                // Kinds 9 to 16 target classes in the v21_0_0 package, 17 to 24 in v22_0_0, and 25
                // onward in v23_0_0; the same short class name in two packages is a different
                // type, so each fully qualified cast must match its package.
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.IIILLlIi1IilI_2
                        .i1iL1ILlll1lL(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.IIILLlIi1IilI_2) target,
                                (LoadAdError) argument);
                break;
            case 10:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.IlLL11iiiIlLL_2
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.IlLL11iiiIlLL_2) target,
                                (AdValue) argument);
                break;
            case 11:
                iLlll1lIIL.i1lLLiILI((iLlll1lIIL) target,
                        (AdManagerInterstitialAd) argument);
                break;
            case 12:
                iLlll1lIIL.i1iL1ILlll1lL((iLlll1lIIL) target, (LoadAdError) argument);
                break;
            case 13:
                iLIIIIilI1ilI.i1lLLiILI((iLIIIIilI1ilI) target, (AdValue) argument);
                break;
            case 14:
                iILLIILii_2.i1iL1ILlll1lL((iILLIILii_2) target, (LoadAdError) argument);
                break;
            case 15:
                iILLIILii_2.i1lLLiILI((iILLIILii_2) target, (RewardedAd) argument);
                break;
            case 16:
                Ill1L1lILi1_2.i1lLLiILI((Ill1L1lILi1_2) target, (AdValue) argument);
                break;
            case 17:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.IIILLlIi1IilI_2
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.IIILLlIi1IilI_2) target,
                                (LoadAdError) argument);
                break;
            case 18:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.IlLL11iiiIlLL_2
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.IlLL11iiiIlLL_2) target,
                                (AdValue) argument);
                break;
            case 19:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iLlll1lIIL
                        .i1iL1ILlll1lL(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iLlll1lIIL) target,
                                (LoadAdError) argument);
                break;
            case 20:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iLlll1lIIL
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iLlll1lIIL) target,
                                (AdManagerInterstitialAd) argument);
                break;
            case 21:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iLIIIIilI1ilI
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iLIIIIilI1ilI) target,
                                (AdValue) argument);
                break;
            case 22:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iILLIILii_2
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iILLIILii_2) target,
                                (RewardedAd) argument);
                break;
            case 23:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iILLIILii_2
                        .i1iL1ILlll1lL(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.iILLIILii_2) target,
                                (LoadAdError) argument);
                break;
            case 24:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.Ill1L1lILi1_2
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.Ill1L1lILi1_2) target,
                                (AdValue) argument);
                break;
            case 25:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.IIILLlIi1IilI_2
                        .i1iL1ILlll1lL(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.IIILLlIi1IilI_2) target,
                                (LoadAdError) argument);
                break;
            case 26:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.IlLL11iiiIlLL_2
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.IlLL11iiiIlLL_2) target,
                                (AdValue) argument);
                break;
            case 27:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.iLlll1lIIL
                        .i1iL1ILlll1lL(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.iLlll1lIIL) target,
                                (AdManagerInterstitialAd) argument);
                break;
            case 28:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.iLlll1lIIL
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.iLlll1lIIL) target,
                                (LoadAdError) argument);
                break;
            // Catches every kind not listed, so a new kind needs its own case above; otherwise it
            // is cast for a v23_0_0 AdValue call and may throw ClassCastException.
            default:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.iLIIIIilI1ilI
                        .i1lLLiILI(
                                (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.iLIIIIilI1ilI) target,
                                (AdValue) argument);
                break;
        }
    }
}
