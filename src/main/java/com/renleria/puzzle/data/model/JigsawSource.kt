package com.renleria.puzzle.data.model

/** Where a puzzle was opened from: the key and the cause the analytics report. */
data class JigsawSource(
    val key: String = "",
    val analysis: String = ""
)
