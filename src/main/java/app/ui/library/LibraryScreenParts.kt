@file:JvmName("LibraryScreenKt")

package app.ui.library

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.core.Composer
import app.data.query.BatchActionsLambda
import com.renvono.app.R

// The library screen's composables that the first commit's parts call (LibraryScreenKt); each joins those parts.

/**
 * The batch bar while titles are selected (LibraryBatchSheet mode 1): the batch menu (BatchActionsLambda mode 1) under
 * the selected count. Remove from list is enabled while a selected title is in a custom list.
 */
@Composable
fun LibraryBatchBar(
    count: Int, inCustomList: Boolean, onShare: () -> Unit, onStatus: () -> Unit, onAddList: () -> Unit,
    onRemoveList: () -> Unit, onDelete: () -> Unit, onClose: () -> Unit, modifier: Modifier,
) {
    val title = pluralStringResource(R.plurals.manga_count, count, count)
    Surface(modifier, shape = MaterialTheme.shapes.large, tonalElevation = 3.dp, shadowElevation = 6.dp) {
        BatchActionsLambda(title, onShare, onStatus, onAddList, onRemoveList, inCustomList, onDelete, onClose).invoke(Composer.wrap(currentComposer), 0)
    }
}
