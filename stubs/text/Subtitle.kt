// Stand-in for ExoPlayer's Subtitle (its package renamed in this code): cues by time.
package text

interface Subtitle {
    fun getCues(value: Long): MutableList<Any>
    fun getEventTime(i: Int): Long
    fun getEventTimeCount(): Int
    fun getNextEventTimeIndex(value: Long): Int
}
