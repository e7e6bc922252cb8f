package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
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
 * OnboardingPageContent) is out of the build: the first commit's tab row (sourceTabRow, SourceTabs), the repository's index URL and its fetch,
 * then the Installed tab (each source on or off, all on / all off, then the first commit's list: SourceListBuilder) and the Repository
 * tab (the first commit's rows, SourceItemsContent; SourceListBuilder's repository list waits on SettingsContent's repository controls).
 * Both lists hold the packages in the source languages ("all" always).
 */
@Composable
fun SourcesPage(state: MainUiState, viewModel: MainViewModel) {
    var url by remember { mutableStateOf(state.extensionRepositoryUrl) }
    var tab by remember { mutableIntStateOf(0) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        SourceHelpers.sourceTabRow(state.allInstalledSources.size, state.extensions.size, tab) { tab = it }
        OutlinedTextField(url, { url = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.sources_repository_index_url)) }, singleLine = true)
        Button({ viewModel.setExtensionRepositoryUrl(url); viewModel.fetchExtensionRepo(false) }, enabled = url.isNotBlank()) {
            Text(stringResource(R.string.common_load))
        }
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
    if (state.extensions.isEmpty()) return HintText(stringResource(R.string.sources_empty_repository), null)
    // The first commit's repository rows (SourceItemsContent's repository kind: language, version, NSFW, Install or the update,
    // uninstall when installed) for the index's extensions in the source languages; SourceListBuilder mode 1 adds them after
    // the repository controls (SettingsContent's default kind, out), so the rows stand here under the controls above.
    val languages = state.sourceLanguages + "all"
    val entries = state.extensions.filter { it.lang.trim().lowercase().replace('_', '-') in languages }
    val installed = state.allInstalledSources.groupBy { it.packageName }
    val context = LocalContext.current
    val install: (Any?) -> Unit = { entry -> (entry as ExtensionIndexEntry?)?.let { viewModel.installExtension(it) } }
    LazyColumn(Modifier.heightIn(max = 2000.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items(entries.size) { SourceItemsContent(entries, installed, viewModel, state, context, install).invoke(this, it, currentComposer, 0) }
    }
}
