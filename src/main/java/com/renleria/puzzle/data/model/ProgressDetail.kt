package com.renleria.puzzle.data.model

import records.UuidHolder

/** A puzzle with the progress made on it. */
data class ProgressDetail(
    override val uuid: String,
    val image: String = "",
    val pieces: Int = 0,
    val progress: Int = 0,
    val updateTime: Long = 0L
) : UuidHolder
