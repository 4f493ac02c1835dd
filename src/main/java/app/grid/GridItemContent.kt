package app.grid

import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.cyvomex.ResultLambda
import app.list.GridActions
import app.share.ShareRepository
import app.ui.modifier.appClickable
import coil3.compose.rememberAsyncImagePainter
import com.renleria.puzzle.data.model.JigsawDetail

/**
 * One recommended puzzle of the result grid: its thumbnail, pressed through actions; its exposure
 * inside viewportRect is reported (ResultLambda 2) while pageVisible holds true. indicatorState
 * keeps the furthest index shown.
 */
fun GridItemContent(
    actions: GridActions,
    viewportRect: Rect,
    indicatorState: MutableIntState,
    pageVisible: State<*>,
    items: State<*>
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val detail = (items.value as List<*>)[index] as JigsawDetail
    if (index > indicatorState.intValue) indicatorState.intValue = index
    val visible = remember(detail) { mutableStateOf(false) }
    val reported = remember(detail) { mutableStateOf(false) }
    val context = LocalContext.current
    val path = detail.bean.thumbnail ?: detail.bean.srcUrl
    val bytes = remember(path) { path?.let { runCatching { ShareRepository.openPicture(context, it).use { s -> s.readBytes() } }.getOrNull() } }
    Image(
        rememberAsyncImagePainter(bytes), detail.bean.puzzleName,
        Modifier.padding(6.dp).fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(12.dp))
            .onGloballyPositioned(ResultLambda(visible, viewportRect, reported, detail, pageVisible as MutableState<*>))
            .appClickable { actions.onItemClick(detail) },
        contentScale = ContentScale.Crop
    )
}
