package common

import android.content.Context
import com.renleria.framework.ActivityBase

/** The activity in front, set by ActivityBase, and the application context. */
object ActivityHolder {
    @JvmStatic
    var currentActivity: ActivityBase? = null

    @JvmStatic
    lateinit var appContext: Context
}
