/*
 * Converts an Int to a TextUnit in sp units.
 */
package app.unit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

fun Int.toSp(): TextUnit = this.sp
