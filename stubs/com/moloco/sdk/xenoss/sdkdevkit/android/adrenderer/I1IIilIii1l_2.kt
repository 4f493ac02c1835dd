// Stand-in for the Moloco VAST tracker the ad events go to: it keeps mute changes, skips and
// progress values.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class I1IIilIii1l_2 {
    @JvmField val mutes = ArrayList<Boolean>()
    @JvmField var skips = 0
    @JvmField val progress = ArrayList<Int>()

    fun a(muted: Boolean) { mutes.add(muted) }
    fun a() { skips++ }
    fun trackProgress(position: Int) { progress.add(position) }
}
