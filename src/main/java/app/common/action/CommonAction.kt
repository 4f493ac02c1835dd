/*
 * Runs each shared action through one static run method that switches on the sealed type, so view
 * models share the behavior without holding any state.
 */
package app.common.action

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import common.ActivityHolder

/** Actions every screen's view model takes the same way. */
sealed class CommonAction {
    /** A short vibration, on a piece or an unlock. */
    object Vibrate : CommonAction()

    companion object {
        @JvmStatic
        fun run(action: CommonAction) {
            // This is a when statement over a sealed class, so a new action does not compile until
            // it has a branch here.
            when (action) {
                // A null vibrator service means nothing happens. Otherwise the device gives one 30
                // ms pulse at its default strength, which needs API 26 or later.
                Vibrate -> (ActivityHolder.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)
                    ?.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        }
    }
}
