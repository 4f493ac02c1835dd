/*
 * Keeps one process-wide sound pool, opened and released by outside callers, and plays raw sounds
 * looked up by name.
 */
package sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/** Button sounds: raw resources loaded into a SoundPool by name; a name without a sound plays nothing. */
class SoundManager private constructor(private val context: Context) {
    private val pool = SoundPool.Builder().setMaxStreams(4)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build()
    private val loaded = HashMap<String, Int>()

    fun playButton(name: String) {
        // Each name is resolved once. A missing resource is cached as 0, so later presses skip the
        // lookup and stay silent.
        val id = loaded.getOrPut(name) {
            val res = context.resources.getIdentifier(name, "raw", context.packageName)
            if (res == 0) 0 else pool.load(context, res, 1)
        }
        // Plays at full volume on both sides, with priority 1, no loop and normal rate; at most
        // four streams sound together.
        if (id != 0) pool.play(id, 1f, 1f, 1, 0, 1f)
    }

    companion object {
        private var instance: SoundManager? = null

        @JvmStatic
        fun get(): SoundManager? = instance

        fun open(context: Context) {
            // Only the application context is kept, so the manager holds no activity. Repeated
            // opens reuse the existing instance.
            if (instance == null) instance = SoundManager(context.applicationContext)
        }

        fun release() {
            instance?.pool?.release()
            instance = null
        }
    }
}
