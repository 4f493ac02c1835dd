package com.renleria.puzzle.data.model

import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.bean.JigsawBean

/** The bundled data (assets init_data/data.json): puzzles, collections (the ids of those unlocked from the start) and the daily puzzles. */
class InitData(
    val jigsaws: List<JigsawBean> = emptyList(),
    val collections: List<CollectionBean> = emptyList(),
    val daily: List<DailyDetail> = emptyList(),
    val unlockedCollections: List<Long> = emptyList()
)
