/*
 * Sends each recommendation event through Analytics.logEvent with the puzzle's uuid under "id" and
 * no channel. Only the exposure event adds the piece count, under "piece_number".
 */
package app.analytics

import analytics.Analytics
import android.os.Bundle
import com.renleria.puzzle.data.model.JigsawDetail

/** Exposure of the puzzles recommended on the result page. */
object CoinAnalytics {
    private fun log(name: String, detail: JigsawDetail) =
        Analytics.logEvent(name, Bundle().apply { putString("id", detail.uuid) })

    /** First time the tile was laid out. */
    @JvmStatic
    fun onShown(detail: JigsawDetail) = log("result_recommend_show", detail)

    /**
     * Logs "result_recommend_hide" with the same single id parameter as the show event.
     */
    @JvmStatic
    fun onHidden(detail: JigsawDetail) = log("result_recommend_hide", detail)

    /**
     * Logs "result_recommend_visible"; unlike the exposure event, it carries no piece count.
     */
    @JvmStatic
    fun onVisible(detail: JigsawDetail) = log("result_recommend_visible", detail)

    /** The exposure that counts the tile as seen, with its piece count. */
    @JvmStatic
    fun onVisibleExtra(detail: JigsawDetail) = Analytics.logEvent(
        "result_recommend_exposure", Bundle().apply { putString("id", detail.uuid); putInt("piece_number", detail.attr.piece) }
    )
}
