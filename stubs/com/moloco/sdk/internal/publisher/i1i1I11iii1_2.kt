// Stand-in for the Moloco SDK's template storage: holds its error reporter.
package com.moloco.sdk.internal.publisher

class i1i1I11iii1_2(@JvmField val errorReporter: Any?)
