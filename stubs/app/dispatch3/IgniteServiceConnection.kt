// Stand-in for Digital Turbine Ignite's service connection: the package to bind in and the context.
package app.dispatch3

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

class IgniteServiceConnection(@JvmField val context: Context?, @JvmField val packageName: String) : ServiceConnection {
    @JvmField val lock = Any()

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {}
}
