package app.puzzle.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import board.RowCol
import com.renleria.puzzle.data.model.JigsawDetail

class JigsawViewModelFactory(
    private val detail: JigsawDetail,
    private val rowCol: RowCol,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted. Every request yields a PictureGameViewModel, cast unchecked to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PictureGameViewModel(detail, rowCol) as T
}
