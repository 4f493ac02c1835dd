// Stand-in for the Facebook SDK's FacebookException (obfuscated).
package com.facebook

open class IILiiIiLIi1i_2(message: String?) : RuntimeException(message)
