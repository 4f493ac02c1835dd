/*
 * Puts the puzzle's uuid and date into a bundle and logs it under one event name. It then hands
 * the same puzzle to NetworkConfig.applyData.
 */
package daily

import android.os.Bundle
import analytics.Analytics
import app.startup.NetworkConfig
import com.renleria.puzzle.data.model.DailyDetail

/** A press on a daily puzzle: reported, then the puzzle opens. */
object DailyTracker {
    @JvmStatic
    fun track(detail: DailyDetail) {
        val bundle = Bundle()
        bundle.putString("picture_id", detail.uuid)
        bundle.putString("date", detail.date)
        Analytics.logEvent("daily_picture_press", bundle)
        NetworkConfig.applyData(detail)
    }
}
