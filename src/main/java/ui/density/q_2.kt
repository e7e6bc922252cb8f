package ui.density

/** The velocity box under its obfuscated name (ViewportSyncLambda). */
typealias q_2 = Velocity
