// Stand-ins for Smaato's functional interfaces.
package com.smaato.sdk.core.util.fi

interface Function<T, R> {
    fun apply(t: T): R
}

interface Predicate<T> {
    fun test(t: T): Boolean
}

interface BiFunction<T, U, R> {
    fun apply(t: T, u: U): R
}
