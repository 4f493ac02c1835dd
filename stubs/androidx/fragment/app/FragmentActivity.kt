// Stand-in for androidx.fragment's FragmentActivity (an AAR): a ComponentActivity.
package androidx.fragment.app

import androidx.activity.ComponentActivity

/**
 * Has no FragmentManager, unlike androidx's FragmentActivity.
 */
open class FragmentActivity : ComponentActivity()
