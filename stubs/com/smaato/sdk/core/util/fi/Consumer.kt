// Stand-in for Smaato's functional consumer interface.
package com.smaato.sdk.core.util.fi

fun interface Consumer<T> {
    fun accept(value: T)
}
