// Stand-in for the Moloco SDK's template asset readers (their package renamed in this code): each
// picks a native asset by its OpenRTB type and gives its value with a click handler that reports
// the asset's id.
package templateassets

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAssetData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.Rating
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.Assets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.DataAsset
import interaction.ClickHandler

fun DataAsset.clickAction(onClick: (Int) -> Unit) = ClickHandler { onClick(id) }

private fun Assets.data(type: Int, onClick: (Int) -> Unit) =
    dataAssets.values.firstOrNull { it.type == type }?.let { NativeAssetData(it.text, it.clickAction(onClick)) }

fun Assets.title(onClick: (Int) -> Unit) =
    titles.values.firstOrNull()?.let { NativeAssetData(it.text, ClickHandler { onClick(it.id) }) }

fun Assets.icon(onClick: (Int) -> Unit) =
    images.values.firstOrNull { it.type == 1 }?.let { NativeAssetData(it.url, ClickHandler { onClick(it.id) }) }

fun Assets.sponsor(onClick: (Int) -> Unit) = data(1, onClick)

fun Assets.callToAction(onClick: (Int) -> Unit) = data(12, onClick)

fun Assets.rating(onClick: (Int) -> Unit) =
    dataAssets.values.firstOrNull { it.type == 3 }?.let { Rating.Stars(it.text.toFloat(), it.clickAction(onClick)) }
