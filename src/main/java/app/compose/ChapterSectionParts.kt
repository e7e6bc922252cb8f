package app.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.anilist.ReadingProgress
import app.anilist.SourceChapter
import app.core.Composer as AppComposer
import app.layout.BoxConstraintsScope
import app.model.MainUiState

// The names the details page's chapters section (DetailScreenContent kind 1) calls and no file holds, joined to the
// first commit's parts that draw them.

/** The source and chapters sections' side padding. */
val SectionHorizontalPadding = 16.dp

/** The shown media's newest saved position. */
val MainUiState.latestProgress: ReadingProgress? get() = chapterProgress.values.maxByOrNull { it.updatedAt }

/**
 * The chapter list's header row (SortOrderContent): start or resume at the chapter, load or refresh the chapters, the
 * order (its label names the order shown) and download; order and download wait for chapters.
 */
@Composable
fun chapterItem(
    chapter: SourceChapter?, resume: Boolean, hasChapters: Boolean, startsAtFirst: Boolean, onOpen: (SourceChapter) -> Unit,
    onLoad: () -> Unit, onToggleOrder: () -> Unit, onDownload: () -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        SortOrderContent(!startsAtFirst, chapter, resume, onOpen, hasChapters, onLoad, onToggleOrder, onDownload)
            .invoke(BoxConstraintsScope(this), AppComposer.wrap(currentComposer), 0)
    }
}

/**
 * The chapters' download dialog as the details page's chapters section (DetailScreenContent kind 1) calls it: the first
 * commit's downloadDialog with keepNext10 at its switch (MainUiState.chapterActionsBusy is that setting) and each choice
 * a DownloadChaptersAction kind; the switch flips keep next 10 (ViewModelCallback 17).
 */
@Composable
fun chapterActionsDialog(
    keepNext10: Boolean, onDismiss: () -> Unit, onAll: () -> Unit, onUnread: () -> Unit, onNext10: () -> Unit,
    onKeepNext10: () -> Unit, onSelectManually: () -> Unit,
) = downloadDialog(keepNext10, onAll, onUnread, onNext10, onSelectManually, { _: Boolean -> onKeepNext10() }, onDismiss)
