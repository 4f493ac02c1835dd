// The Moloco renderer's VAST ad controller under its obfuscated name.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

typealias IlLL1ILilL_2 = VastAdController
