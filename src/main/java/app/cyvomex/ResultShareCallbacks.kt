/*
 * Two handlers for the outcome of a picture task, each taking whether the task worked. The share
 * handler reacts only to failure; the save handler closes the panel and reports either outcome.
 */
package app.cyvomex

import app.toast.ToastHelper
import com.renleria.puzzle.R
import com.renleria.puzzle.data.model.JigsawDetail
import common.ActivityHolder

/** After sharing the picture: a failed share is told. */
class ResultShareCallback(val viewModel: ResultViewModel, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(shared: Boolean) {
        // A successful share shows nothing.
        if (!shared) ToastHelper.show(R.string.share_failed)
    }
}

/** After saving the picture: the panel closes and the result is told. */
class ResultShareFallback(val detail: JigsawDetail, val viewModel: ResultViewModel, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        // The panel is closed with false whether or not the save worked, before the toast.
        ActivityHolder.showPanel(detail, false)
        ToastHelper.show(if (saved) R.string.save_success else R.string.save_failed)
    }
}
