/*
 * Shows Share and Save buttons for the finished puzzle, and either button opens the share-and-save
 * sheet. The current detail is followed from the view model's state flow, and the buttons are
 * absent while it is null. Each press reads the picture's bytes and stores them with the detail
 * and the chosen mode in data, then raises show for ShareSaveDialog. The dialog sends its result
 * back as a ShareIntent. Its trailing callback plays a rewarded ad and, on reward, sends
 * RemoveWatermarkIntent for the same detail.
 */
package app.cyvomex

import ads.AdListener
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.cyvomex.contract.ClearState
import app.cyvomex.contract.CoinResultState
import app.cyvomex.contract.DetailState
import app.cyvomex.contract.ReadyState
import app.cyvomex.contract.RemoveWatermarkIntent
import app.cyvomex.contract.ShareIntent
import app.share.ShareRepository
import app.share.data.ShareSaveInfo
import app.share.ui.PrimaryButton
import app.share.ui.ShareSaveDialog
import com.renleria.puzzle.R
import com.renleria.puzzle.data.model.JigsawDetail
import reward.RewardAds

/**
 * Share and Save of the finished picture (the detail the result view model was given), each
 * opening the share and save sheet; removing the watermark there takes a rewarded ad.
 */
@Composable
fun ResultShare(viewModel: ResultViewModel) {
    // Ready, Detail and CoinResult states each carry the detail to show, and ClearState drops it.
    // Any other state keeps the last detail. While there is no detail the composable returns
    // early, so neither the buttons nor the dialog are composed.
    val detail = produceState<JigsawDetail?>(null, viewModel) {
        viewModel.stateFlow.collect {
            when (it) {
                is ReadyState -> value = it.detail
                is DetailState -> value = it.value
                is CoinResultState -> value = it.detail
                ClearState -> value = null
                else -> {}
            }
        }
    }.value ?: return
    val context = LocalContext.current
    val show = remember { mutableStateOf(false) }
    val data = remember { mutableStateOf<ShareSaveInfo?>(null) }
    // Shared by both buttons; isShare records which of them opened the sheet.
    fun open(isShare: Boolean) {
        val path = ShareRepository.buildPath(detail.uuid, detail.bean.srcUrl)
        // A picture that cannot be opened or read leaves image null instead of throwing, and the
        // sheet still opens.
        val image = runCatching { ShareRepository.openPicture(context, path).use { it.readBytes() } }.getOrNull()
        data.value = ShareSaveInfo(detail, isShare, image)
        show.value = true
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Two 140 dp buttons, 16 dp apart, centred in a row 140 dp above the bottom edge.
        Row(Modifier.fillMaxWidth().padding(bottom = 140.dp), horizontalArrangement = Arrangement.Center) {
            PrimaryButton(Modifier.width(140.dp), R.string.share) { open(true) }
            PrimaryButton(Modifier.padding(start = 16.dp).width(140.dp), R.string.save) { open(false) }
        }
    }
    // The first lambda forwards what the sheet passes as a ShareIntent. The trailing lambda gets
    // the ShareSaveInfo whose watermark is to be removed.
    ShareSaveDialog(show, data, { viewModel.handleIntent(ShareIntent(it)) }) { info ->
        RewardAds.show(object : AdListener() {
            // RemoveWatermarkIntent is sent only from onRewarded, so nothing reaches the view
            // model unless the listener reports a reward.
            override fun onRewarded() {
                viewModel.handleIntent(RemoveWatermarkIntent(info.detail))
            }
        })
    }
}
