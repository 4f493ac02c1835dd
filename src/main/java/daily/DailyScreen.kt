/*
 * Shows the day's puzzle under a centred title. A producer reads the cached dailies on the IO
 * dispatcher, picks one with todaysPuzzle, and the card appears once that value arrives. Until
 * then, or when nothing is found, only the title shows.
 */
package daily

import android.graphics.Rect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.callbacks2.NavStateLambda
import com.renleria.puzzle.R
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.DailyDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DateFormats

/** The day's puzzle: the daily one dated [today] (yyyy-MM-dd), else the latest before it, else the first. */
fun todaysPuzzle(dailies: List<DailyDetail>, today: String): DailyDetail? =
    dailies.filter { it.date <= today }.maxByOrNull { it.date } ?: dailies.minByOrNull { it.date }

/** The daily route: the day's puzzle as its card; a press is tracked (NavStateLambda 28) and starts it. */
@Suppress("UNCHECKED_CAST")
@Composable
fun DailyScreen() {
    // Starts as null, so the first frame draws only the title. The producer has no keys, so it
    // runs once per entry into composition.
    val detail by produceState<DailyDetail?>(null) {
        // todaysPuzzle compares dates as strings, so this format must match the stored dates. With
        // days 1, 3 and 9 of a month stored and today day 5, it picks day 3; if every date is
        // later, it picks the earliest.
        value = withContext(Dispatchers.IO) { todaysPuzzle(LocalCache.getDailyDetails(), DateFormats.format(System.currentTimeMillis())) }
    }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.daily_today), fontSize = 24.sp)
        // The card takes 80% of the width. An empty cache gives null, which leaves the title
        // alone.
        detail?.let { Column(Modifier.fillMaxWidth(0.8f)) { DailyDetailCard.Show(it, Rect(), NavStateLambda(28) as (DailyDetail) -> Unit) } }
    }
}
