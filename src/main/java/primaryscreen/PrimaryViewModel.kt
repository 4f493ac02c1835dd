/*
 * Offers the daily bonus at most once per calendar day. The first OnStartupCompleted sets started,
 * and later ones are ignored.
 */
package primaryscreen

import androidx.lifecycle.ViewModel
import events.ShowDailyBonus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import primaryaction.PrimaryAction
import prefs.PrefsStore
import common.ActivityHolder
import java.time.LocalDate

/** The home tab's view model: once the app has started it offers the day's bonus, once a day. */
class PrimaryViewModel : ViewModel() {
    val started = MutableStateFlow(false)
    /** Events for the screen, each taken once. */
    val events = Channel<Any>(Channel.BUFFERED)

    fun onAction(action: PrimaryAction) {
        if (action == PrimaryAction.OnStartupCompleted && !started.value) {
            started.value = true
            val store = PrefsStore(ActivityHolder.appContext, "daily_bonus")
            val today = LocalDate.now().toString()
            // The stored ISO date string differs from today's on the first start of a new day, or
            // on the very first start. In that case today's date is written and ShowDailyBonus is
            // queued on the channel.
            if (store.getString("last_bonus_day") != today) {
                store.putString("last_bonus_day", today)
                events.trySend(ShowDailyBonus)
            }
        }
    }
}
