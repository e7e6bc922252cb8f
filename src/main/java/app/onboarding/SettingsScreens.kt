@file:OptIn(ExperimentalLayoutApi::class)

package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The settings, profile and backup screens' composables. Java callers pass (args..., composer, changed[, defaults])
// as the plugin compiles them; the decompiled content lambdas they build are called as composable lambdas.
object SettingsScreens {
    /** A titled settings section: the title, then one row per option, each drawn by content. */
    @JvmStatic
    @Composable
    fun settingsListSection(title: String, options: List<*>, modifier: Modifier = Modifier, content: @Composable (Any?) -> Any?) {
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
            options.forEach { content(it) }
        }
    }

    /** One profile figure: the value large above its label; an emphasized one in the accent colour. */
    @JvmStatic
    @Composable
    fun settingsRowItem(label: String, value: String, emphasized: Boolean, modifier: Modifier) {
        Surface(modifier, MaterialTheme.shapes.medium, MaterialTheme.colorScheme.surfaceVariant) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold,
                    color = if (emphasized) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
                Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }

    /** The profile figures in wrapping rows (ItemListContent draws one settingsRowItem each). */
    @JvmStatic
    @Composable
    fun colorPalette(items: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val rows = ItemListContent(items) as @Composable () -> Any?
        FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { rows() }
    }
}
