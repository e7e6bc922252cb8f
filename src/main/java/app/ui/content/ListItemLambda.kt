/*
 * Supplies item content for lazy lists and a lazy grid, with kind choosing which row is drawn for
 * items[index]. Every kind runs the same steps: fold whether the scope and index changed into the
 * change mask, run or skip, read the item at the index, and open a replace group with a fixed key.
 * It then caches a callback in the composer, calls the row composable and closes the group. What
 * source and callback hold differs per kind, so the element type and both casts must match the
 * chosen kind.
 */
package app.ui.content

import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.anilist.SourceDescriptor
import app.media.ActionHandler as MapEntryCallback
import app.compose.SourceRows as SourceScreenKt
import app.core.Composer
import app.core.ComposerEmpty
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import app.layout.SizeModifiers
import androidx.compose.foundation.lazy.LazyItemScope
import app.library.MainViewModel
import app.library.ThemeChoice
import app.library.ThemeMode
import app.model.MainUiState
import app.ui.ModifierCompanion as ModifierBuilders
import app.ui.content.MediaRows as ContentScreens
import app.onboarding.SettingsScreens
import app.reader2.ReaderPages as ReaderComposables
import app.reader2.WebtoonReaderPageItem
import app.reader2.ZoomStateFactory
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.ui.library.ScreenCallback
import kotlin.jvm.functions.Function4

/**
 * Kind 0 expects AnilistMedia items, a map from media id, and a click function. Kind 1 expects
 * SourceDescriptor items in an ArrayList, with MainUiState and MainViewModel. Kind 2 expects
 * WebtoonReaderPageItem items, a height map and MainUiState. Any other kind expects ThemeChoice
 * items, a ThemeMode and a one-argument callback.
 */
class ListItemLambda(
    val items: List<*>,
    val source: Any?,
    val callback: Any?,
    val kind: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: Any?, itemIndex: Int, itemComposer: Composer, changedBits: Int) {
        when (kind) {
            0 -> {
                val scope = itemScope as LazyItemScope
                val index = itemIndex
                val composer = itemComposer
                val bits = changedBits
                @Suppress("UNCHECKED_CAST")
                val onEntryClick = callback as (AnilistMedia) -> Unit
                // Fold the scope and index changes into the change mask.
                var mask = bits
                // Bits 0x6 describe the scope and bits 0x30 the index. When the caller left a pair
                // at zero, the composer is asked: the pair gets 0x4 or 0x20 when changed, and 0x2
                // or 0x10 when unchanged.
                if ((bits and 0x6) == 0) {
                    mask = mask or if (composer.changed(scope)) 0x4 else 0x2
                }
                if ((bits and 0x30) == 0) {
                    mask = mask or if (composer.changedInt(index)) 0x20 else 0x10
                }
                // 0x93 picks bit 0x1, the scope's unchanged bit 0x2, the index's unchanged bit
                // 0x10, and bit 0x80, which only the caller can set. With bits 0 and nothing
                // changed, the mask is 0x12, not 0x92, so the second argument stays true. Only
                // bits carrying 0x80 with both pairs unchanged give 0x92 and false.
                if (composer.shouldExecute(mask and 0x1, (mask and 0x93) != 0x92)) {
                    val entry = items[index] as AnilistMedia
                    composer.startReplaceGroup(-1883958888)
                    val entryProjection = source as Map<*, *>
                    // The map is keyed by media id. A media with no entry gets a null ListStatus,
                    // which mediaRow receives as is.
                    val listEntry = entryProjection[entry.id] as ListStatus?
                    val changedKey = composer.changed(onEntryClick) or composer.changedInstance(entry)
                    var nextRow = composer.rememberedValue()
                    if (changedKey || nextRow === ComposerEmpty.marker) {
                        nextRow = ItemCallbackThunk(onEntryClick, entry, 0)
                        composer.updateRememberedValue(nextRow)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ContentScreens.mediaRow(
                        entry,
                        listEntry,
                        nextRow as (() -> Unit),
                        composer,
                        0,
                    )
                    // Closes this item's replace group. The executing branch must always reach
                    // this call so that each start is matched by an end.
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            1 -> {
                val scope = itemScope as LazyItemScope
                val index = itemIndex
                val composer = itemComposer
                val bits = changedBits
                val model = callback as MainViewModel
                val item = source as MainUiState
                var mask = bits
                if ((bits and 0x6) == 0) {
                    mask = mask or if (composer.changed(scope)) 0x4 else 0x2
                }
                if ((bits and 0x30) == 0) {
                    mask = mask or if (composer.changedInt(index)) 0x20 else 0x10
                }
                if (composer.shouldExecute(mask and 0x1, (mask and 0x93) != 0x92)) {
                    // This kind needs an ArrayList; any other List implementation fails the cast.
                    val sourceList = items as ArrayList<*>
                    val sourceItem = sourceList[index] as SourceDescriptor
                    composer.startReplaceGroup(348242298)
                    // A source matches on id, and on name as well when the state holds one. With
                    // selectedSourceName null, any row with the selected id is marked; otherwise
                    // both id and name must be equal.
                    val isSelected = item.selectedSourceId == sourceItem.id &&
                        (item.selectedSourceName == null || item.selectedSourceName == sourceItem.name)
                    // The ScreenCallback for this row is rebuilt when the view model or this
                    // descriptor is a different instance.
                    val changedKey = composer.changedInstance(model) or composer.changedInstance(sourceItem)
                    var nextRow = composer.rememberedValue()
                    if (changedKey || nextRow === ComposerEmpty.marker) {
                        nextRow = ScreenCallback(4, model, sourceItem)
                        composer.updateRememberedValue(nextRow)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SourceScreenKt.sourceRow(
                        sourceItem,
                        isSelected,
                        nextRow as (() -> Unit),
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            2 -> {
                val scope = itemScope as LazyItemScope
                val index = itemIndex
                val composer = itemComposer
                val bits = changedBits
                @Suppress("UNCHECKED_CAST")
                val heightCache = source as SnapshotStateMap<String, Float>
                var mask = bits
                if ((bits and 0x6) == 0) {
                    mask = mask or if (composer.changed(scope)) 0x4 else 0x2
                }
                if ((bits and 0x30) == 0) {
                    mask = mask or if (composer.changedInt(index)) 0x20 else 0x10
                }
                if (composer.shouldExecute(mask and 0x1, (mask and 0x93) != 0x92)) {
                    val row = items[index] as WebtoonReaderPageItem
                    composer.startReplaceGroup(-772273875)
                    // The key joins chapter url, page index and image url with colons. The same
                    // page index in another chapter, or with another image, therefore gets its own
                    // cache entry.
                    val pageKey = "${row.chapter.url}:${row.page.index}:${row.page.imageUrl}"
                    val title = row.chapter.name
                    val modifier = SizeModifiers.fillWidth(ModifierBuilders.empty, 1.0f)
                    // The ratio falls back in order: the value stored in heightCache under this
                    // key, then pageRatio for the page, then 0.68f. A page with no stored value
                    // and no known ratio is laid out at 0.68f.
                    val contentRatio = heightCache[pageKey] ?: ReaderComposables.pageRatio(row.page) ?: 0.68f
                    // This object is built fresh on every executing pass from the MainUiState held
                    // in callback and this row; it is not cached in the composer.
                    val paintState = ZoomStateFactory(callback as MainUiState, row)
                    // The (Float) -> Unit passed to readerPage is a MapEntryCallback over
                    // heightCache and pageKey. It is rebuilt whenever changed reports that either
                    // the map or the key differs.
                    val changedKey = composer.changed(heightCache) or composer.changed(pageKey)
                    var nextRow = composer.rememberedValue()
                    if (changedKey || nextRow === ComposerEmpty.marker) {
                        nextRow = MapEntryCallback(19, heightCache, pageKey)
                        composer.updateRememberedValue(nextRow)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ReaderComposables.readerPage(
                        paintState,
                        title,
                        modifier,
                        false,
                        contentRatio,
                        true,
                        nextRow as ((Float) -> Unit),
                        composer,
                        1_576_320,
                        16,
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            else -> {
                // The grid kind uses LazyGridItemScope but applies the same mask rules as the list
                // kinds.
                val scope = itemScope as LazyGridItemScope
                val index = itemIndex
                val composer = itemComposer
                val bits = changedBits
                val onModeSelect = callback as Function1<*, *>
                var mask = bits
                if ((bits and 0x6) == 0) {
                    mask = mask or if (composer.changed(scope)) 0x4 else 0x2
                }
                if ((bits and 0x30) == 0) {
                    mask = mask or if (composer.changedInt(index)) 0x20 else 0x10
                }
                if (composer.shouldExecute(mask and 0x1, (mask and 0x93) != 0x92)) {
                    val option = items[index] as ThemeChoice
                    composer.startReplaceGroup(499217008)
                    // Selection uses reference identity against option.mode. With a null source,
                    // only an option whose mode is null counts as selected.
                    val isSelected = (source as ThemeMode?) === option.mode
                    // The ScreenCallback pairing the selector with this option is rebuilt when
                    // changed reports that either one differs from the last pass.
                    val changedKey = composer.changed(onModeSelect) or composer.changed(option)
                    var nextRow = composer.rememberedValue()
                    if (changedKey || nextRow === ComposerEmpty.marker) {
                        nextRow = ScreenCallback(6, onModeSelect, option)
                        composer.updateRememberedValue(nextRow)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SettingsScreens.themeOption(
                        option,
                        isSelected,
                        nextRow as (() -> Unit),
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
