/*
 * Identifies an entry by a Resources.Theme plus a drawable resource id, with equality over both.
 */
package app.cache

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
internal data class Key(
  val theme: Resources.Theme,
  @DrawableRes val id: Int,
)
