/*
 * Wraps a month's daily puzzle content in a column and adds a full-width banner above it once the
 * month is complete. The flag is read on each composition, so turning it true inserts the banner
 * and pushes the content down.
 */
@file:JvmName("DailyCompletionKt")

package app.daily

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.renleria.puzzle.R

/** The month's daily puzzles: [content], headed by a "month completed" line once all of them are done. */
@Composable
fun MonthCompletedContainer(allDailyCompletedInThisMonth: State<Boolean>, content: @Composable () -> Any?) {
    Column(Modifier.fillMaxWidth()) {
        if (allDailyCompletedInThisMonth.value) {
            // The banner's background and text colours are AppColors values converted to the
            // packed ULong that Color takes. The text is centred inside 12 dp of padding.
            Box(Modifier.fillMaxWidth().background(Color(AppColors.PrimaryColor.toULong())).padding(12.dp), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.daily_month_completed), color = Color(AppColors.OnPrimaryColor.toULong()))
            }
        }
        // The content's return value is ignored, and the content is drawn whether or not the
        // banner shows.
        content()
    }
}
