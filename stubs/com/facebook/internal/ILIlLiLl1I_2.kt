// Stand-in for the Facebook SDK's feature-check callback (obfuscated): told whether a feature is on.
package com.facebook.internal

interface ILIlLiLl1I_2 {
    fun onCompleted(enabled: Boolean)
}
