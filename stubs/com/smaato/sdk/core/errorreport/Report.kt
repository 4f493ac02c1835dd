// Stand-in for Smaato's error report helpers on parameters: whether one has a value, and its
// "name=value" text.
package com.smaato.sdk.core.errorreport

import com.smaato.sdk.core.remoteconfig.publisher.Param

object Report {
    @JvmStatic fun i1iL1ILlll1lL(p: Param) = p.value != null

    @JvmStatic fun i1lLLiILI(p: Param) = p.getName() + "=" + p.value
}
