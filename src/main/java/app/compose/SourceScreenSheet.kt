/*
 * Adds two Find source sheet pieces to the shared SourceScreenKt class. statusChip draws a match
 * by delegating to sourceMatchCard with no cover, whatever coverImage holds. sourceRow wraps
 * TitleFittingContent in a full-width card. Both hand taps to the caller's onClick.
 */
@file:JvmName("SourceScreenKt")
@file:JvmMultifileClass

package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.core.Composer as AppComposer

// The names the first commit's Find source sheet (its readable matches, ChapterRowContent; its installed sources,
// ListItemLambda kind 1) calls on SourceScreenKt and no file holds.

/** A readable match of the Find source sheet: its source's card with the match's chapter count (sourceMatchCard); the title's cover is not drawn. */
@Composable
fun statusChip(match: SourceSearchResult, chapterCount: Int, selected: Boolean, coverImage: String?, onClick: () -> Unit) =
    sourceMatchCard(match, chapterCount, selected, null, onClick)

/** A source of the Find source sheet's list: a card holding TitleFittingContent's row (name, language, icon; "Selected" or "Try"); a tap hands the source on. */
@Composable
fun sourceRow(source: SourceDescriptor, selected: Boolean, onClick: () -> Unit) {
    // Card's onClick makes the whole card the tap target, so the row content needs no click
    // handling of its own.
    Card(onClick, Modifier.fillMaxWidth()) {
        // The row is invoked straight away with e0.y_2.a as its first argument, the current
        // composer wrapped for it, and a changed mask of 0.
        TitleFittingContent(source, selected).invoke(e0.y_2.a, AppComposer.wrap(currentComposer), 0)
    }
}
