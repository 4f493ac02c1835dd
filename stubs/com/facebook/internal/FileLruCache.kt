// Stand-ins for the Facebook SDK's file cache pieces the merged runnable uses (obfuscated): the
// cache (directory, lock, condition, trim-pending flag), the filter leaving out buffer files, the
// file wrapper ordered by modified time then name, and the logger (it keeps what it logs).
package com.facebook.internal

import com.facebook.iL1IlIiI_2
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class iIiLLLL1IlL_2(@JvmField val i1iL1ILlll1lL: File) {
    @JvmField val IlLL11iiiIlLL = ReentrantLock()
    @JvmField val iilLiILi: Condition = IlLL11iiiIlLL.newCondition()
    @JvmField var IIILLlIi1IilI = true
}

object IIiLLLI1IIi11 {
    @JvmField val i1iL1ILlll1lL = FilenameFilter { _, name -> !name.startsWith("buffer") }
}

class ILILilI1l1ll_2(@JvmField val ILIlLiLl1I: File) : Comparable<ILILilI1l1ll_2> {
    @JvmField val iIlIi1LIli: Long = ILIlLiLl1I.lastModified()

    override fun compareTo(other: ILILilI1l1ll_2): Int = when {
        iIlIi1LIli < other.iIlIi1LIli -> -1
        iIlIi1LIli > other.iIlIi1LIli -> 1
        else -> ILIlLiLl1I.name.compareTo(other.ILIlLiLl1I.name)
    }
}

class iIll1i11_2 {
    companion object IIILLlIi1IilI {
        @JvmField val logged = ArrayList<String>()

        fun IIiLLLI1IIi11(behavior: iL1IlIiI_2, tag: String, message: String) { logged.add("$behavior $tag $message") }

        fun Ill1L1lILi1(behavior: iL1IlIiI_2, tag: String, format: String, vararg args: Any?) { logged.add("$behavior $tag " + format.format(*args)) }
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
class I1IIilIii1l_2(@JvmField val i1lLLiILI: Callback, @JvmField val i1iL1ILlll1lL: String) {
    fun interface Callback {
        fun II1IlLi1iL(value: Any?)
    }
}

object II1LlI1i_2 {
    @JvmField val values = HashMap<String, Any?>()

    @JvmStatic fun i1iL1ILlll1lL(applicationId: String): Any? = values[applicationId]
}
