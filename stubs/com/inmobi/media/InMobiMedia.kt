// Stand-ins for InMobi's internal classes (ad services are not rebuilt): helpers and instances keep
// what they are handed.
package com.inmobi.media

import android.content.Context
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo

class E0
class N4
class N5
class Rc
class U9
class V1
class Xb
class k
class p1
class s0
class z7

open class Handed {
    @JvmField val handed = ArrayList<Any?>()
}

object R5 : Handed() {
    @JvmStatic fun a(map: LinkedHashMap<*, *>, value: N5) { handed.add(map to value) }
}

class V0 : Handed() {
    companion object {
        @JvmStatic fun a(context: Context, target: V0) { target.handed.add(context) }
    }
}

object V9 : Handed() {
    @JvmStatic fun a(callback: Function1<Any?, Any?>, value: U9) { handed.add(callback(value)) }
}

object f1 : Handed() {
    @JvmStatic fun b(target: k, value: String) { handed.add(target to value) }
}

object h2 : Handed() {
    @JvmStatic fun a(target: V1, value: N4) { handed.add(target to value) }
}

class k2 : Handed() {
    companion object {
        @JvmStatic fun a(target: k2, parent: ViewGroup) { target.handed.add(parent) }
    }
}

class l7 : Handed() {
    companion object {
        @JvmStatic fun a(target: l7, value: Rc) { target.handed.add(value) }
    }
}

class m6 : Handed() {
    companion object {
        @JvmStatic fun a(target: m6, context: Context) { target.handed.add(context) }
    }
}

class nc : Handed() {
    companion object {
        @JvmStatic fun a(target: nc, value: Any?) { target.handed.add(value) }
    }
}

class q1 : Handed() {
    companion object {
        @JvmStatic fun a(target: q1, layout: RelativeLayout) { target.handed.add(layout) }
    }
}

class rc : Handed() {
    companion object {
        @JvmStatic fun a(target: rc, info: AdMetaInfo) { target.handed.add(info) }
        @JvmStatic fun a(target: rc, value: p1) { target.handed.add(value) }
        @JvmStatic fun a(target: rc, bytes: ByteArray) { target.handed.add(bytes) }
        @JvmStatic fun a(target: rc, value: String) { target.handed.add(value) }
        @JvmStatic fun a(target: rc, value: Xb) { target.handed.add(value) }
    }
}

object v3 : Handed() {
    @JvmStatic fun b(insets: WindowInsets, context: Context) { handed.add(insets) }
    @JvmStatic fun a(map: Map<*, *>, context: Context) { handed.add(map) }
    @JvmStatic fun a(value: Int, context: Context) { handed.add(value) }
}

object w0 : Handed() {
    @JvmStatic fun a(target: z7, value: E0) { handed.add(target to value) }
}

class w5 : Handed() {
    companion object {
        @JvmStatic fun a(target: w5, value: s0) { target.handed.add(value) }
    }
}

class ya : Handed() {
    companion object {
        @JvmStatic fun a(target: ya, value: String) { target.handed.add(value) }
    }
}
