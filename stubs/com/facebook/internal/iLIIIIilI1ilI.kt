// Stand-in for the Facebook SDK's callback request code offsets: each request code is the SDK's
// default base (0xface) plus the offset.
package com.facebook.internal

enum class iLIIIIilI1ilI(private val offset: Int) {
    Login(0);

    /**
     * This always adds the offset to the fixed base. The SDK uses the app's configured base, which
     * is 0xface by default.
     */
    fun toRequestCode() = 0xface + offset
}
