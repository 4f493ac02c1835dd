// Stand-ins for an SDK's context that wraps its resources, and the wrapper.
package app.resources

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

open class ResourcesHost(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic fun accessSuperResources(host: ResourcesHost): Resources = host.baseContext.resources
    }
}

class ResourcesWrapper(@JvmField val wrapped: Resources)
