package app.core

/** The velocity box (ui.density.Velocity) as GestureLambda casts its fling velocity. */
typealias Velocity = ui.density.Velocity
