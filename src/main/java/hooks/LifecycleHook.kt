/*
 * Records the name of every activity lifecycle event except ON_DESTROY in the list kept by the
 * analysis binder.
 */
package hooks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import binding.BinderHolder

/** Records each lifecycle event of the activity in the analysis module's key list. */
class LifecycleHook(val lifecycle: Lifecycle, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_DESTROY is left out of the recorded list.
        if (event != Lifecycle.Event.ON_DESTROY) {
            // When there is no binder, or it has no list, the event is dropped without an error.
            BinderHolder.getBinder()?.keyListActivityLifecycle?.add(event.name)
        }
    }
}
