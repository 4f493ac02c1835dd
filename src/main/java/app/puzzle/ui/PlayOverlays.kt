/*
 * Draws the play screen's overlays and its banner. Each overlay is a ComposeBoxContent whose
 * invoke takes the Composer as its second argument and draws through composeWith, reading the
 * states it was built with. Each overlay shows nothing while its state is off. The theme list
 * hands a pick to UiEventLambda. The result dialog adds coin choices only while the activity's
 * status is Finished. The banner's back arrow and the Home button both leave through
 * ObjectListBuilder.signalDone.
 */
package app.puzzle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.AdListener
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.support.ObjectListBuilder
import app.cyvomex.ResultViewModel
import app.startup.GameRoute
import coins.CoinResult
import puzzle.Status
import coins.CoinViewModel
import reward.RewardAds
import com.renleria.puzzle.R
import com.renleria.puzzle.data.model.JigsawDetail
import content.ComposeBoxContent
import content.composeWith
import game.BoardLayout
import game.PlayDialog
import limitbox.LimitBoxState
import pieces.PieceMover
import puzzlestate.BannerData
import selection.PlayTheme
import selection.ViewEvent

/** The play themes: the board's and the banner's colour. */
object PlayThemes {
    val all = listOf(
        PlayTheme(0, Color(0xFF2E4A62)), PlayTheme(1, Color(0xFF3C5A3A)), PlayTheme(2, Color(0xFF5A3A4E)), PlayTheme(3, Color(0xFF444444))
    )

    /**
     * An unknown id, for example 7, falls back to the first theme instead of failing.
     */
    fun byId(id: Int) = all.firstOrNull { it.id == id } ?: all.first()
}

/** The picture whole over the screen while [previewState] is on; a press closes it. */
class DetailPreviewLambda(val scope: BoxScope, val detail: JigsawDetail, val previewState: MutableState<*>, val mover: PieceMover) : ComposeBoxContent {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any) = composeWith(this, p2 as Composer) { c ->
        val shown = c.previewState as MutableState<Boolean>
        // Collecting the view model's state redraws the preview when the board image arrives.
        val state by c.mover.viewModel.state.collectAsState()
        val image = state.board?.image
        // Nothing shows until the flag is on and a board image also exists.
        if (shown.value && image != null) {
            Box(Modifier.fillMaxSize().background(Color(0xEE000000)).clickable { shown.value = false }, contentAlignment = Alignment.Center) {
                // FilterQuality.None scales the bitmap without smoothing.
                Image(androidx.compose.ui.graphics.painter.BitmapPainter(image, filterQuality = androidx.compose.ui.graphics.FilterQuality.None), c.detail.bean.puzzleName, Modifier.fillMaxWidth().padding(24.dp))
            }
        }
    }
}

/** The play theme list; a pick is handed to UiEventLambda 1 (kept, sent to the game, banner colour). */
class DialogLambda(val dialogState: MutableState<*>, val selectedState: MutableState<*>, val viewModel: DetailViewModel, val kind: Int) : ComposeBoxContent {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any) = composeWith(this, p2 as Composer) { c ->
        val shown = c.dialogState as MutableState<Boolean>
        if (shown.value) {
            val name = stringResource(R.string.play_theme)
            // Each entry reads as the theme name plus id + 1, so theme 0 is listed with the number
            // 1; a close entry ends the list.
            PlayDialog(stringResource(R.string.play_themes), "", PlayThemes.all.map { theme ->
                (name + " " + (theme.id + 1)) to { UiEventLambda(1, c.selectedState, c.viewModel).invoke(ViewEvent(theme)); shown.value = false; Unit }
            } + (stringResource(R.string.play_close) to { shown.value = false }))
        }
    }
}

/**
 * The result once the puzzle is finished: the picture, "Close" (look at the board, a flag shows)
 * and "Home".
 */
class ResultLambda(
    val viewModel: DetailViewModel, val resultState: State<*>, val boardState: State<*>,
    val resultExtraState: MutableState<*>, val limitState: LimitBoxState, val resultFlagState: MutableState<*>,
) : ComposeBoxContent {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any) = composeWith(this, p2 as Composer) { c ->
        val closed = c.resultFlagState as MutableState<Boolean>
        // Shows only while both states are exactly true and the dialog has not been closed; a
        // non-Boolean value counts as false.
        if (c.resultState.value == true && c.boardState.value == true && !closed.value) {
            (c.resultExtraState as MutableState<Boolean>).value = true
            c.limitState.visible.value = false
            // The coins won, one a piece, offered for a finish just played (the result overlay is up):
            // collected onto the balance (UiEventLambda 9) or tripled after a rewarded ad (8); either
            // closes the dialog.
            val activity = LocalContext.current as ComponentActivity
            // PlayScreen's onEvent sets Finished on PuzzleFinished, and PlayScreen's dispose
            // resets it, so the coin choices follow that status.
            val justFinished = viewModel<startup.UiStateHolder>(activity).uiState.collectAsState().value.status == Status.Finished
            // These view models are scoped to the activity, so they are the same instances that
            // onEvent reaches through ViewModelProvider.
            val coins = viewModel<CoinViewModel>(activity)
            val result = viewModel<ResultViewModel>(activity)
            val won = CoinResult(c.viewModel.detail.attr.piece, GameRoute.path, Offset.Zero, Offset.Zero)
            // open starts true and is handed to UiEventLambda 9 or 8. When it turns false, the
            // effect marks the dialog closed.
            val open = remember { mutableStateOf(true) }
            LaunchedEffect(open.value) { if (!open.value) closed.value = true }
            PlayDialog(
                stringResource(R.string.play_finished), c.viewModel.detail.bean.puzzleName.orEmpty(),
                (if (justFinished) listOf(
                    stringResource(R.string.result_collect, won.count) to { UiEventLambda(9, open, coins).invoke(won); Unit },
                    stringResource(R.string.result_triple) to {
                        // The tripled reward runs only once onRewarded is called.
                        RewardAds.show(object : AdListener() {
                            override fun onRewarded() { UiEventLambda(8, open, result).invoke(won) }
                        })
                    }
                ) else emptyList()) + listOf(
                    stringResource(R.string.play_close) to { closed.value = true },
                    stringResource(R.string.play_home) to { ObjectListBuilder.signalDone(); Unit }
                )
            )
        }
    }
}

/** The finished flag over the board. */
class FlagLambda(val flagVisible: MutableState<*>) : ComposeBoxContent {
    override fun invoke(p1: Any, p2: Any, p3: Any) = composeWith(this, p2 as Composer) { c ->
        if (c.flagVisible.value == true) {
            // Padded down by the banner's height plus 8 dp, so the flag sits just under the
            // banner.
            Box(Modifier.fillMaxSize().padding(top = BoardLayout.top + 8.dp), contentAlignment = Alignment.TopCenter) {
                Text(
                    "⚑ " + stringResource(R.string.play_finished),
                    Modifier.background(Color(0xFF2E7D32), RoundedCornerShape(16.dp)).padding(horizontal = 16.dp, vertical = 6.dp),
                    color = Color.White, fontSize = 16.sp
                )
            }
        }
    }
}

/** The play banner: back, the puzzle's name and its progress, on the play theme's colour. */
object TopBanner {
    /**
     * Defaults to null, so a reader outside any provider gets no banner data.
     */
    val LocalBanner = compositionLocalOf<BannerData?> { null }

    @Suppress("UNUSED_PARAMETER")
    fun Banner(modifier: Modifier, viewModel: DetailViewModel, bannerData: MutableState<BannerData>, composer: Composer, changed: Int) =
        composeWith(bannerData, composer) { data ->
            val banner = data.value
            // Its height, BoardLayout.top, is the same offset the flag overlay adds its padding
            // to.
            Row(
                modifier.fillMaxWidth().height(BoardLayout.top).background(banner.color).padding(horizontal = 12.dp),
                Arrangement.spacedBy(12.dp), Alignment.CenterVertically
            ) {
                Text("‹", Modifier.clickable { ObjectListBuilder.signalDone() }.padding(8.dp), color = Color.White, fontSize = 24.sp)
                // weight(1f) gives the name whatever room is left after the arrow and the
                // progress.
                Text(banner.title, Modifier.weight(1f), color = Color.White, fontSize = 18.sp)
                Text("${banner.progress}%", color = Color.White, fontSize = 18.sp)
                Spacer(Modifier.size(4.dp))
            }
        }
}
