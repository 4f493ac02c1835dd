/*
 * Passes each action straight to CommonAction.run and holds no state of its own.
 */
package app.collection

import androidx.lifecycle.ViewModel
import app.common.action.CommonAction

/** A collection screen's common actions. */
class CollectionViewModel : ViewModel() {
    fun dispatch(action: CommonAction) = CommonAction.run(action)
}
