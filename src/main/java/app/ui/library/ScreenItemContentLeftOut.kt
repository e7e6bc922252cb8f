// First-commit members of app.ui.library.ScreenItemContent that can't compile, kept out of the build (listed in
// left-out.txt), inside the member they belong to: the library-entry kind (0), which no file builds, over
// app.library.LibraryEntry and LibraryItemContent (the entry and its card's content) and renamed Compose names under
// ui.* (ClipModifiers, Clickables, Surfaces, Borders, Colors, ColorScheme(s), Shapes, SizeModifiers), which no file
// declares. The built class keeps this kind reduced to a throw.
package app.ui.library

import app.core.Composer
import app.core.ComposerEmpty
import app.library.LibraryEntry
import app.sources.rememberUpdatedCallback
import app.library.ResourceHolder
import app.library.ResourceKeys
import ui.draw.ClipModifiers
import ui.foundation.Borders
import ui.foundation.Clickables
import ui.graphics.Colors
import ui.layout.SizeModifiers
import ui.material.ColorScheme
import ui.material.ColorSchemes
import ui.material.Surfaces
import ui.shape.Shapes
import app.library.MainViewModel
import app.model.MainUiState
import ui.lazy.ItemScope
import ui.modifier.Modifiers

/**
 * A function object of four untyped arguments; invokeLibraryItem draws the item at index of items
 * as a clickable, outlined card, reads selection from uiState and builds its click callback over
 * viewModel.
 */
class ScreenItemContent : (Any?, Any?, Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private fun invokeLibraryItem(scope: ItemScope, index: Int, composer: Composer, flags: Int) {
        // Mark which of scope and index changed unless the caller already did.
        var dirty = flags
        // Mask 6 holds the scope bits and mask 0x30 the index bits. When the caller left them
        // zero, changed() sets 4 or 32 for changed and 2 or 16 for unchanged.
        if ((flags and 6) == 0) {
            // The caller's own bits stay in the or, so bit 1 and bit 128 from flags still reach
            // the skip test below.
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
            // Everything from here to the endGroup after the surface call sits in this one replace
            // group, so the remembered callback and the branch groups always take the same slot
            // positions for an entry.
            composer.startReplaceGroup(-1432345312)
            // This one contains result drives both the border colour and the selected flag passed
            // to LibraryItemContent.
            val contains = uiState.selectedLibraryMediaIds.contains(entry.info.id)
            val widthModifier = SizeModifiers.fillMaxWidth(Modifiers.empty, 1.0f)
            val resourceKey = ResourceKeys.localResources
            val clipped = ClipModifiers.clip(
                widthModifier,
                Shapes.rounded((composer.consume(resourceKey) as ResourceHolder).shapes.cornerSize),
            )
            // Reading viewModel once into vm means the changedInstance test and the new
            // ScreenCallback both see the same instance.
            val vm = viewModel
            // The non-short-circuit or runs both changedInstance calls on every pass, so slot
            // reads stay in order. The callback is rebuilt only when either instance changed.
            val changed = composer.changedInstance(vm) or composer.changedInstance(entry)
            // The remembered slot is read on every pass, even when changed is already true, so the
            // slot order never depends on whether the callback is rebuilt.
            var callback = composer.rememberedValue()
            if (changed || callback === ComposerEmpty.VALUE) {
                // ScreenCallback with 0 closes over vm and entry; keeping it remembered gives the
                // clickable the same lambda on passes where neither changed.
                callback = ScreenCallback(0, vm, entry)
                composer.updateRememberedValue(callback)
            }
            val clickModifier = Clickables.clickable(15, null, callback as () -> Unit, clipped, false)
            // The surface shape is built again from the same cornerSize, so the clip and the
            // surface outline always share one corner radius.
            val shape = Shapes.rounded((composer.consume(resourceKey) as ResourceHolder).shapes.cornerSize)
            val colorKey = ColorSchemes.local
            // The background is the scheme's surface colour at 0.42 alpha, so it is partly
            // see-through.
            val background = Colors.withAlpha(0.42f, (composer.consume(colorKey) as ColorScheme).surfaceColor)
            val contentColor = (composer.consume(colorKey) as ColorScheme).contentColor
            // The border width is the same in both states; only its colour marks the selection.
            val borderWidth = 1f
            val borderColor: Long
            if (contains) {
                // Each branch has its own group key, so toggling selection replaces the group
                // instead of reusing the other branch's slots.
                composer.startReplaceGroup(-1431589316)
                // Selected: the accent colour at 0.58 alpha.
                borderColor = Colors.withAlpha(0.58f, (composer.consume(resourceKey) as ResourceHolder).colors.accent)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1431444701)
                // Not selected: the outline colour at 0.16 alpha, a faint edge.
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
            // On skip nothing below is re-run and the group keeps its stored slots, the remembered
            // callback included.
            composer.skipToGroupEnd()
        }
    }
}
