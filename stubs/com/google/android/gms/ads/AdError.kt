// Stand-in for Google Mobile Ads' AdError: code, message and domain.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    /** The error as handed to the adapter's listener. */
    fun zza(): AdError = this
}
