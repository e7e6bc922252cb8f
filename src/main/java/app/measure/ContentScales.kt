/*
 * Exposes ContentScale.Crop as a plain JVM field for Java callers.
 */
package app.measure

import androidx.compose.ui.layout.ContentScale

/** ContentScale's constants under the name ContentScales (r2.l under its obfuscated name). */
object ContentScales {
    @JvmField val crop: ContentScale = ContentScale.Crop
}
