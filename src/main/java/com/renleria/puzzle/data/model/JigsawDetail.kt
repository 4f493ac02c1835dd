package com.renleria.puzzle.data.model

import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.db.entity.JigsawAttr
import records.UuidHolder

/** A puzzle to show or play: its bean, what the player did with it, and where it was opened. */
class JigsawDetail(
    override val uuid: String,
    val bean: JigsawBean,
    val attr: JigsawAttr = JigsawAttr(uuid),
    val source: JigsawSource = JigsawSource(),
    val category: String = "",
    val location: Int = 0
) : UuidHolder
