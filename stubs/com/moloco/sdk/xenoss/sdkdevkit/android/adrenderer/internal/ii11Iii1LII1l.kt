// The Moloco renderer's external link handler under its obfuscated name.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

typealias ii11Iii1LII1l = ExternalLinkHandler
