package app.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks2.NavStateLambda
import app.setup.StartupTask
import appstate.AppState
import clock.ClockOverride
import diagnostics.Diagnostics
import intents.IntentSaver
import kotlinx.coroutines.flow.MutableStateFlow
import settings.AppSettings
import telemetry.Telemetry

/** Labels of the FCM test form (debugInputScreen). */
val actionLabel: @Composable () -> Unit = { Text("action") }
val detailLabel: @Composable () -> Unit = { Text("detail") }
val sendNotificationText: @Composable RowScope.() -> Unit = { Text("send notification") }
val sendBroadcastText: @Composable RowScope.() -> Unit = { Text("send broadcast") }

/** The debug tools, each the StartupTask id that runs it. */
private val debugTools = listOf(
    "Fake ad revenue" to 21, "Clock +10 min" to 22, "Clock +1 h" to 23, "Clock +4 h" to 24,
    "Send event" to 25, "Send 10 events" to 26, "Send report" to 27, "Send 10 reports" to 28,
    "Diagnostics" to 29,
)

/** The debug route: the panel, with back and the tools run through StartupTask. */
@Composable
fun DebugScreenContent() {
    DebugPanel(onClick = { StartupTask(11)() }, onTool = { StartupTask(it)() })
}

/**
 * The debug screen: switches (NavStateLambda 16-19), tools ([onTool] gets a StartupTask id), the
 * FCM test form and info lines; [onClick] is the back button.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DebugPanel(onClick: () -> Unit, onTool: (Int) -> Unit) {
    // Counts tool runs, so the info lines are read again after each one.
    val runs = remember { mutableStateOf(0) }
    val actionValue = remember { mutableStateOf("") }
    val detailValue = remember { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Button(onClick = onClick) { Text("<") }
            Text("Debug", Modifier.padding(start = 12.dp), fontSize = 20.sp)
        }
        DebugSwitch("Execution", AppSettings.executionFlag, 16)
        DebugSwitch("Network", AppSettings.networkFlag, 17)
        DebugSwitch("Network debug", AppSettings.debugFlag, 18)
        DebugSwitch("Logging", AppSettings.loggingFlag, 19)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for ((label, id) in debugTools) {
                Button(onClick = { onTool(id); runs.value++ }) { Text(label) }
            }
        }
        debugInputScreen(actionValue, detailValue)
        runs.value
        val app = NavStateLambda(10)(AppState()) as AppState
        debugInfoText("Version", app.appVersion)
        debugInfoText("Consent", "granted ${app.consentGranted}, required ${app.consentRequired}")
        debugInfoText("Clock offset", "${ClockOverride.offset / 60000} min")
        debugInfoText("Telemetry sent", Telemetry.sent.toString())
        debugInfoText("Diagnostics", Diagnostics.lastReport)
        val last = IntentSaver.lastIntent
        debugInfoText("Last message", "action=${last?.getStringExtra("action")} detail=${last?.getStringExtra("detail")}")
    }
}

/** A debug switch: shows [flag], and a change goes through NavStateLambda([kind]). */
@Composable
private fun DebugSwitch(label: String, flag: MutableStateFlow<Boolean>, kind: Int) {
    val on by flag.collectAsState()
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), fontSize = 16.sp)
        Switch(checked = on, onCheckedChange = { NavStateLambda(kind)(it) })
    }
}
