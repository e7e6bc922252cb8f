package app.units

import androidx.compose.ui.unit.Velocity

/** ui.unit's Velocity(x, y). */
fun velocityOf(x: Float, y: Float): Velocity = Velocity(x, y)
