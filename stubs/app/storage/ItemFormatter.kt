// Stand-in for an SDK's item formatter: an item's text.
package app.storage

class ItemFormatter : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = item.toString()

    companion object {
        @JvmField val INSTANCE = ItemFormatter()
    }
}
