// Stand-ins for the Moloco renderer's companion ad: it keeps its position, the events it is
// handed (and its errors), and its click handler keeps the positions clicked.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

class ClickHandler {
    @JvmField val clicks = ArrayList<Any?>()

    fun onClick(position: Any?) { clicks.add(position) }
}

enum class i1lLLiILI { i1lLLiILI }

class ILill1111LIIi(@JvmField val clickHandler: ClickHandler) {
    @JvmField var clickPosition: Any? = null
    @JvmField val events = ArrayList<i1lLLiILI>()

    @JvmField val errors = ArrayList<IIILLlIi1IilI_2>()

    fun onEvent(event: i1lLLiILI) { events.add(event) }
    fun onError(error: IIILLlIi1IilI_2) { errors.add(error) }
}

class IIILLlIi1IilI_2(@JvmField val error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IIILLlIi1IilI_2)
