/*
 * Turns a list item that has a uuid into a progress detail.
 */
package mappers

import com.renleria.puzzle.data.model.ProgressDetail
import records.UuidHolder

/**
 * A safe cast returns the item itself when it is already a ProgressDetail. Any other item gets a
 * new detail built from its uuid.
 */
object ProgressMappers {
    /** The progress detail of a list item; an item that is no detail yet starts with none made. */
    @JvmStatic
    fun toProgressDetail(data: UuidHolder): ProgressDetail = data as? ProgressDetail ?: ProgressDetail(data.uuid)
}
