// Stand-in for the Moloco ad renderer's merged combine step: both flags must hold.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class Ill1L1lILi1_2(arity: Int, completion: Any?, @JvmField val kind: Int) : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean) = first && second
}
