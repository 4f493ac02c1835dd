package app.helpers

import analytics.Analytics
import android.os.Bundle
import com.renleria.puzzle.data.model.ProgressDetail

object AppHelpers {
    /** Reports a press on a picture of a list. */
    @JvmStatic
    fun trackPictureGalleryPress(detail: ProgressDetail) {
        val bundle = Bundle()
        bundle.putString("picture_id", detail.uuid)
        bundle.putInt("progress", detail.progress)
        Analytics.logEvent("picture_gallery_press", bundle)
    }
}
