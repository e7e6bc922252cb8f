package app.ui.library

import app.core.Composer
import app.core.ComposerEmpty
import app.core.NodeUpdater
import app.library.LibraryEntry
import app.model.Chapter
import app.model.ChapterState
import app.sources.rememberUpdatedCallback
import app.model.MainUiState
import app.ui.components.ChapterRows
import app.ui.components.Dimens
import app.library.MainViewModel
import app.library.ResourceHolder
import app.library.ResourceKeys
import ui.draw.ClipModifiers
import ui.foundation.Borders
import ui.foundation.Clickables
import ui.graphics.Colors
import ui.layout.BoxPolicies
import ui.layout.PaddingModifiers
import ui.layout.SizeModifiers
import ui.lazy.ItemScope
import ui.material.ColorScheme
import ui.material.ColorSchemes
import ui.material.Surfaces
import ui.modifier.Alignments
import app.ui.ModifierMaterializer
import ui.modifier.Modifiers
import ui.node.UiNodeOps
import ui.shape.Shapes

/**
 * Content for lazy list items, where kind comes only from constructor parameter order. (items,
 * uiState, viewModel) renders library entries; (items, viewModel, uiState) renders chapters.
 */
class ScreenItemContent : (Any?, Any?, Any?, Any?) -> Unit {
    val kind: Int
    val items: List<Any?>
    val viewModel: MainViewModel
    val uiState: MainUiState

    constructor(items: List<Any?>, uiState: MainUiState, viewModel: MainViewModel) {
        this.kind = 0
        this.items = items
        this.uiState = uiState
        this.viewModel = viewModel
    }

    constructor(items: List<Any?>, viewModel: MainViewModel, uiState: MainUiState) {
        this.kind = 1
        this.items = items
        this.viewModel = viewModel
        this.uiState = uiState
    }

    /**
     * Arguments arrive as item scope, index, composer and flags; other types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as ItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val flags = (p4 as Number).toInt()
        when (kind) {
            0 -> invokeLibraryItem(scope, index, composer, flags)
            else -> invokeChapterItem(scope, index, composer, flags)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeLibraryItem(scope: ItemScope, index: Int, composer: Composer, flags: Int) {
        // Mark which of scope and index changed unless the caller already did.
        var dirty = flags
        // Mask 6 holds the scope bits and mask 0x30 the index bits. When the caller left them
        // zero, changed() sets 4 or 32 for changed and 2 or 16 for unchanged.
        if ((flags and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping is allowed only when dirty and 0x93 equals 146, meaning bits 2, 16 and 128 are
        // set and bit 1 is clear. An unchanged scope (2), an unchanged index (16) and caller bit
        // 128 give 146. A changed index (32) gives 130 and forces execution.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // index must be within items and point at a LibraryEntry.
            val entry = items[index] as LibraryEntry
            composer.startReplaceGroup(-1432345312)
            val contains = uiState.selectedLibraryMediaIds.contains(entry.info.id)
            val widthModifier = SizeModifiers.fillMaxWidth(Modifiers.empty, 1.0f)
            val resourceKey = ResourceKeys.localResources
            val clipped = ClipModifiers.clip(
                widthModifier,
                Shapes.rounded((composer.consume(resourceKey) as ResourceHolder).shapes.cornerSize),
            )
            val vm = viewModel
            // The non-short-circuit or runs both changedInstance calls on every pass, so slot
            // reads stay in order. The callback is rebuilt only when either instance changed.
            val changed = composer.changedInstance(vm) or composer.changedInstance(entry)
            var callback = composer.rememberedValue()
            if (changed || callback === ComposerEmpty.VALUE) {
                callback = ScreenCallback(0, vm, entry)
                composer.updateRememberedValue(callback)
            }
            val clickModifier = Clickables.clickable(15, null, callback as () -> Unit, clipped, false)
            val shape = Shapes.rounded((composer.consume(resourceKey) as ResourceHolder).shapes.cornerSize)
            val colorKey = ColorSchemes.local
            val background = Colors.withAlpha(0.42f, (composer.consume(colorKey) as ColorScheme).surfaceColor)
            val contentColor = (composer.consume(colorKey) as ColorScheme).contentColor
            val borderWidth = 1f
            val borderColor: Long
            if (contains) {
                // Each branch has its own group key, so toggling selection replaces the group
                // instead of reusing the other branch's slots.
                composer.startReplaceGroup(-1431589316)
                borderColor = Colors.withAlpha(0.58f, (composer.consume(resourceKey) as ResourceHolder).colors.accent)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1431444701)
                borderColor = Colors.withAlpha(0.16f, (composer.consume(colorKey) as ColorScheme).outlineColor)
                composer.endGroup(false)
            }
            // rememberUpdatedCallback keeps one lambda holder per key and swaps in the new
            // LibraryItemContent on each pass.
            Surfaces.surface(
                clickModifier, shape, background, contentColor, 0f, 0f,
                Borders.stroke(borderWidth, borderColor),
                rememberUpdatedCallback(1984856757, LibraryItemContent(entry, contains, vm), composer),
                composer, 12582912, 48,
            )
            // Closes the replace group opened with key -1432345312.
            composer.endGroup(false)
        } else {
            composer.skipToGroupEnd()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeChapterItem(scope: ItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        if ((flags and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val chapter = items[index] as Chapter
            composer.startReplaceGroup(1204404750)
            val paddingModifier = PaddingModifiers.padding(Modifiers.empty, Dimens.horizontalPadding, 0f, 2)
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, paddingModifier)
            val factory = UiNodeOps.factory
            // While inserting, a new node is created; otherwise the existing node is used before
            // the setters below run.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
            NodeUpdater.set(composer, locals, UiNodeOps.setLocals)
            NodeUpdater.set(composer, keyHash, UiNodeOps.setKeyHash)
            NodeUpdater.init(composer, UiNodeOps.onInit)
            NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
            val url = chapter.url
            // A chapter with no state entry counts as not downloaded.
            val chapterState = uiState.chapterStates[url] as ChapterState?
            val downloaded = chapterState != null && chapterState.isDownloaded
            val media = uiState.selectedMedia
            // The latest record must match media id, chapter index and url, and the newest
            // timestamp wins. No match, or no selected media, gives null.
            val latestRecord = if (media != null) {
                val mediaId = media.id
                uiState.downloadRecords
                    .filter { it.mediaId == mediaId && it.chapterIndex == chapter.index && it.chapterUrl == url }
                    .maxByOrNull { it.timestamp }
            } else {
                null
            }
            val selecting = uiState.isSelecting
            val contains = url in uiState.selectedDownloadChapterUrls
            val vm = viewModel
            val changed = composer.changedInstance(vm) or composer.changedInstance(chapter)
            var callback = composer.rememberedValue()
            if (changed || callback === ComposerEmpty.VALUE) {
                callback = ScreenCallback(1, vm, chapter)
                composer.updateRememberedValue(callback)
            }
            ChapterRows.chapterRow(
                chapter, viewModel, downloaded, latestRecord, selecting, contains,
                callback as () -> Unit, composer, 0,
            )
            // endGroup(true) closes the node from startReusableNode, then endGroup(false) closes
            // the replace group, so this order must stay.
            composer.endGroup(true)
            composer.endGroup(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
