/*
 * Supplies the parts a sources list draws: a source icon, language-tag normalisation and display
 * names, an icon button, the active-count header, the tab row and a single source row. Most of
 * these hand off to SourceHelpers or to locale. SourceItem combines SourceHeader and languageLabel
 * into one row, and its switch reports the new on or off state through onToggle.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.anilist.SourceDescriptor
import app.extensions.ExtensionIndexEntry
import com.renvono.app.R

/** The Sources page's parts its decompiled rows (SourceItemContent) call. */
object BackupFormatter {
    /** A row's icon: the source's icon by its package, its initial without one. */
    @JvmStatic
    @Composable
    fun SourceHeader(packageName: String?, name: String, language: String, modifier: Modifier) =
        SourceHelpers.sourceIcon(packageName ?: "", name, null, modifier)

    /** A language tag as the settings store it: trimmed, lowercased, "pt_BR" as "pt-br". */
    @JvmStatic
    fun languageName(tag: String): String = tag.trim().lowercase(java.util.Locale.ROOT).replace('_', '-')

    /** A language code as the name shown for it. */
    @JvmStatic
    fun languageLabel(code: String, composer: Composer): String = locale.languageDisplayName(code)

    /** An icon button with its content description. */
    @JvmStatic
    @Composable
    fun ActionIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true) {
        // A null modifier falls back to the empty Modifier, so callers may leave it out.
        IconButton(onClick, modifier ?: Modifier, enabled) { Icon(icon, contentDescription) }
    }

    // The Sources page's header and tab row (SourceGridContent, the content of SettingsScreens.SettingsList)

    /** The page's side padding. */
    @JvmField val edgePadding = SourceHelpers.edgeSpacing

    /** The header over the tabs: on the Installed tab how many of the installed sources are active. */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun SourcesHeader(count: Int, availableCount: Int, query: String, selectedTab: Int, onQueryChange: (String) -> Unit, modifier: Modifier) {
        // Shows nothing on any tab other than 0, and nothing when availableCount is 0. For
        // example, count 3 and availableCount 10 pass 3 and then 10 to the string resource.
        if (selectedTab == 0 && availableCount > 0) Text(stringResource(R.string.sources_active_of_count, count, availableCount), modifier)
    }

    /** The Installed and Repository tabs with their counts: the first commit's tab row (SourceHelpers.sourceTabRow). */
    @JvmStatic
    @Composable
    fun SourcesTabRow(selectedTab: Int, installedCount: Int, repositoryCount: Int, onSelect: (Int) -> Unit) =
        SourceHelpers.sourceTabRow(installedCount, repositoryCount, selectedTab, onSelect)

    /**
     * A source's entry in the sources panel (SourceItemLambda restarts it): its icon, name, language and badge, the switch
     * that turns it on or off (onToggle takes the new state); the selected source's name is in the primary colour. The
     * two actions' callers hand no action of theirs (the Installed page passes none).
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun SourceItem(
        source: SourceDescriptor, enabled: Boolean, entry: ExtensionIndexEntry?, badge: String?, selected: Boolean,
        onToggle: Function1<*, *>, onPrimaryAction: Function1<*, *>, onSecondaryAction: Function1<*, *>,
    ) {
        // The row takes the full width, with 4 dp above and below, and 12 dp between the icon, the
        // text column and the switch.
        Row(
            Modifier.fillMaxWidth().padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is 42 dp square. A null package name reaches SourceHelpers.sourceIcon as an
            // empty string.
            SourceHeader(source.packageName, source.name, source.lang, Modifier.size(42.dp))
            // Weight 1 lets the text column take all the width the icon and switch leave over,
            // which pushes the switch to the end of the row.
            Column(Modifier.weight(1f)) {
                Text(source.name, color = if (selected) MaterialTheme.colorScheme.primary else androidx.compose.ui.graphics.Color.Unspecified)
                // Joins the language's display name and the badge with a middle dot. A null badge
                // is dropped, so without a badge the line shows the display name alone.
                Text(listOfNotNull(languageLabel(source.lang, androidx.compose.runtime.currentComposer), badge).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            }
            // The switch shows enabled and passes the tapped new value to onToggle. onToggle is
            // cast to a one-argument function at each tap, not when the row is built.
            Switch(enabled, { (onToggle as (Any?) -> Any?)(it) })
        }
    }
}
