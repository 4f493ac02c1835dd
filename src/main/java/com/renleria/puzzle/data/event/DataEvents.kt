package com.renleria.puzzle.data.event

import com.renleria.puzzle.data.model.CollectionDetail
import com.renleria.puzzle.data.model.JigsawDetail

/** A puzzle's data changed. */
class JigsawChangeEvent(val detail: JigsawDetail)

/** A puzzle was deleted. */
class JigsawDeletedEvent(val detail: JigsawDetail)

/** A collection's data changed. */
class CollectionChangeEvent(val data: CollectionDetail)

/** A collection was deleted. */
class CollectionDeletedEvent(val data: CollectionDetail)
