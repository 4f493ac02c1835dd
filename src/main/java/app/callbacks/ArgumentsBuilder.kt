/*
 * Exposes its kind and its own fresh Bundle, typed as Any, as plain Java fields.
 */
package app.callbacks

import android.os.Bundle

/** Merged builder; kind 12 (camera-effect arguments) collects its values in [bundle]. */
class ArgumentsBuilder(@JvmField val kind: Int) {
    @JvmField
    val bundle: Any = Bundle()
}
