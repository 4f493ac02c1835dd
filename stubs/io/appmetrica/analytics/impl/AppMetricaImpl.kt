// Stand-ins for AppMetrica's internal classes (analytics is not rebuilt): each keeps what it is
// handed, or counts its runs.
package io.appmetrica.analytics.impl

import android.content.Context
import io.appmetrica.analytics.plugins.PluginErrorDetails

class E0 {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(target: E0, details: PluginErrorDetails?) { target.handed.add(details) }
    }
}

class T

class r4

class q0 {
    @JvmField val handed = ArrayList<Any?>()

    fun a(value: r4?) { handed.add(value) }
}

class x0 {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(target: x0, context: Context?) { target.handed.add(context) }
    }
}

class yb {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(target: yb, value: T?) { target.handed.add(value) }
    }
}

class e {
    @JvmField var runs = 0

    fun a() { runs++ }
}

class f2 {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun a(target: f2) { target.runs++ }
    }
}

class m1 {
    @JvmField var runs = 0

    fun e() { runs++ }

    companion object {
        @JvmField val handed = ArrayList<Any?>()

        @JvmStatic fun a(values: Array<*>) { handed.add(values) }
    }
}
