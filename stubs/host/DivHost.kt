// Stand-ins for DivKit's Div2View as a host (its view and the variables set on it) and its image
// preview callback.
package host

import android.view.View
import images.ImageSource

class DivHost(@JvmField val hostView: View) {
    @JvmField val variables = HashMap<String, String>()

    fun setVariable(name: String, value: String) { variables[name] = value }
}

fun interface ImagePreviewCallback {
    fun invoke(source: ImageSource?)
}
