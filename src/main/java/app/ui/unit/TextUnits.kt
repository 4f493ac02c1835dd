package app.ui.unit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A dimension resource read as a text size: 20dp gives 20.sp. */
fun Dp.longToSp(): TextUnit = value.sp
