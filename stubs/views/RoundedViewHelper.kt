// Stand-in for DivKit's rounded-corners helper: the view it clips.
package views

import android.view.View

class RoundedViewHelper(@JvmField val view: View)
