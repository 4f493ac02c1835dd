/*
 * Shared timestamps and flags for one picture load, split by phase: overall, download, parse, ad
 * and background. Being a single object, it holds one load at a time.
 */
package stats

import com.renleria.puzzle.data.model.JigsawDetail

/** Timings of loading a puzzle's picture, for the load analytics. */
object LoadTracker {
    var currentDetail: JigsawDetail? = null
    var tracking = false
    var startAt = 0L
    var finishAt = 0L
    var downloading = false
    var downloadStartAt = 0L
    var downloadEndAt = 0L
    var downloadPause = 0L
    var parseStartAt = 0L
    var parseEndAt = 0L
    var parsePause = 0L
    var showingAd = false
    var adStartAt = 0L
    var adEndAt = 0L
    var inBackground = false
    var backgroundAt = 0L
    var backgroundDuration = 0L
}
