/*
 * Exposes Compose's Crop and Fit content scales as static fields for Java callers.
 */
package r2

import androidx.compose.ui.layout.ContentScale

/** ContentScale's constants under their obfuscated names: a Crop (the avatar), b Fit (Icon's painter). */
object l {
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Fit
}
