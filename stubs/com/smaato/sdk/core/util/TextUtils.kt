// Stand-in for Smaato's text helpers on query parameter pairs: the name and the value.
package com.smaato.sdk.core.util

import android.net.UrlQuerySanitizer

object TextUtils {
    @JvmStatic fun i1lLLiILI(p: UrlQuerySanitizer.ParameterValuePair): String = p.mParameter

    @JvmStatic fun i1iL1ILlll1lL(p: UrlQuerySanitizer.ParameterValuePair): String = p.mValue
}
