// Stand-in for the Facebook SDK's init task (under the renamed package the code uses): run on the
// SDK's executor, it publishes the app install for the application id and then calls the
// completion callback. Nothing is sent here; the published ids are kept.
package app.dispatch3

import android.content.Context

class DispatchTask(
    val context: Context,
    val flag: Boolean,
    val applicationId: String?,
    val callback: Runnable,
    val kind: Int
) : Runnable {
    override fun run() {
        published.add(applicationId)
        callback.run()
    }

    companion object {
        @JvmField val published = ArrayList<String?>()
    }
}
