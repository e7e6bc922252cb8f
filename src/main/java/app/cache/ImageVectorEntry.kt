/*
 * Pairs an ImageVector with an int of ActivityInfo configuration-change flags, as an immutable
 * value.
 */
package app.cache

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector

@Immutable
internal data class ImageVectorEntry(
  val imageVector: ImageVector,
  @ActivityInfo.Config val configFlags: Int,
)
