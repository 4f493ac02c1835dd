// Stand-in for Smaato's VAST ad verification (vendor and script URL).
package com.smaato.sdk.video.vast.model

class Verification(@JvmField val vendor: String, @JvmField val url: String)
