package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.StringResources
import com.renvono.app.R

/**
 * The filter rows of the library and browse filter panels and their option lists. Java callers call these as
 * statics with (args..., composer, changed).
 */
object FilterItems {
    /** The genres a filter can pick (AniList's genre names, which are also their labels). */
    @JvmField val genreKeys: List<String> = listOf(
        "Action", "Adventure", "Comedy", "Drama", "Ecchi", "Fantasy", "Horror", "Mahou Shoujo", "Mecha", "Music",
        "Mystery", "Psychological", "Romance", "Sci-Fi", "Slice of Life", "Sports", "Supernatural", "Thriller",
    )

    @JvmField val sortOptions: List<BrowseOption> = listOf(
        BrowseOption(R.string.library_sort_list_order, "LIST_ORDER"),
        BrowseOption(R.string.browse_sort_title, "TITLE"),
        BrowseOption(R.string.library_sort_recently_updated, "UPDATED"),
        BrowseOption(R.string.common_progress, "PROGRESS"),
        BrowseOption(R.string.common_score, "SCORE"),
    )

    /** The label resource of a sort key (sortOptions). */
    @JvmStatic
    fun labelRes(sort: String): Int = sortOptions.first { it.value == sort }.labelRes!!

    /** The label of a genre key. */
    @JvmStatic
    fun labelFor(genre: String, composer: Composer): String = genre

    /** labelFor under the name the browse summary uses. */
    @JvmStatic
    fun genreLabel(genre: String, composer: Composer): String = labelFor(genre, composer)

    /** The label of the option of options whose value is value; the value itself where none has it. */
    @JvmStatic
    fun optionLabel(options: List<BrowseOption>, value: String?, composer: Composer): String {
        val option = options.firstOrNull { it.value == value } ?: return value.orEmpty()
        return option.labelRes?.let { StringResources.stringResource(it, composer) } ?: option.label
    }

    /** The summary of a filter row: the chosen option's label, or "any" while none is chosen. */
    @JvmStatic
    fun summarize(options: List<BrowseOption>, value: String?, composer: Composer): String =
        if (value == null) StringResources.stringResource(R.string.common_any, composer) else optionLabel(options, value, composer)

    /** One row of a filter panel: its title and the current choice (in the primary colour while active); a tap calls onClick. */
    @JvmStatic
    @Composable
    fun FilterRow(title: String, value: String, active: Boolean, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(value, color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /** The last row of a filter panel, opening the options; a tap calls onClick. */
    @JvmStatic
    @Composable
    fun OptionsRow(title: String, onClick: () -> Unit) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
