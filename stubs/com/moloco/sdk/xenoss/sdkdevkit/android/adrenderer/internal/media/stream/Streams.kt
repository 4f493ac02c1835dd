// Stand-ins for the Moloco renderer's media stream: its three references, and the progress of a
// stream into a file.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

class IIILLlIi1IilI_2 {
    @JvmField var IIILLlIi1IilI: Any? = null
    @JvmField var IlLL11iiiIlLL: Any? = null
    @JvmField var iilLiILi: Any? = null
}

class ILill1111LIIi

data class II1IlLi1iL(val file: File, val state: ILill1111LIIi)
