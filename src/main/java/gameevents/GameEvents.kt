package gameevents

/** The border-only switch: contract.SetBorderMode. */
typealias CheckedChanged = contract.SetBorderMode
/** A play theme picked: contract.ChangeTheme. */
typealias ItemSelected = contract.ChangeTheme
