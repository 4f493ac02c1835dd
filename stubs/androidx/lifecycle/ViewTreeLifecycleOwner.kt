// Stand-in for Android's ViewTreeLifecycleOwner (android lifecycle-runtime, absent from the desktop
// build): a view's lifecycle owner is the one set on it or on the nearest parent.
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val owners = WeakHashMap<View, LifecycleOwner>()

fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) { owners[this] = owner }

fun View.findViewTreeLifecycleOwner(): LifecycleOwner? =
    owners[this] ?: (parent as? View)?.findViewTreeLifecycleOwner()
