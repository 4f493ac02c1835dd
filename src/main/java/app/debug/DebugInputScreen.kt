/*
 * Debug form for entering an action and a detail and sending them either as a notification or
 * through the push dispatcher. The caller owns both MutableState values. Each text field shows one
 * state and writes every edit back into it. The two buttons run ActionHandler, which reads the
 * same states on click.
 */
package app.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun debugInputScreen(
        actionValue: MutableState<String>,
        detailValue: MutableState<String>,
)
{
    Column {
        Text(
                "FCM Message Test",
                style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF333333),
                ),
        )

        // Hoisted state: writing each edit into actionValue is what lets the handler see the
        // latest text.
        OutlinedTextField(
                value = actionValue.value,
                onValueChange = { actionValue.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = actionLabel,
        )

        OutlinedTextField(
                value = detailValue.value,
                onValueChange = { detailValue.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = detailLabel,
        )

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // remember keeps one handler per button across recompositions, so it holds the state
            // objects passed on first composition; it needs no keys because it reads their values
            // only when clicked.
            Button(onClick = remember { ActionHandler(actionValue, detailValue, CLICK_NOTIFIFICTION_ACTION) }, content = sendNotificationText)

            Button(onClick = remember { ActionHandler(actionValue, detailValue, CLICK_BROADCAST_ACTION) }, content = sendBroadcastText)
        }
    }
}
