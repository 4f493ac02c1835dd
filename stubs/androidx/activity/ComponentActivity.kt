// Stand-in for androidx.activity's ComponentActivity (an AAR Maven can't use): an Activity that is a
// LifecycleOwner and ViewModelStoreOwner, with a back dispatcher. Only what the app calls.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry(this)
    /**
     * Unlike androidx, nothing carries this store across a configuration change, so a recreated
     * activity gets an empty one.
     */
    private val store = ViewModelStore()
    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore: ViewModelStore get() = store

    /**
     * The callbacks used here exist only from API 29; androidx covers older levels through
     * ReportFragment, and this stub does not cover them at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // As androidx does from API 29: events go out after create/start/resume and before
        // pause/stop/destroy.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacksAdapter() {
            override fun onActivityPostCreated(a: Activity, b: Bundle?) = registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            override fun onActivityPostStarted(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityPostResumed(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPreStopped(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivityPreDestroyed(a: Activity) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                if (!isChangingConfigurations) store.clear()
            }
        })
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()
}

/** Calls the newest enabled callback, or the fallback (the activity's own back) when there is none. */
class OnBackPressedDispatcher(private val fallback: () -> Unit) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callbacks.add(callback)
        callback.remove = { callbacks.remove(callback) }
    }

    fun onBackPressed() = callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback()
}

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    internal var remove: () -> Unit = {}
    abstract fun handleOnBackPressed()
    fun remove() = remove.invoke()
}

private object Application {
    open class ActivityLifecycleCallbacksAdapter : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }
}
