/*
 * Draws a section heading as a titleMedium Text, using the caller's modifier or the empty Modifier
 * when none is given.
 */
package app.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A section's heading on the details page (the source and chapters sections). */
@Composable
fun SectionTitle(title: String, modifier: Modifier? = null) {
    Text(title, modifier ?: Modifier, style = MaterialTheme.typography.titleMedium)
}
