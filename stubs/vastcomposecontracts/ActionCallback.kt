// Stand-in for the Moloco ad renderer's contract of a toggle overlay (its package renamed in this
// code): drawn in the ad's box with its visibility and state, it reports its button and changes.
package vastcomposecontracts

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonState

interface ActionCallback {
    @Composable
    fun BoxScope.invoke(
        visible: Boolean,
        muted: Boolean,
        onButtonReplaced: (AdComponentType, ButtonState) -> Unit,
        onMuteChange: (Boolean) -> Unit,
    )
}
