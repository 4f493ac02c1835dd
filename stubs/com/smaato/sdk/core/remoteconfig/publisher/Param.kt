// Stand-in for Smaato's remote-config parameter (name and value).
package com.smaato.sdk.core.remoteconfig.publisher

class Param(private val name: String, @JvmField val value: String?) {
    fun getName() = name
}
