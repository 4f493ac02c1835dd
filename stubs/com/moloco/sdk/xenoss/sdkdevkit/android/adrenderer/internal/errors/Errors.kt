// Stand-ins for the Moloco renderer's show error and companion error: what went wrong.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

class IlLL11iiiIlLL_2(@JvmField val description: String)

class IIILLlIi1IilI_2(@JvmField val description: String)
