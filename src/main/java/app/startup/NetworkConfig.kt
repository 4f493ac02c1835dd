/*
 * Serves as the main graph's navigator by extending ObjectListBuilder. Picking a puzzle from a
 * list records its uuid in selected and navigates to that puzzle's game route through PopTo.
 */
package app.startup

import app.ads.support.ObjectListBuilder
import app.helpers.AppHelpers
import com.renleria.puzzle.data.model.ProgressDetail
import kotlinx.coroutines.flow.MutableStateFlow
import records.UuidHolder

/**
 * The main graph's navigator: contents holds the channel of navigation events while the activity
 * lives; the picked puzzle is kept here for the screens it opens.
 */
object NetworkConfig : ObjectListBuilder(0) {
    val builder: ObjectListBuilder get() = this
    val channel: Any? get() = contents

    /** The uuid of the puzzle last picked from a list. */
    val selected = MutableStateFlow<String?>(null)

    /**
     * Appends in place and returns this same builder, so calls can chain.
     */
    override fun appendItem(item: Any): ObjectListBuilder = apply { add(item) }

    /** Opens a puzzle picked from the gallery. */
    fun applyData(data: UuidHolder) = open(data.uuid)

    /** Opens a puzzle picked from a list of progress details. */
    fun applyProgress(detail: ProgressDetail) = open(detail.uuid)

    private fun open(uuid: String) {
        // Set first, so the uuid is already in selected when PopTo runs.
        selected.value = uuid
        PopTo(this, GameRoute.of(uuid))
    }
}
