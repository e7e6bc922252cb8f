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
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.core.Composer
import app.shell.ChromeInsets
import androidx.compose.ui.platform.LocalContext
import app.extensions.ExtensionIndexEntry
import androidx.compose.ui.unit.dp
import app.flow3.HintText
import app.library.MainViewModel
import app.model.MainUiState
import com.renvono.app.R
import util.sourceKey

/**
 * Settings › Sources (jobs 12.1-12.7; settingsCategoryContent draws it under the page's title) while its decompiled body
 * (SourceGridContent) is out of the build: the first commit's tab row (sourceTabRow, SourceTabs) and the fetch's messages, on
 * the Installed tab each source on or off and all on / all off, then the first commit's pager page (OnboardingPageContent)
 * for the tab.
 * Both lists hold the packages in the source languages ("all" always).
 */
@Composable
fun SourcesPage(state: MainUiState, viewModel: MainViewModel) {
    var tab by remember { mutableIntStateOf(0) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        SourceHelpers.sourceTabRow(state.allInstalledSources.size, state.extensions.size, tab) { tab = it }
        if (state.extensionSearchActive || state.installingExtensionPackageName != null) LinearProgressIndicator(Modifier.fillMaxWidth())
        listOfNotNull(state.message, state.status).forEach { HintText(it, null) }
        if (tab == 0) InstalledSwitches(state, viewModel)
        SourceListPage(tab, state, viewModel)
    }
}

@Composable
private fun InstalledSwitches(state: MainUiState, viewModel: MainViewModel) {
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
}

/**
 * The first commit's pager page (OnboardingPageContent) for the selected tab: its list is SourceListBuilder mode 0 (the
 * installed packages in the source languages, a row each) or mode 1 (the repository controls, then the index entries in
 * the source languages). Bounded: the page scrolls.
 */
@Composable
private fun SourceListPage(tab: Int, state: MainUiState, viewModel: MainViewModel) {
    val languages = state.sourceLanguages + "all"
    val installed = state.allInstalledSources.filter { it.lang.trim().lowercase().replace('_', '-') in languages }.groupBy { it.packageName }.toList()
    val shown = installed.associate { (pkg, sources) ->
        val first = sources.first()
        pkg to ExtensionIndexEntry(first.name, pkg, "", first.lang, first.versionCode, first.versionName, if (first.isNsfw) 1 else 0)
    }
    val entries = state.extensions.filter { it.lang.trim().lowercase().replace('_', '-') in languages }
    val installedByPackage = state.allInstalledSources.groupBy { it.packageName }
    val context = LocalContext.current
    val install: (Any?) -> Unit = { entry -> (entry as ExtensionIndexEntry?)?.let { viewModel.installExtension(it) } }
    val pageStates = remember { List(3) { mutableStateOf(emptyList<Int>()) } }
    val page = OnboardingPageContent(0f, ChromeInsets(0f, 0f), 0f, state, installed, shown, viewModel, context, install, entries,
        state.extensions, installedByPackage, pageStates[0], pageStates[1], pageStates[2])
    Box(Modifier.heightIn(max = 2000.dp)) { page.invoke(this, tab, Composer.wrap(currentComposer), 0) }
}
