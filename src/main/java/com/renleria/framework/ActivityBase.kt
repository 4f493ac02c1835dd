/*
 * Keeps ActivityHolder's app context and current activity in step with activity creation, resume
 * and destruction.
 */
package com.renleria.framework

import android.os.Bundle
import androidx.activity.ComponentActivity
import common.ActivityHolder
import host.ScreenHost

/** Base of the app's activities: keeps ActivityHolder pointed at the one in front; collection lists sit on it. */
open class ActivityBase : ComponentActivity(), ScreenHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHolder.appContext = applicationContext
        ActivityHolder.currentActivity = this
    }

    override fun onResume() {
        super.onResume()
        // Resuming takes the slot back after another activity held it.
        ActivityHolder.currentActivity = this
    }

    override fun onDestroy() {
        // Cleared only when it still holds this activity, so a newer activity keeps the slot.
        if (ActivityHolder.currentActivity === this) ActivityHolder.currentActivity = null
        super.onDestroy()
    }
}
