// Stand-ins for the Moloco SDK's component types, elements and positions (in dp).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

data class ILill1111LIIi(val x: Float, val y: Float)

class IlLL11iiiIlLL_2

class IIILLlIi1IilI_2
