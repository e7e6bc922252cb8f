// First-commit kinds 0 and 3-5, the pointer callback (the default) and the ContentBlock constructor of
// app.onboarding.ContentRenderer that can't compile, kept out of the build (listed in left-out.txt), inside the member
// they belong to: the library option and chapter count labels, the small button, the content block and the pointer
// callback over Labels.libraryOptionLabel, AppDimensions/DimensionLocals, LibraryOption, app.data.query.Buttons,
// ComposableLambdas, app.content.ContentBlock, app.core.ChangedFlags, input.pointer/geometry and app.ui.UiModifier, which
// no file declares. The built class throws for them.
package app.onboarding

import app.anilist.AnilistStatItem
import app.anilist.AnilistTitleLanguage
import app.content.ContentBlock
import app.core.ChangedFlags
import app.core.UiComposer
import app.data.query.AppColors as AppTypography
import app.data.query.Buttons
import app.data.query.TextComponents
import app.data.query.LocalAppColors as TypographyLocals
import app.labels.Labels
import app.layout.Paddings
import app.layout.SizeModifiers
import app.library.AppDimensions
import app.library.AppLanguage
import app.library.DimensionLocals
import app.library.LibraryOption
import app.library.StringResources
import app.shape.Shapes
import app.ui.UiModifier
import com.renvono.app.R
import input.geometry.PointerOffset
import input.pointer.PointerChange
import kotlin.jvm.internal.Ref

/**
 * One class serves several callbacks, chosen by kind, and captured holds the value for each
 * branch. For kinds 0 and 3 to 5, invoke's two arguments are a composer and changed flags; for
 * every other kind they are a pointer change and an offset. A captured value or argument of the
 * wrong type for the kind fails at its cast with a ClassCastException.
 */
class ContentRenderer(val kind: Int, val captured: Any?) {
    /**
     * Whatever int is passed here, the instance always runs the content-block body (kind 5).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(block: ContentBlock, unused: Int) : this(5, block)

    /**
     * Every branch returns Unit. The when has no branch for kinds 1 and 2, so they also reach the
     * pointer branch at the end.
     */
    fun invoke(p1: Any?, p2: Any?): Any? {
        val captured = this.captured
        when (kind) {
            0 -> {
                val option = captured as LibraryOption
                val composer = p1 as UiComposer
                // The flags are read twice. The low bit is shouldRender's first argument, and its
                // second argument is true unless the low two bits equal 2. For example, changed 2
                // gives 0 and false, changed 3 gives 1 and true, and changed 6 gives 0 and false.
                val changed = p2 as Int
                // The body is skipped only when shouldRender is false; otherwise the label is
                // emitted again.
                if (composer.shouldRender(changed and 0x1, (changed and 0x3) != 0x2)) {
                    // The option's text from Labels.libraryOptionLabel is the only content passed;
                    // every styling argument stays at null, zero or false.
                    TextComponents.text(
                        Labels.libraryOptionLabel(option, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142,
                    )
                } else {
                    // When shouldRender is false, the group is skipped instead of emitting the
                    // label, and the branch still returns Unit.
                    composer.skipGroup()
                }
                return Unit
            }
            3 -> {
                val item = captured as AnilistStatItem
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 0x1, (changed and 0x3) != 0x2)) {
                    // The same count picks the plural form and fills the format argument. For
                    // example, 1 gives the singular text and 12 the plural with "12".
                    val count = item.chapters
                    val args = arrayOf<Any?>(count)
                    // The plural text gets 8 and 4 through Paddings.paddingSymmetric. Its
                    // captionStyle comes from the value currently provided for
                    // TypographyLocals.localTypography, which must be an AppTypography for the
                    // cast to pass.
                    TextComponents.text(
                        StringResources.plurals(R.plurals.chapter_count, count, args, composer),
                        Paddings.paddingSymmetric(UiModifier.empty, 8f, 4f),
                        0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        (composer.current(TypographyLocals.localTypography) as AppTypography).captionStyle,
                        composer, 48, 24960, 110588,
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            4 -> {
                // The click callback is passed straight to the button and is not wrapped or called
                // here.
                val onClick = captured as () -> Any?
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 0x1, (changed and 0x3) != 0x2)) {
                    // The corner radius is read from the composition's current dimensions on every
                    // render, so it follows any change to what localDimensions provides.
                    val shape = Shapes.rounded(
                        (composer.current(DimensionLocals.localDimensions) as AppDimensions).radius.small,
                    )
                    // The button is a fixed 40 tall and uses the small radius from the current
                    // dimensions.
                    val padding = Paddings.contentPadding(10f, 2f)
                    // The modifier first gets paddingEach, with one of its four sides set to 6,
                    // and then a fixed height; ComposableLambdas.buttonContent supplies what the
                    // button shows.
                    Buttons.button(
                        onClick,
                        SizeModifiers.height(Paddings.paddingEach(UiModifier.empty, 0f, 0f, 6f, 0f, 11), 40f),
                        false, shape, null, null, null, padding, ComposableLambdas.buttonContent, composer,
                        817889328, 372,
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            5 -> {
                val block = captured as ContentBlock
                val composer = p1 as UiComposer
                // The changed flags are not used; the block always gets ChangedFlags.update(0x1).
                p2 as Int
                // render takes the flags first and the composer second, the reverse of invoke's
                // argument order.
                block.render(ChangedFlags.update(0x1), composer)
                return Unit
            }
            else -> {
                // Every kind other than 0 to 5 is a pointer callback that captures a LongRef.
                val lastPosition = captured as Ref.LongRef
                val change = p1 as PointerChange
                val offset = p2 as PointerOffset
                // The change is consumed first, then the packed offset is kept as the last
                // position. The LongRef holds only the newest offset.
                change.consume()
                // The LongRef is the object this renderer was built with, so whoever holds it
                // reads the position after each event; nothing in this class reads it back.
                lastPosition.element = offset.packed
                return Unit
            }
        }
    }
}
