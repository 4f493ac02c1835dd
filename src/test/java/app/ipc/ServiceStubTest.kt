/*
 * Drives ServiceStub, a Binder stub for ICustomTabsService, by writing raw parcels, calling
 * transact() with transaction codes and reading the reply. An anonymous subclass records each
 * call, with its arguments, in calls and returns true. That shows both that a code reached the
 * right method and that its arguments were unpacked in the right order. Every request begins with
 * the interface token. Every reply starts with an exception header that readException() consumes
 * before the result is read.
 */
package app.ipc

import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.support.customtabs.ICustomTabsCallback
import android.support.customtabs.ICustomTabsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceStubTest {
    private val calls = mutableListOf<String>()

    private val service = object : ServiceStub() {
        // Records the call and returns true, which comes back in the reply as the int 1.
        private fun on(call: String): Boolean { calls += call; return true }
        override fun warmup(flags: Long) = on("warmup $flags")
        override fun newSession(cb: ICustomTabsCallback?) = on("newSession")
        override fun newSessionWithExtras(cb: ICustomTabsCallback?, extras: Bundle?) = on("newSessionWithExtras")
        override fun mayLaunchUrl(cb: ICustomTabsCallback?, url: Uri?, extras: Bundle?, other: MutableList<Bundle>?) = on("mayLaunchUrl")
        // Joins the name with the "k" extra, so one string shows that both arguments arrived.
        override fun extraCommand(name: String?, args: Bundle?) = Bundle().apply { putString("echo", name + args?.getString("k")) }
        override fun updateVisuals(cb: ICustomTabsCallback?, bundle: Bundle?) = on("updateVisuals")
        override fun requestPostMessageChannel(cb: ICustomTabsCallback?, origin: Uri?) = on("channel")
        override fun requestPostMessageChannelWithExtras(cb: ICustomTabsCallback?, origin: Uri?, extras: Bundle?) = on("channelWithExtras")
        // Returns the message length, so a reply of 5 for "hello" proves the string was read.
        override fun postMessage(cb: ICustomTabsCallback?, message: String?, extras: Bundle?) = message!!.length
        override fun validateRelationship(cb: ICustomTabsCallback?, relation: Int, origin: Uri?, extras: Bundle?) =
            on("validate $relation $origin ${extras?.getString("k")}")
        override fun receiveFile(cb: ICustomTabsCallback?, uri: Uri?, purpose: Int, extras: Bundle?) = on("receiveFile")
        override fun isEngagementSignalsApiAvailable(cb: ICustomTabsCallback?, extras: Bundle?) = on("engagement")
        override fun setEngagementSignalsCallback(cb: ICustomTabsCallback?, callback: IBinder?, extras: Bundle?) = on("signals")
    }

    /**
     * Builds a request with the interface token followed by whatever write adds, sends it with
     * flags 0, and returns the reply parcel.
     */
    private fun transact(code: Int, write: Parcel.() -> Unit): Parcel {
        val data = Parcel.obtain().apply { writeInterfaceToken(ICustomTabsService.DESCRIPTOR); write() }
        val reply = Parcel.obtain()
        service.transact(code, data, reply, 0)
        return reply
    }

    @Test
    fun transactionsReachTheServiceMethods() {
        val extras = Bundle().apply { putString("k", "v") }
        // Boolean answers (warmup, validateRelationship: binder before int) come back as 1.
        assertEquals(1, transact(2) { writeLong(7) }.apply { readException() }.readInt())
        // Code 9 reads a callback binder, the relation int, the origin Uri and the extras, in that
        // order.
        transact(9) { writeStrongBinder(null); writeInt(2); writeTypedObject(Uri.parse("https://a.example"), 0); writeTypedObject(extras, 0) }
        assertEquals(listOf("warmup 7", "validate 2 https://a.example v"), calls)
        // extraCommand returns a Bundle, postMessage an int.
        val bundle = transact(5) { writeString("cmd"); writeTypedObject(extras, 0) }.apply { readException() }
            .readTypedObject(Bundle.CREATOR)
        assertEquals("cmdv", bundle!!.getString("echo"))
        // Code 8 reads a binder, the message and the extras, and null extras are accepted.
        assertEquals(5, transact(8) { writeStrongBinder(null); writeString("hello"); writeTypedObject(null, 0) }.apply { readException() }.readInt())
        val reply = Parcel.obtain()
        // INTERFACE_TRANSACTION is sent without a token and replies with the descriptor string.
        service.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0)
        assertEquals(ICustomTabsService.DESCRIPTOR, reply.readString())
        // An unknown code makes transact return false.
        assertFalse(service.transact(99, Parcel.obtain().apply { writeInterfaceToken(ICustomTabsService.DESCRIPTOR) }, Parcel.obtain(), 0))
    }
}
