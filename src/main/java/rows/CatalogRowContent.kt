/*
 * Renders one import-preview row per index. invoke picks the item at that index and composes
 * ScaffoldContent, passing whether the item's media id is in the selected import set.
 */
package rows

import app.core.Composer
import app.library.MainViewModel
import app.model.MainUiState
import app.preview.PreviewItem
import app.ui.library.ScaffoldContent

/** One row of the recommendations import preview: ScaffoldContent kind 1 over the index's item, checked while selected. */
class CatalogRowContent(
    private val entries: List<PreviewItem>,
    private val state: MainUiState,
    private val viewModel: MainViewModel,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // index must lie within entries; an index out of range throws IndexOutOfBoundsException.
        val item = entries[index as Int]
        ScaffoldContent(item, item.media.id in state.selectedRecommendationImportMediaIds, viewModel).invoke(composer as Composer, 0)
        return Unit
    }
}
