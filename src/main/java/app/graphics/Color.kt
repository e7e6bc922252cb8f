/*
 * Exposes two colour constants as packed Long fields read from c2.u_2, for callers that pass
 * colours as longs.
 */
package app.graphics

/** ui.graphics Color's constants as packed longs under the name app.graphics.Color (c2.u_2 under its obfuscated name). */
object Color {
    @JvmField val unspecified: Long = c2.u_2.g
    /** The material icons' fill (Black). */
    @JvmField val defaultFill: Long = c2.u_2.DEFAULT_FILL
}
