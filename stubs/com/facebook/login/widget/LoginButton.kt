// Stand-in for the Facebook SDK's login button: a view in its activity that keeps the tooltips it
// shows.
package com.facebook.login.widget

import android.app.Activity
import android.view.View

class LoginButton(@JvmField val activity: Activity) : View(activity) {
    @JvmField val tooltips = ArrayList<String?>()

    /**
     * This only records the text; no tooltip popup is shown.
     */
    fun displayToolTip(text: String?) { tooltips.add(text) }
}
