// Stand-in for Firebase Messaging's client-event encoder (obfuscated): writes the event's bytes.
package com.google.firebase.messaging

import events.ClientEvent
import java.io.OutputStream

class Ill1L1lILi1_2 {
    fun encode(event: ClientEvent, out: OutputStream) = out.write(event.payload)

    companion object {
        @JvmField val i1lLLiILI_2 = Ill1L1lILi1_2()
    }
}
