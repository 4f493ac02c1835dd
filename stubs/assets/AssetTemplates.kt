// Stand-in for the Moloco renderer's native asset templates (package renamed): the title, body and
// call-to-action texts of the assets, each tapped through onAssetClick with its id; null when the
// asset is missing.
package assets

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import scopes.Callback

object AssetTemplates {
    fun titleTemplate(assets: NativeAssets, onAssetClick: Callback) = text(assets, 0, onAssetClick)
    fun bodyTemplate(assets: NativeAssets, onAssetClick: Callback) = text(assets, 1, onAssetClick)
    fun actionTemplate(assets: NativeAssets, onAssetClick: Callback) = text(assets, 2, onAssetClick)

    private fun text(assets: NativeAssets, id: Int, onAssetClick: Callback): (@Composable () -> Unit)? {
        val value = assets.assets[id] as? String ?: return null
        return { Text(value, Modifier.clickable { onAssetClick.invoke(id) }) }
    }
}
