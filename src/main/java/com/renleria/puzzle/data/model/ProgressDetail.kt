/*
 * A flat, display-ready copy of a puzzle's progress fields.
 */
package com.renleria.puzzle.data.model

import com.renleria.puzzle.data.db.entity.JigsawAttr
import records.UuidHolder

/** A puzzle with the progress made on it. */
data class ProgressDetail(
    override val uuid: String,
    val image: String = "",
    val pieces: Int = 0,
    val progress: Int = 0,
    val updateTime: Long = 0L,
    val attr: JigsawAttr = JigsawAttr(uuid)
) : UuidHolder {
    companion object {
        /**
         * The image is the thumbnail, else the preview, else an empty string; a bean with only a
         * preview yields that preview. attr is the detail's own object, so a change to it shows in
         * both.
         */
        fun from(detail: JigsawDetail): ProgressDetail = ProgressDetail(
            detail.uuid,
            detail.bean.thumbnail ?: detail.bean.preview ?: "",
            detail.attr.piece,
            detail.attr.progress,
            detail.attr.modifyTime,
            detail.attr
        )
    }
}
