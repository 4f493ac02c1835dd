// Stand-ins for InMobi's banner (keeps the callbacks it is handed) and ad meta info.
package com.inmobi.ads

class InMobiBanner {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(banner: InMobiBanner?, callback: Function0<*>?) { banner?.handed?.add(callback) }
    }
}

class AdMetaInfo
