/*
 * Draws one row of a lazy Sources list: the list calls a SourceItemsContent with the row index and
 * composer, and it hands items[index] with itself to the shared rowBody composable. rowBody turns
 * either item shape into a package name, its sources and the entry to show. It then checks
 * state.extensions and the view model's installed version to pick the button and label before
 * drawing SurfaceContent.
 */
package app.onboarding

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.anilist.SourceDescriptor
import app.extensions.ExtensionIndexEntry
import app.library.MainViewModel
import app.model.MainUiState
import com.renvono.app.R

/**
 * One row of the Sources lists (SourceListBuilder's items): a card around SurfaceContent. On the Installed list an item is
 * an installed package and its sources (a pair), shown by its entry in [entries] (by package), with the update button
 * while the repository offers a newer version; on the Repository list it is an index entry with Install while it is not
 * installed or older. The button calls [onItemClick] with the repository's entry; installed rows uninstall.
 */
class SourceItemsContent private constructor(
    private val items: List<*>,
    internal val installed: Boolean,
    internal val state: MainUiState,
    internal val entries: Map<*, *>,
    internal val viewModel: MainViewModel,
    internal val onItemClick: Function1<Any?, Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Installed list: entries maps package name to ExtensionIndexEntry. The two constructors take
     * the same parameter types in different orders, which keeps their signatures apart.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(items: List<*>, state: MainUiState, entries: Map<*, *>, viewModel: MainViewModel, context: Context, onItemClick: Function1<*, *>) :
        this(items, true, state, entries, viewModel, onItemClick as Function1<Any?, Any?>)

    /**
     * Repository list: entries maps package name to its installed sources, and a missing key means
     * the package is not installed.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(items: List<*>, entries: Map<*, *>, viewModel: MainViewModel, state: MainUiState, context: Context, onItemClick: Function1<*, *>) :
        this(items, false, state, entries, viewModel, onItemClick as Function1<Any?, Any?>)

    /**
     * index must be an Int inside items. scope and changed are not passed on, and rowBody gets 0
     * as its changed flags.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        (rowBody as ComposableLambda).invoke(this, items[index as Int], composer as androidx.compose.runtime.Composer, 0)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
private val rowBody: @Composable (SourceItemsContent, Any?) -> Unit = { row, item ->
    val packageName: String
    val sources: List<SourceDescriptor>
    val shown: ExtensionIndexEntry
    if (row.installed) {
        val pair = item as Pair<String, List<SourceDescriptor>>
        packageName = pair.first
        sources = pair.second
        // A package missing from entries makes this cast throw, so every installed pair needs its
        // entry.
        shown = row.entries[packageName] as ExtensionIndexEntry
    } else {
        shown = item as ExtensionIndexEntry
        packageName = shown.packageName
        sources = (row.entries[packageName] as List<SourceDescriptor>?).orEmpty()
    }
    val offered = row.state.extensions.firstOrNull { it.packageName == packageName }
    val installedCode = if (row.installed || sources.isNotEmpty()) row.viewModel.installedVersion(packageName) else null
    val showButton = offered != null && (installedCode == null || installedCode < offered.versionCode)
    val label = stringResource(R.string.common_install) + if (installedCode != null && offered != null) " ${offered.versionName}" else ""
    Surface(Modifier.fillMaxWidth(), MaterialTheme.shapes.medium, MaterialTheme.colorScheme.surfaceVariant) {
        // With installed code 3 against offered code 5 and versionName 2.0, the button shows with
        // the install label plus ' 2.0'. With nothing installed it shows the plain label.
        SurfaceContent(
            sources, shown.name, shown.lang, showButton, row.state.installingExtensionPackageName != null, { row.onItemClick(offered) },
            installedCode != null, { row.viewModel.uninstallExtension(packageName) }, shown, label,
        ).invoke(app.core.Composer.wrap(currentComposer), 0)
    }
}
