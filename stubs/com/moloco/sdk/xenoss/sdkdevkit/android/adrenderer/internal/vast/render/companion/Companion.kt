// Stand-ins for the Moloco renderer's companion ad: it keeps its position, the events it is
// handed (and its errors), and its click handler keeps the positions clicked.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

class ClickHandler {
    @JvmField val clicks = ArrayList<Any?>()

    fun i1lLLiILI(position: Any?) { clicks.add(position) }
}

enum class i1lLLiILI { i1lLLiILI }

class ILill1111LIIi(@JvmField val Il1LL1lLLIl: ClickHandler) {
    @JvmField var Il1iIlL1L: Any? = null
    @JvmField val events = ArrayList<i1lLLiILI>()

    @JvmField val errors = ArrayList<IIILLlIi1IilI_2>()

    fun i1iL1ILlll1lL(event: i1lLLiILI) { events.add(event) }
    fun i1iL1ILlll1lL(error: IIILLlIi1IilI_2) { errors.add(error) }
}

class IIILLlIi1IilI_2(@JvmField val error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IIILLlIi1IilI_2)
