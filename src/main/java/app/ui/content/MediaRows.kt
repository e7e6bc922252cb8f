/*
 * Draws a media row as an ActionChip carrying the media, its list status and a tap callback, for
 * callers that pass a Composer and changed flags.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.flow3.ActionChip

/**
 * Both boolean flags are fixed at false, and mediaRow always invokes this body with changed 0.
 */
private val mediaRowBody: @Composable (AnilistMedia, ListStatus?, () -> Unit) -> Unit = { media, status, onClick ->
    ActionChip(media, status, false, false, onClick) {}
}

/** Media rows for the decompiled Kotlin callers, which pass (args..., composer, changed); ListItemLambda names it ContentScreens. */
object MediaRows {
    /** A media row (ListItemLambda kind 0): the list view's row with its list status, not selectable; a tap hands the media on. */
    @JvmStatic
    fun mediaRow(media: AnilistMedia, status: ListStatus?, onClick: () -> Unit, composer: Composer, changed: Int) {
        (mediaRowBody as ComposableLambda).invoke(media, status, onClick, composer, 0)
    }
}
