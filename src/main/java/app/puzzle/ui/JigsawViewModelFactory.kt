package app.puzzle.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import board.RowCol
import com.renleria.puzzle.data.model.JigsawDetail
import kotlin.reflect.KClass

class JigsawViewModelFactory(
    private val detail: JigsawDetail,
    private val rowCol: RowCol,
) : ViewModelProvider.Factory {
    /**
     * The desktop lifecycle library's form of create (a KClass and the extras). modelClass is not consulted. Every request yields a PictureGameViewModel, cast unchecked to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = PictureGameViewModel(detail, rowCol) as T
}
