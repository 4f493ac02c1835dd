// Stand-ins for the Facebook SDK's file cache pieces the merged runnable uses (obfuscated): the
// cache (directory, lock, condition, trim-pending flag), the filter leaving out buffer files, the
// file wrapper ordered by modified time then name, and the logger (it keeps what it logs).
package com.facebook.internal

import com.facebook.iL1IlIiI_2
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class iIiLLLL1IlL_2(@JvmField val directory: File) {
    @JvmField val lock = ReentrantLock()
    @JvmField val condition: Condition = lock.newCondition()
    @JvmField var isTrimPending = true
}

object IIiLLLI1IIi11 {
    @JvmField val excludeBufferFiles = FilenameFilter { _, name -> !name.startsWith("buffer") }
}

class ILILilI1l1ll_2(@JvmField val file: File) : Comparable<ILILilI1l1ll_2> {
    @JvmField val modified: Long = file.lastModified()

    override fun compareTo(other: ILILilI1l1ll_2): Int = when {
        modified < other.modified -> -1
        modified > other.modified -> 1
        else -> file.name.compareTo(other.file.name)
    }
}

class iIll1i11_2 {
    companion object IIILLlIi1IilI {
        @JvmField val logged = ArrayList<String>()

        /**
         * This keeps every message. The SDK's logger writes to the Android log only when logging
         * for that behavior is enabled.
         */
        fun log(behavior: iL1IlIiI_2, tag: String, message: String) { logged.add("$behavior $tag $message") }

        fun logFormatted(behavior: iL1IlIiI_2, tag: String, format: String, vararg args: Any?) { logged.add("$behavior $tag " + format.format(*args)) }
    }
}

/** A work item trampoline: keeps how often it was run. */
class IiLlLiL_2 {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun ILill1111LIIi(item: IiLlLiL_2) { item.runs++ }
    }
}

/** A gatekeeper fetch: hands the app's stored value to its callback. */
class I1IIilIii1l_2(@JvmField val callback: Callback, @JvmField val applicationId: String) {
    fun interface Callback {
        fun onCompleted(value: Any?)
    }
}

object II1LlI1i_2 {
    @JvmField val values = HashMap<String, Any?>()

    @JvmStatic fun valueFor(applicationId: String): Any? = values[applicationId]
}
