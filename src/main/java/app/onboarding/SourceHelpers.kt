/*
 * Gathers helpers the onboarding screens call: text keys for comparing and sorting, a source's
 * enabled state checked against the disabled-key set, language names, relative and absolute time
 * strings, and a few composables. Several helpers take a Composer argument; localized and
 * formatSyncTime read the Android Context from it through LocalContext, while subtitle,
 * resolveLabel and formatRelativeTime do not use it. sourceEntry and extensionRepoSection keep
 * their UI in private composable lambda fields, cast them to ComposableLambda and invoke them with
 * the caller's composer and 0 as the changed flags, so code that holds a composer by hand can
 * reach composable bodies.
 */
package app.onboarding

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.renvono.app.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import app.anilist.SourceDescriptor
import app.extensions.ExtensionIndexEntry
import app.model.MainUiState
import java.util.Locale

/** Source and settings helpers of the screens: sort keys, enabled state and shown sizes and times. */
object SourceHelpers {
    /** The Sources page's edge spacing in dp (its list's side padding, added to the top inset). */
    @JvmField val edgeSpacing = 16f

    /** The space in dp between the Sources page's rows (OnboardingPageContent spaces its list 12 apart). */
    @JvmField val gridSpacing = 12f

    /** A source's second line in a source row (SourceItemContent kind 1): its language. */
    @JvmStatic
    fun subtitle(source: SourceDescriptor, composer: Composer): String = locale.languageDisplayName(source.lang)

    /** A source's icon by its package (SourceItemContent): SourceScreenKt.sourceIcon, its initial without one. */
    @JvmStatic
    @Composable
    fun sourceIcon(packageName: String, name: String, iconUrl: String?, modifier: Modifier?) {
        // Wraps packageName and name in a new SourceDescriptor for app.compose.sourceIcon and
        // passes name.take(1) as the initial: "Ada" gives "A", an empty name gives an empty
        // initial. A null modifier falls back to the plain Modifier.
        app.compose.sourceIcon(SourceDescriptor(0L, name, "", packageName), name.take(1), modifier ?: Modifier)
    }

    /** A key that compares texts without case or surrounding blanks. */
    @JvmStatic
    fun normalizedKey(text: String): String = text.trim().lowercase(Locale.ROOT)

    /**
     * Sorting uses the comparison key, so "  Beta " and "beta" both become "beta"; Locale.ROOT
     * keeps the key from changing with the device language, such as a Turkish locale's dotless i.
     */
    @JvmStatic
    fun sortableName(name: String): String = normalizedKey(name)

    /** A source's short name from its extension package (its last part), as a source badge shows it (ContentLambda2 kind 10). */
    @JvmStatic
    fun sourceName(packageName: String): String = packageName.substringAfterLast('.')

    /** A source is enabled unless the user disabled its key. */
    @JvmStatic
    fun isEnabled(state: MainUiState, source: SourceDescriptor): Boolean = util.sourceKey(source) !in state.disabledSourceKeys

    /**
     * consume is marked InternalComposeApi, hence the opt-in; it reads the Context that
     * LocalContext provides at the composer's current position.
     */
    @OptIn(InternalComposeApi::class)
    private fun context(composer: Composer) = composer.consume(LocalContext)

    /** The app's string named key (a resource name), the key itself when there is none. */
    @JvmStatic
    fun localized(key: String, composer: Composer): String {
        val context = context(composer)
        // getIdentifier looks the name up among string resources at runtime and returns 0 when
        // none matches, so localized("missing_key") returns "missing_key".
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }

    /** A source's entry in the sources panel (SourceListContent kind 1): BackupFormatter.SourceItem. Kotlin passes (args..., composer, changed). */
    @JvmStatic
    fun sourceEntry(
        source: SourceDescriptor, enabled: Boolean, entry: ExtensionIndexEntry?, badge: String?, selected: Boolean,
        onToggle: Function1<*, *>, onPrimaryAction: Function1<*, *>, onSecondaryAction: Function1<*, *>, composer: Composer, changed: Int,
    ) {
        (sourceEntryBody as ComposableLambda).invoke(source, enabled, entry, badge, selected, onToggle, onPrimaryAction, onSecondaryAction, composer, 0)
    }

    /**
     * sourceEntry reaches this body only through the ComposableLambda cast; it forwards all eight
     * arguments unchanged to BackupFormatter.SourceItem.
     */
    private val sourceEntryBody: @Composable (SourceDescriptor, Boolean, ExtensionIndexEntry?, String?, Boolean, Function1<*, *>, Function1<*, *>, Function1<*, *>) -> Unit =
        { source, enabled, entry, badge, selected, onToggle, onPrimaryAction, onSecondaryAction ->
            BackupFormatter.SourceItem(source, enabled, entry, badge, selected, onToggle, onPrimaryAction, onSecondaryAction)
        }

    /** A past moment relative to now ("5 minutes ago"). */
    @JvmStatic
    fun formatRelativeTime(epochMillis: Long, composer: Composer): String =
        DateUtils.getRelativeTimeSpanString(epochMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** A sync moment as date and time. */
    @JvmStatic
    fun formatSyncTime(epochMillis: Long, composer: Composer): String =
        DateUtils.formatDateTime(context(composer), epochMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)

    /** A source language code as the name the language chips show (the code itself when the locale knows none). */
    @JvmStatic
    fun resolveLabel(code: String, composer: Composer): String = locale.languageDisplayName(code)

    /** A settings row: icon and title; a tap calls onClick while enabled (ComposableBlock kind 2 restarts it). */
    @JvmStatic
    @Composable
    fun settingsRow(icon: ImageVector, title: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
        // fillMaxWidth comes before clickable, so the whole row width takes taps, and padding
        // after clickable lies inside the tap area; with enabled false, taps are ignored.
        Row(
            modifier.fillMaxWidth().clickable(enabled, onClick = onClick).padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so accessibility services read only the title.
            Icon(icon, null)
            Text(title, style = MaterialTheme.typography.titleMedium)
        }
    }

    /** The Sources page's tab row (SourceTabs mode 1 restarts it): Installed and Repository with their counts (SourceTabs mode 0). */
    @JvmStatic
    @Composable
    fun sourceTabRow(installedCount: Int, repositoryCount: Int, selectedIndex: Int, onSelect: (Int) -> Unit) {
        // selectedIndex marks the highlighted tab among those SourceTabs emits.
        PrimaryTabRow(selectedIndex) {
            // SourceTabs is built with the counts and callback, then invoked with currentComposer
            // wrapped by app.core.Composer.wrap and 0 as changed flags, emitting its tabs into the
            // row.
            SourceTabs(installedCount, repositoryCount, selectedIndex, onSelect).invoke(app.core.Composer.wrap(currentComposer), 0)
        }
    }

    /**
     * The repository controls (SettingsContent's repository kind, the first item of SourceListBuilder's repository list): the index
     * URL, Load and how many of the index's extensions the list holds. Java passes (composer, changed).
     */
    @JvmStatic
    fun extensionRepoSection(url: String, count: Int, onUrlChange: (String) -> Unit, onLoad: () -> Unit, composer: Composer, changed: Int) {
        (extensionRepoBody as ComposableLambda).invoke(url, count, onUrlChange, onLoad, composer, 0)
    }

    /**
     * The Column keeps the text field and the count row 8 dp apart.
     */
    private val extensionRepoBody: @Composable (String, Int, (String) -> Unit, () -> Unit) -> Unit = { url, count, onUrlChange, onLoad ->
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The field shows only the url passed in and sends each edit to onUrlChange, so the
            // caller must store the new text for typing to appear; singleLine keeps Enter from
            // adding lines.
            OutlinedTextField(url, onUrlChange, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.sources_repository_index_url)) }, singleLine = true)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // count is given twice: once to pick the plural form and once as the format
                // argument, so 1 and 5 can get different wording; weight(1f) lets the text fill
                // the space left beside the button.
                Text(pluralStringResource(R.plurals.sources_repository_count, count, count), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                // The button stays disabled while url is empty or only blanks, so it cannot call
                // onLoad with a blank url.
                Button(onLoad, enabled = url.isNotBlank()) { Text(stringResource(R.string.common_load)) }
            }
        }
    }
}
