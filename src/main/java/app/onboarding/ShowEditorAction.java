/*
 * Click callback that writes a PendingDownloadDelete into the shared editorState. The value is
 * built from the item's id and name plus the captured display name, base URL and language, and any
 * composition reading that state sees the new value.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import app.model.DownloadItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowEditorAction implements Function0 {
    public final DownloadItem source;
    public final String displayName;
    public final String baseUrl;
    public final String language;
    public final MutableState editorState;

    public ShowEditorAction(DownloadItem source, String displayName, String baseUrl, String language, MutableState editorState) {
        this.source = source;
        this.displayName = displayName;
        this.baseUrl = baseUrl;
        this.language = language;
        this.editorState = editorState;
    }

    @Override
    public final Object invoke() {
        DownloadItem source = this.source;
        PendingDownloadDelete pending = new PendingDownloadDelete(source.id, source.name, this.displayName, this.baseUrl, this.language);
        // Each invocation stores a fresh object, replacing whatever the state held before.
        this.editorState.setValue(pending);
        return Unit.INSTANCE;
    }
}
