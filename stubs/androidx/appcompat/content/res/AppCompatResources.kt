// Stand-in for androidx.appcompat's AppCompatResources (appcompat needs its own resources, which
// aapt can't build here): the drawable by id from the context.
package androidx.appcompat.content.res

import android.content.Context
import android.graphics.drawable.Drawable

object AppCompatResources {
    /**
     * Calls Context.getDrawable directly, without the tinting and compat inflation that
     * appcompat's version adds.
     */
    @JvmStatic fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)
}
