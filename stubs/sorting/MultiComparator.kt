// Stand-in for the player's merged comparator (package renamed); this code uses kind 12, cues by
// start time.
package sorting

import subtitles.CueInfo

class MultiComparator(@JvmField val kind: Int) : Comparator<CueInfo> {
    override fun compare(a: CueInfo, b: CueInfo) = a.startTimeUs.compareTo(b.startTimeUs)
}
