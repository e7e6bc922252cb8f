/*
 * Exposes Typography.titleSmall and FontWeight.SemiBold under the names h and j, visible only
 * inside the module, so callers using those names get the theme's values.
 */
package app.compose

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// The theme's values under the R8 names the settings sections read them by (DetailScreenContent kinds 2 and 3): a
// section label's style (Typography.h, titleSmall) and weight (FontWeight.j, SemiBold).
internal val Typography.h: TextStyle get() = titleSmall

internal val FontWeight.Companion.j: FontWeight get() = SemiBold
