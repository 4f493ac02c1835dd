package com.renleria.puzzle.data.model

import records.UuidHolder

/** The puzzle of one day. */
data class DailyDetail(
    override val uuid: String,
    val date: String = "",
    val image: String = "",
    val pieces: Int = 0,
    val progress: Int = 0
) : UuidHolder
