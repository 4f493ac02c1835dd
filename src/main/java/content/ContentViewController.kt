/*
 * Holds an optional view and a visible flag that starts false.
 */
package content

import android.view.View

/** A content view that shows once its data is there. */
class ContentViewController(var view: View? = null) {
    var visible = false
}
