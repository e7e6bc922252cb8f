/*
 * Groups an icon, a label, a value text and an optional click callback.
 */
package app.compose

import androidx.compose.ui.graphics.vector.ImageVector

data class MangaInfoItem(
    val icon: ImageVector,
    val label: String,
    val value: String,
    val onClick: (() -> Unit)?,
)
