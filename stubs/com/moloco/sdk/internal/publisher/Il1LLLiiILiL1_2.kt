// Stand-in for a Moloco publisher callback (an obfuscated SDK class): a() runs what it was built with.
package com.moloco.sdk.internal.publisher

class Il1LLLiiILiL1_2(private val onCall: () -> Unit) {
    fun a() = onCall()
}
