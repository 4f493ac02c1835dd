/*
 * Bundles a collection for display. attr defaults to a fresh CollectionAttr with the same uuid.
 */
package com.renleria.puzzle.data.model

import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.data.db.entity.CollectionAttr
import records.UuidHolder

/** A collection to show: its bean, its unlock state and progress, and its puzzles. */
class CollectionDetail(
    override val uuid: String,
    val bean: CollectionBean,
    val attr: CollectionAttr = CollectionAttr(uuid),
    @get:JvmName("getFree") val isFree: Boolean = false,
    val jigsaws: List<JigsawDetail> = emptyList()
) : UuidHolder {
    /**
     * The getter's JVM name getFree keeps it from clashing with this function's JVM signature
     * isFree().
     */
    fun isFree(): Boolean = isFree
}
