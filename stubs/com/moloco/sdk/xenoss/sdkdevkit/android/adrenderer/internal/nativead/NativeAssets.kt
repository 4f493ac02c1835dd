// Stand-ins for the Moloco renderer's native ad assets by id (0 title, 1 body, 2 call to action,
// 3 video) and its video asset II1LlI1i_2 (the VAST tag). NativeAssets is a name of ours: the code
// gives these assets the obfuscated name of the renderer's native-ad counts (Il1iIlL1L_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

class NativeAssets(@JvmField val assets: Map<Int, Any?>)

class II1LlI1i_2(@JvmField val vastTag: String)
