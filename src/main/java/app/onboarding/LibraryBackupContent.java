/*
 * Builds one BackupContent2 from the constructor's arguments and forwards every invoke to it.
 * Repeated calls therefore draw the same card instance with whatever composer and flags they are
 * given.
 */
package app.onboarding;

import app.library.MainViewModel;
import app.model.MainUiState;

import kotlin.jvm.functions.Function2;

/** The library backup card as BackupContent builds it; BackupContent2 draws it. */
public final class LibraryBackupContent implements Function2 {
    /**
     * Built once per wrapper, so changing the card's inputs needs a new LibraryBackupContent.
     */
    private final BackupContent2 card;

    public LibraryBackupContent(MainUiState state, int readyCount, int totalCount, int missingCount, MainViewModel viewModel, d.l onSave, d.l onRestore) {
        this.card = new BackupContent2(state, readyCount, totalCount, missingCount, viewModel, onSave, onRestore);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return card.invoke(composer, changed);
    }
}
