package app.theme

/** A theme to pick: its name and whether it is the dark one. */
data class ThemeItem(val name: String, val dark: Boolean)
