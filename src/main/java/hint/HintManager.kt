/*
 * Counts the hints a player can use today. There are three free hints per local day and a stored
 * number of bought ones; the bought count is read once and then cached in memory. When a hint is
 * used, a free one is taken first and a bought one only when no free hints are left.
 */
package hint

import prefs.PrefsStore
import storage.KvStore

/**
 * Hints: a few free ones a day ("free_hints_day" / "free_hints_used") and the bought ones
 * ("payed_hints"). A hint used takes a free one first.
 */
object HintManager {
    const val FREE_HINTS_PER_DAY = 3

    /** -1 until read from the store. */
    var paidHintCount = -1

    /**
     * Every read and write goes through the shared key-value store.
     */
    fun store(): PrefsStore = KvStore.shared

    fun paidHints(): Int {
        // Reads from the store only while the cache still holds -1, and treats a missing key as 0.
        if (paidHintCount < 0) paidHintCount = store().getInt("payed_hints", 0)
        return paidHintCount
    }

    /**
     * Counts whole days since the epoch in local time: the current time plus the zone offset,
     * divided by the milliseconds in a day.
     */
    private fun today() = (System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis())) / 86_400_000L

    fun freeHints(): Int {
        // A stored day other than today means no free hints have been used yet today.
        val used = if (store().getLong("free_hints_day", -1L) == today()) store().getInt("free_hints_used", 0) else 0
        // Clamped at 0, so a stored used count above the limit never gives a negative result.
        return (FREE_HINTS_PER_DAY - used).coerceAtLeast(0)
    }

    fun availableHints(): Int = freeHints() + paidHints()

    /**
     * Example: today's day is stored and one hint is used, so freeHints() gives 2 and 3 - 2 + 1 =
     * 2 is written. When there are no free or bought hints, nothing changes.
     */
    fun consume() {
        if (freeHints() > 0) {
            store().putLong("free_hints_day", today())
            store().putInt("free_hints_used", FREE_HINTS_PER_DAY - freeHints() + 1)
        } else if (paidHints() > 0) {
            // The in-memory cache and the store are updated together, so later reads agree.
            paidHintCount = paidHints() - 1
            store().putInt("payed_hints", paidHintCount)
        }
    }
}
