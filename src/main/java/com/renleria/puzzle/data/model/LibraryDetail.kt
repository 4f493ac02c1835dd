package com.renleria.puzzle.data.model

/** A puzzle of the library with its progress: the same detail as ProgressDetail. */
typealias LibraryDetail = ProgressDetail
