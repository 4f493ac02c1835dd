/*
 * Defers one of two static LevelPlayNativeAd calls, passing the stored ad and AdInfo; the kind
 * value picks which call runs.
 */
package app.ads;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class AdEventRunnable implements Runnable {

    public final int kind;
    public final LevelPlayNativeAd ad;
    public final AdInfo info;

    public AdEventRunnable(LevelPlayNativeAd ad, AdInfo info, int kind) {
        this. kind = kind;
        this.ad = ad;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 runs IIILLlIi1IilI; every other value, negative ones included, runs iilLiILi.
        switch (kind) {
            case 0:
                LevelPlayNativeAd.IIILLlIi1IilI(ad, info);
                break;
            default:
                LevelPlayNativeAd.iilLiILi(ad, info);
                break;
        }
    }
}
