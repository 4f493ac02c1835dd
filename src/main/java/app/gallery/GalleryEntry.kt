package app.gallery

/** What a gallery entry opens: a collection, or a single picture. */
enum class GalleryType { Collection, Picture }

/** An entry of the gallery. */
class GalleryEntry(@JvmField val type: GalleryType)
