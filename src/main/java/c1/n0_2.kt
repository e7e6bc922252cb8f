/*
 * Reads single colours from a ColorScheme passed as Any and returns each as a packed Long, the raw
 * bits of the Color value. Every getter casts first, so anything other than a ColorScheme throws
 * ClassCastException. The Long keeps the same bits as the ULong value, so converting back with
 * toULong restores the colour exactly.
 */
package c1

import androidx.compose.material3.ColorScheme

/**
 * ColorScheme's colors under their obfuscated field names, as the packed longs the decompiled code
 * passes on (the real getters return Color, with mangled JVM names).
 */
object n0_2 {
    @JvmStatic fun a(scheme: Any?): Long = (scheme as ColorScheme).primary.value.toLong()
    @JvmStatic fun b(scheme: Any?): Long = (scheme as ColorScheme).onPrimary.value.toLong()
    @JvmStatic fun h(scheme: Any?): Long = (scheme as ColorScheme).secondaryContainer.value.toLong()
    @JvmStatic fun f(scheme: Any?): Long = (scheme as ColorScheme).secondary.value.toLong()
    @JvmStatic fun p(scheme: Any?): Long = (scheme as ColorScheme).surface.value.toLong()
    @JvmStatic fun q(scheme: Any?): Long = (scheme as ColorScheme).onSurface.value.toLong()
    @JvmStatic fun r(scheme: Any?): Long = (scheme as ColorScheme).surfaceVariant.value.toLong()
    @JvmStatic fun s(scheme: Any?): Long = (scheme as ColorScheme).onSurfaceVariant.value.toLong()
    @JvmStatic fun B(scheme: Any?): Long = (scheme as ColorScheme).outlineVariant.value.toLong()
    @JvmStatic fun C(scheme: Any?): Long = (scheme as ColorScheme).scrim.value.toLong()
}
