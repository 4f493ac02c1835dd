// Stand-ins for the Facebook SDK's internal utilities: its executor (run on the caller's thread
// here), hashing, the not-null argument check, app settings and feature keys.
package com.facebook.internal

import java.security.MessageDigest

object iLiLlLLIl1_2 {
    @JvmStatic fun iiill11iILl(task: Runnable) = task.run()

    @JvmStatic fun iIiLLLL1IlL(arg: Any?, name: String) {
        if (arg == null) throw NullPointerException("Argument '$name' cannot be null")
    }

    /** The digest of bytes in hex, or null for an unknown algorithm. */
    @JvmStatic fun iIlIi1LIli(algorithm: String, bytes: ByteArray): String? =
        try {
            MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
}

class iiIIILl11i_2

object iilIilLll_2 {
    @JvmField val handed = ArrayList<iiIIILl11i_2>()

    @JvmStatic fun i1lLLiILI(key: iiIIILl11i_2) { handed.add(key) }
}

/** App settings: whether the login tooltip is on, and its text. */
class il1I1IlL11_2(@JvmField val IIILLlIi1IilI: Boolean, @JvmField val i1iL1ILlll1lL: String?)

object iL1IlIiI_2 {
    @JvmField val settings = HashMap<String, il1I1IlL11_2>()

    @JvmStatic fun iLlll1lIIL(applicationId: String, forceRequery: Boolean) = settings[applicationId]
}
