// Stand-in for Firebase's shared-preferences queue (renamed): its items, store, key and separator.
package persistence

import android.content.SharedPreferences
import java.util.ArrayDeque

class SharedPreferencesQueue(
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val queueName: String,
    @JvmField val itemSeparator: String
) {
    @JvmField val queue = ArrayDeque<String>()
}
