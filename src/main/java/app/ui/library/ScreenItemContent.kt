/*
 * Renders one chapter row of a lazy list as a composable item lambda taking scope, index, composer
 * and change flags. Invoking it computes dirty bits from the flags, then either skips the group or
 * emits a padded box node whose row content comes from the shared uiState: download completion,
 * the newest matching download record and selection state. The click callback is remembered and
 * rebuilt only when the view model or chapter instance changes. Group starts and ends must stay
 * paired in order for the composer to keep its slot table consistent.
 */
package app.ui.library

import app.core.Composer
import app.core.ComposerEmpty
import app.core.ComposerKt as NodeUpdater
import app.anilist.SourceChapter as Chapter
import app.anilist.ReadingProgress as ChapterState
import app.model.MainUiState
import app.ui.components.ChapterRows
import app.ui.content.ButtonUtils as Dimens
import app.library.MainViewModel
import app.layout.BoxDefaults as BoxPolicies
import app.layout.BoxDefaults as PaddingModifiers
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.Alignment as Alignments
import app.ui.ModifierMaterializer
import app.ui.ModifierCompanion as Modifiers
import app.node.ComposeNodeSetters as UiNodeOps

class ScreenItemContent : (Any?, Any?, Any?, Any?) -> Unit {
    val kind: Int
    val items: List<Any?>
    val viewModel: MainViewModel
    val uiState: MainUiState

    /**
     * Both constructors take the same three values; parameter order alone picks the kind, 0 for
     * this order and 1 for the next.
     */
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
     * The four untyped parameters are cast to the item scope, the item index, the composer and the
     * change flags, in that order.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val flags = (p4 as Number).toInt()
        when (kind) {
            // The library-entry kind: no file builds it; its body stands in ScreenItemContentLeftOut.kt.
            0 -> throw IllegalStateException("no caller in the tree: ScreenItemContent's library-entry kind")
            else -> invokeChapterItem(scope, index, composer, flags)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeChapterItem(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // When the caller has not settled the scope's bits (flags and 6 is 0), the composer is
        // asked: 4 marks changed, 2 unchanged; the index uses bits 32 and 16 the same way.
        var dirty = flags
        if ((flags and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body runs unless dirty and 0x93 equals 146; for flags 0 with nothing changed dirty
        // is 18, 18 and 0x93 is 18, so it still runs.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // An index outside items throws, and an element that is not a chapter fails the cast.
            val chapter = items[index] as Chapter
            composer.startReplaceGroup(1204404750)
            val paddingModifier = PaddingModifiers.padding(Modifiers.empty, Dimens.horizontalPadding, 0f, 2)
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, paddingModifier)
            val factory = UiNodeOps.factory
            // A new node is created only while inserting; otherwise the existing node is reused
            // and its properties updated by the set calls below.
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
            val chapterState = uiState.chapterStates[url] as ChapterState?
            val downloaded = chapterState != null && chapterState.completed
            val media = uiState.selectedMedia
            // The latest record must match media id, source id and chapter URL, picking the
            // greatest creation time; with no selected media or no match it stays null.
            val latestRecord = if (media != null) {
                val mediaId = media.id
                uiState.downloadRecords
                    .filter { it.mediaId == mediaId && it.sourceId == chapter.sourceId && it.chapterUrl == url }
                    .maxByOrNull { it.createdAtEpochMillis }
            } else {
                null
            }
            val selecting = uiState.isSelecting
            val contains = url in uiState.selectedDownloadChapterUrls
            val vm = viewModel
            // Both checks run so each instance is recorded, and the callback is rebuilt when
            // either changed or nothing was remembered yet.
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
            // The node is closed first and the replace group second, mirroring the order they were
            // opened.
            composer.endGroup(true)
            composer.endGroup(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
