/*
 * Records every Sound in played before SoundManager plays it, and skips playback when get() gives
 * null. DateFormats renders epoch milliseconds as year-month-day in the default time zone.
 */
package util

import sound.SoundManager

/** The play screen's sounds, by their raw resource names. */
enum class Sound(val resName: String) { Hint("hint"), JoinGroup("join_group"), Placed("piece_placed") }

object SoundPlayer {
    val played = mutableListOf<Sound>()

    fun play(sound: Sound) {
        played.add(sound)
        SoundManager.get()?.playButton(sound.resName)
    }
}

object DateFormats {
    @JvmStatic
    fun format(time: Long): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date(time))
}
