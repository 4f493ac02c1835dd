/*
 * Describes gallery entries and remembers the entry pressed last in one static field, where
 * another screen can read it.
 */
package app.gallery

/** What a gallery entry opens: a collection, or a single picture. */
enum class GalleryType { Collection, Picture }

/** An entry of the gallery: [item] is its collection or its picture (a JigsawDetail). */
class GalleryEntry(@JvmField val type: GalleryType, @JvmField val item: Any? = null) {
    companion object {
        /** The entry pressed last: the preview shows its picture. */
        @JvmStatic
        var opened: GalleryEntry? = null
    }
}
