package app.library

// First-commit variant 1 of DownloadStateUpdater.invoke (the sync of the item's entries), out of the build: it reads
// MainViewModel.store, MainUiState.filter and applySync, which no file declares, and no caller launches variant 1.
private class DownloadStateUpdaterLeftOut(private val viewModel: MainViewModel, private val itemId: String) {
    suspend operator fun invoke() {
        when (1) {
            1 -> {
                val state = viewModel.uiState.value
                // Entries are loaded with the filter and sort current at this moment, so later
                // changes to them are not applied.
                val entries = viewModel.store.loadEntries(itemId, state.filter, state.sort)
                for (entry in entries) {
                    // Each entry is merged in its own atomic update and builds on the state left
                    // by the previous one.
                    viewModel.uiState.update { applySync(it, entry.media, entry.entry) }
                }
            }

        }
    }
}
