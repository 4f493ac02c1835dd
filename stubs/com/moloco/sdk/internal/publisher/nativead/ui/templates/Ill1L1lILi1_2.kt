// Stand-in for the Moloco native ad request whose bid token goes into the request headers.
package com.moloco.sdk.internal.publisher.nativead.ui.templates

class Ill1L1lILi1_2(@JvmField val bidToken: Any?)
