package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.LocalContext
import app.extensions.ExtensionIndexEntry
import app.layout.ItemListBuilder
import androidx.compose.ui.unit.dp
import app.flow3.HintText
import app.library.MainViewModel
import app.model.MainUiState
import com.renvono.app.R
import util.sourceKey

/**
 * Settings › Sources (jobs 12.1-12.7; settingsCategoryContent draws it under the page's title) while its decompiled page (SourceGridContent,
 * OnboardingPageContent) is out of the build: the first commit's tab row (sourceTabRow, SourceTabs) and the fetch's messages, then the
 * Installed tab (each source on or off, all on / all off, then the first commit's list: SourceListBuilder mode 0) and the Repository
 * tab (the first commit's list: SourceListBuilder mode 1, the repository controls then the rows).
 * Both lists hold the packages in the source languages ("all" always).
 */
@Composable
fun SourcesPage(state: MainUiState, viewModel: MainViewModel) {
    var tab by remember { mutableIntStateOf(0) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        SourceHelpers.sourceTabRow(state.allInstalledSources.size, state.extensions.size, tab) { tab = it }
        if (state.extensionSearchActive || state.installingExtensionPackageName != null) LinearProgressIndicator(Modifier.fillMaxWidth())
        listOfNotNull(state.message, state.status).forEach { HintText(it, null) }
        if (tab == 0) InstalledSources(state, viewModel) else RepositoryExtensions(state, viewModel)
    }
}

@Composable
private fun InstalledSources(state: MainUiState, viewModel: MainViewModel) {
    val all = state.allInstalledSources
    if (all.isNotEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.sources_active_of_count, all.count { sourceKey(it) !in state.disabledSourceKeys }, all.size), Modifier.weight(1f))
            TextButton({ viewModel.setSourcesEnabled(all, true); viewModel.reloadInstalledSources() }) { Text(stringResource(R.string.sources_all_on)) }
            TextButton({ viewModel.setSourcesEnabled(all, false); viewModel.reloadInstalledSources() }) { Text(stringResource(R.string.sources_all_off)) }
        }
        all.forEach { source ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(source.name, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                Switch(sourceKey(source) !in state.disabledSourceKeys, { viewModel.setSourceEnabled(source, it); viewModel.reloadInstalledSources() })
            }
        }
    }
    // The first commit's Installed list (SourceListBuilder mode 0): the installed packages in the source languages, a row
    // each (SourceItemsContent, SurfaceContent, SourceItemContent: details, update, uninstall). Bounded: the page scrolls.
    val languages = state.sourceLanguages + "all"
    val groups = all.filter { it.lang.trim().lowercase().replace('_', '-') in languages }.groupBy { it.packageName }.toList()
    val shown = groups.associate { (pkg, sources) ->
        val first = sources.first()
        pkg to ExtensionIndexEntry(first.name, pkg, "", first.lang, first.versionCode, first.versionName, if (first.isNsfw) 1 else 0)
    }
    val context = LocalContext.current
    val install: (Any?) -> Unit = { entry -> (entry as ExtensionIndexEntry?)?.let { viewModel.installExtension(it) } }
    LazyColumn(Modifier.heightIn(max = 2000.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SourceListBuilder(0, state, groups, emptyList<Any>(), emptyList<Any>(), shown, viewModel, context, install, emptyMap<Any, Any>())
            .invoke(ItemListBuilder(this))
    }
}

@Composable
private fun RepositoryExtensions(state: MainUiState, viewModel: MainViewModel) {
    val languages = state.sourceLanguages + "all"
    val entries = state.extensions.filter { it.lang.trim().lowercase().replace('_', '-') in languages }
    val installed = state.allInstalledSources.groupBy { it.packageName }
    val context = LocalContext.current
    val install: (Any?) -> Unit = { entry -> (entry as ExtensionIndexEntry?)?.let { viewModel.installExtension(it) } }
    LazyColumn(Modifier.heightIn(max = 2000.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SourceListBuilder(1, state, emptyList<Any>(), state.extensions, entries, emptyMap<Any, Any>(), viewModel, context, install, installed)
            .invoke(ItemListBuilder(this))
    }
}
