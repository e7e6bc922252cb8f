package app.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.anilist.AnilistRecommendation
import app.anilist.ListStatus
import app.flow3.LoadingIndicator
import com.renvono.app.R

/**
 * The recommendations row's items (GridLambda): one card itemWidth wide per title (statuses by media id), then a
 * spinner while loading or "Load more" while hasMore. A tap on a card calls onSelect with its media.
 */
class GridLambdaState(
    private val items: List<*>, private val hasMore: Boolean, private val statuses: Map<*, *>, private val itemWidth: Float,
    private val onSelect: Function1<Any?, Any?>, private val loading: Boolean, private val onLoadMore: Function0<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { rec ->
            rec as AnilistRecommendation
            MediaDetailUi.RelatedEntryCard(rec, { onSelect(rec.media) }, Modifier.width(itemWidth.dp), statuses[rec.media.id] as ListStatus?)
        }
        if (loading) {
            scope.item { LoadingIndicator() }
        } else if (hasMore) {
            scope.item { TextButton({ onLoadMore() }) { Text(stringResource(R.string.detail_load_more)) } }
        }
    }
}
