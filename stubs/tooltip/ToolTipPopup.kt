// Stand-in for the Facebook login button's tooltip popup: its anchor, popup window and
// the content's two arrows.
package tooltip

import android.view.View
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class ToolTipPopup(anchor: View) {
    @JvmField val anchorViewRef = WeakReference(anchor)
    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var popupContent: PopupContent? = null

    class PopupContent(@JvmField val topArrow: View, @JvmField val bottomArrow: View)
}
