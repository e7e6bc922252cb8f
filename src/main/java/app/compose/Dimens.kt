package app.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.anilist.AnilistMedia

// The header's composables under the names their restart lambdas (ChapterOptionContent) call: kind 0 is the
// subtitle line (the header passes it changed 48, as to MediaSubtitle), kind 1 the stats row.
@Composable
fun chapterSummary(media: AnilistMedia, compact: Boolean) = MediaDetailUi.MediaSubtitle(media, compact)

@Composable
fun chapterDetails(media: AnilistMedia, compact: Boolean) = MediaDetailUi.StatsRow(media, compact)

private val toggleButtonBody: @Composable (() -> Unit, Modifier, Boolean) -> Unit = { onClick, modifier, enabled ->
    IconButton(onClick, modifier, enabled) { Icon(Icons.Default.Add, null) }
}

/** A list item's expand button of the given size (ChapterToggleContent), as R8 left it: changed, composer, then the rest. */
@Suppress("UNUSED_PARAMETER")
fun toggleButton(changed: Int, composer: Composer, onClick: () -> Unit, modifier: Modifier, enabled: Boolean) {
    (toggleButtonBody as ComposableLambda).invoke(onClick, modifier, enabled, composer, 0)
}
