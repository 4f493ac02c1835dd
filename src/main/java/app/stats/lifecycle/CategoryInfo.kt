/*
 * Pairs a name and start time with a mutable set that starts empty for each instance.
 */
package app.stats.lifecycle

data class CategoryInfo(
    val name: String,
    val startTime: Long,
    val imageList: MutableSet<Any> = mutableSetOf()
)
