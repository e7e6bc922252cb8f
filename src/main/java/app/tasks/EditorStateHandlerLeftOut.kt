// First-commit members of app.tasks.EditorStateHandler (a merged lambda group) that can't compile, kept out of the build
// (listed in left-out.txt), inside the class they belong to. The library-copy kinds 0, 1, 3-8, 12-15, 19, 20 and else
// (foundation scroll and fling animation steps, text field value, drawing, key commands and context menus, span styles,
// SaveableStateHolder registry, lifecycle effects, result dispatch) run over library internals no file declares
// (the packages imported below); kinds 9, 17 and 18 are app kinds that no file builds: 9 and 18 over GridItemsScope,
// GridInterval and a four-argument app.ui.library.ScreenItemContent constructor, 17 (a custom list rename, submitListName) over
// library.LibrarySource, normalizeListNames, MainViewModel.library and runBooksRemoteMutation, which no file declares.
// The built class keeps these kinds reduced to a throw.
package app.tasks

import activity.ClickAction
import activity.ResultLauncher
import adjust.SelectionSnap
import alignment.HorizontalAlign
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import animation.AnimationFrame
import animation.AnimationOutcome
import animation.BoundedAnimation
import animation.syncState
import canvasops.restoreCanvas
import catalog.CatalogSection
import com.renvono.app.R
import compat.checkSelfPermissionCompat
import composables.ComposableBlock
import app.ui.content.IndexedItemAction
import app.model.MainUiState
import app.ui.library.ScreenItemContent
import contextmenu.ClassificationAction
import contextmenu.MenuAction
import contextmenu.MenuKeys
import contextmenu.MenuModel
import contextmenu.MenuSeparator
import contextmenu.MenuState
import dimens.OutlineDimens
import drawnode.CacheControl
import drawscope.BuilderSettings
import drawscope.FillStyle
import editing.DataSaverState
import editing.EditorState
import editing.ImeSession
import editing.InsertTextCommand
import editing.ItemParams
import events.ClipboardOptions
import events.DominantAxis
import events.Format
import app.graphics.util.ResultEvent
import events.SymbolSpanFlags
import geometry.SizeBox
import graphics.ColorBits
import graphics.ShadowSpec
import grid.GridInterval
import grid.GridItemsScope
import handlers.MenuClick
import icons.IconContent
import indexing.IndexedKey
import insets.PaddingSpec
import keys.KeySelector
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import launching.ScopedLaunch
import lazylist.BookDeduplicator
import library.LibrarySource
import app.library.MainViewModel
import app.library.ThemeMode
import library.normalizeListNames
import menu.MenuBuilder
import menu.MenuDivider
import menuscope.TextMenuScope
import observers.EffectObserver
import observers.LifecycleEffect
import pointer.PointerChangeEvent
import providers.SizeProvider
import rects.rectFromOffsetAndSize
import rows.CatalogRowContent
import runtime.MutableValue
import saveable.DisposeAction
import saveable.RegistryEntry
import saveable.StateHolder
import selection.CursorEditor
import selection.FieldSelectionManager
import selection.ManagerAction
import selection.MenuCommandTask
import selection.SelectionDragHandler
import stacks.LinkedEntry
import textfield.FieldState
import textfield.KeyCommand
import textfield.KeyInputHandler
import textlayout.RangeItem
import textlayout.SelectionRange
import textlayout.SpanAttributes
import textstyle.Decoration
import textstyle.NoForeground


/**
 * Single function object shared by several small callbacks; [kind] picks the callback and
 * [first], [second] and [third] hold the values it captured.
 */
class EditorStateHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * The request argument is dropped. The session, job and spec fill the three slots for kind 0.
     */
    constructor(session: MatchSession, request: ScrollRequest, job: Job, spec: YieldSpec) :
        this(session, job, spec, 0)

    /**
     * The target argument is dropped. The remaining values fill the slots for kind 1.
     */
    constructor(previousValue: Ref.FloatRef, consumer: ScrollConsumer, velocity: Ref.FloatRef, target: FlingTarget) :
        this(previousValue, consumer, velocity, 1)


    /** Forwards an event to the callback that matches its type. */
    @Suppress("UNCHECKED_CAST")
    private fun dispatchResult(input: Any?): Any? {
        // Kind 15 lands here. Each slot holds an optional handler for one event type. A null
        // handler drops its event while the call still returns Unit, and SymbolSpanFlags is
        // accepted without any handler.
        val onDominantAxis = first as ((Any?) -> Any?)?
        val onFormat = second as ((Any?) -> Any?)?
        val onClipboardOptions = third as ((Any?) -> Any?)?
        val event = input as ResultEvent?

        when (event) {
            is DominantAxis -> onDominantAxis?.invoke(event)
            is Format -> onFormat?.invoke(event)
            is ClipboardOptions -> onClipboardOptions?.invoke(event)
            is SymbolSpanFlags -> Unit
            else -> {
                // Any other event, and a null input too, ends at okio.a_2.o() and returns null
                // instead of Unit. That lets the caller tell an unmatched event from a handled
                // one.
                okio.a_2.o()
                return null
            }
        }
        return Unit
    }

    /** Adds one grid interval holding every entry of the list. */
    @Suppress("UNCHECKED_CAST")
    private fun buildItems(input: Any?): Any? {
        // Kind 18 lands here with a GridItemsScope as input. The same items list goes to the key,
        // the content type and the content, so all three index the same entries. theme and
        // onSelect reach only the content.
        val items = first as List<Any?>
        val theme = second as ThemeMode
        val onSelect = third as (Any?) -> Any?
        val scope = input as GridItemsScope

        val keySelector = KeySelector(26)
        val count = items.size
        val key = IndexedKey(25, keySelector, items)
        val contentType = IndexedItemAction(9, items)
        val content = ScreenItemContent(items, theme, onSelect, 3)
        // The content is wrapped in a ComposableBlock whose last argument is true. That block
        // becomes the interval's item content, together with the default span.
        val block = ComposableBlock(-1117249557, content, true)
        // The interval spans every entry at once. An empty list adds an interval of count 0.
        scope.intervals.addInterval(count, GridInterval(key, GridItemsScope.defaultSpan, contentType, block))

        return Unit
    }

    /** Keeps an animation inside its bounds and stops it once a value had to be clamped. */
    private fun syncSelectionValue(input: Any?): Any? {
        // Kind 19 lands here with an AnimationFrame as input. boundedAnimation, outcome and
        // clamped are shared by every frame of one run, so a clamp on any frame is still visible
        // to the caller after the run.
        val boundedAnimation = first as BoundedAnimation
        val outcome = second as AnimationOutcome
        val clamped = third as Ref.BooleanRef
        val frame = input as AnimationFrame

        // The frame is synced into runState first, so the clamp below reads the value this frame
        // produced rather than the previous one.
        syncState(frame, boundedAnimation.runState)
        val valueState = frame.valueState
        // For example, with bounds 0 to 100, a frame value of 104 is written back as 100, recorded
        // as the final state and the animation is cancelled.
        val bounded = boundedAnimation.clampToBounds(valueState.value)
        // A value already inside the bounds changes nothing: runState, the outcome and clamped
        // stay as they were, and the animation goes on.
        if (bounded != valueState.value) {
            boundedAnimation.runState.valueState.value = bounded
            outcome.finalState.value = bounded
            frame.cancelAnimation()
            // clamped is only ever set to true here. Nothing in this method resets it, so once
            // true it stays true for whoever holds the ref.
            clamped.element = true
        }

        return Unit
    }

    /** Extends the text selection to the pointer while the field is focused and laid out. */
    private fun onSelectionChanged(input: Any?): Any? {
        // Kind 20 lands here with a pointer change as input. The drag handler's owner must be a
        // FieldSelectionManager, or the cast below throws.
        val dragHandler = first as SelectionDragHandler
        val snap = second as SelectionSnap
        val consumed = third as Ref.BooleanRef
        val change = input as PointerChangeEvent

        // The position is read before the checks but is used only when all three checks pass.
        val position = change.position
        val manager = dragHandler.owner as FieldSelectionManager
        // Without focus, text or layout the change is left unconsumed, so other handlers still
        // receive it.
        if (manager.isFocused() &&
            manager.currentValue().text.plain.length != 0 &&
            manager.fieldState?.layoutResult() != null
        ) {
            // The snap passed in decides how the selection endpoints settle.
            dragHandler.updateSelection(manager.currentValue(), position, false, snap)
            // The change is consumed and the flag set only on the update path, so consumed reports
            // whether this handler used the change.
            change.consume()
            consumed.element = true
        }

        return Unit
    }

    /** Renames a custom list, locally or on the remote library, unless the new name is already taken. */
    @Suppress("UNCHECKED_CAST")
    private fun submitListName(input: Any?): Any? {
        // Kind 17 lands here with the proposed name as input. oldName is the list being renamed,
        // and dialogState is written to null on every exit.
        val viewModel = first as MainViewModel
        val oldName = second as String
        val dialogState = third as MutableValue<Any?>
        val newName = input as String

        val stateFlow = viewModel.uiState
        // Both names are trimmed before every check and before they are passed on, so " Read " is
        // handled as "Read".
        val from = oldName.trim()
        val to = newName.trim()

        // Blank names, or a rename that only changes letter case, skip the rename. For example,
        // "Read" to "read" does nothing but close the dialog.
        if (!from.isBlank() && !to.isBlank() && !from.equals(to, ignoreCase = true)) {
            val curState = stateFlow.value
            // curState is read once, and this one snapshot feeds the duplicate check, the rename,
            // the source test and the coroutine.
            val current = normalizeListNames(curState.customListNames)

            // Another list already carries the new name.
            if (current.any { it.equals(to, ignoreCase = true) && !it.equals(from, ignoreCase = true) }) {
                // For example, with lists Read and Done, renaming Read to done lands here, because
                // done matches Done and Done is not Read. Renaming Read to READ never gets this
                // far because of the case check above.
                stateFlow.update {
                    it.copy(message = viewModel.getLocalizedString(R.string.msg_custom_list_name_exists))
                }
                // The early return skips the close at the end, so the dialog is closed here as
                // well.
                dialogState.value = null
                return Unit
            }

            // Names are matched ignoring case, and the result is normalized again after the
            // rename.
            val renamed = current.map { item -> if (item.equals(from, ignoreCase = true)) to else item }
            // For example, renaming Read to Later over the lists Read and Done gives Later and
            // Done before normalizeListNames runs again.
            val finalCustomListNames = normalizeListNames(renamed)

            // Only LibrarySource.LOCAL takes the local path. Every other source takes the remote
            // path and needs an access token.
            if (curState.source == LibrarySource.LOCAL) {
                // The snapshot read before the rename is passed to the coroutine, not a later
                // state.
                viewModel.viewModelScope.launch {
                    viewModel.runCustomListMutation(
                        uiState = curState,
                        previousListName = from,
                        newListName = to,
                        customListNames = finalCustomListNames,
                    )
                }
            } else {
                // The token is read once, before launching, and the coroutine uses that value.
                val localAccessToken = viewModel.library.session.localAccessToken()
                // Remote renames need an access token. Without one only the message is shown, and
                // the dialog still closes below.
                if (localAccessToken == null) {
                    stateFlow.update {
                        it.copy(message = viewModel.getLocalizedString(R.string.msg_connect_before_custom_lists))
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.runBooksRemoteMutation(
                            token = localAccessToken,
                            uiState = curState,
                            previousListName = from,
                            newListName = to,
                            customListNames = finalCustomListNames,
                        )
                    }
                }
            }
        }

        // Every path closes the dialog.
        dialogState.value = null
        return Unit
    }

    /**
     * Kinds 15, 17, 18, 19 and 20 delegate to the private methods above. A kind without its own
     * case, such as 2, 10, 11 or 16, falls to the else branch and builds the text field menu, so
     * first must then be a FieldSelectionManager.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Cancels the scroll animation when the scroll could not use the whole delta.
                val session = first as MatchSession
                val job = second as Job
                val spec = third as YieldSpec
                // input must be a Float delta, or the cast throws.
                val delta = input as Float

                // The delta is mapped into offset space with a sign that depends on
                // session.reverse. The consumed amount is multiplied by the same direction so it
                // comes back in delta's own orientation.
                val direction = if (session.reverse) 1f else -1f
                val scaled = direction * delta

                val metrics = session.metrics
                // The scaled delta is brought into offset form with toOffset and offsetOf on the
                // session's metrics.
                val offset = metrics.offsetOf(metrics.toOffset(scaled))

                val scrollMetrics = spec.metrics
                // The offset goes through scrollMetrics.clamp against scrollMetrics.max. It is
                // then converted back with offsetOf and toDelta and multiplied by direction again.
                val consumedChange =
                    metrics.toDelta(metrics.offsetOf(scrollMetrics.clamp(scrollMetrics.max, offset, 1))) * direction

                // The comparison uses absolute values, so it works for scrolling either way. For
                // example, a delta of 10 of which only 4 could be applied cancels the job, and the
                // message carries both numbers.
                if (abs(consumedChange) < abs(delta)) {
                    // Cancelling the job does not change the return value, so the call still
                    // returns Unit.
                    job.cancel(
                        "Scroll animation cancelled because scroll was not consumed ($consumedChange < $delta)",
                    )
                }

                return Unit
            }
            1 -> {
                // Feeds each animation frame to the scroller and stops when it no longer follows.
                val previousValue = first as Ref.FloatRef
                val consumer = second as ScrollConsumer
                val velocity = third as Ref.FloatRef
                val frame = input as AnimationFrame

                // deltaX must be taken before previousValue is overwritten below. For example,
                // previous 100 and frame 112 give 12. If the consumer takes only 11.2, the gap of
                // 0.8 exceeds the 0.5 tolerance and the animation is cancelled.
                val deltaX = (frame.valueState.value as Number).toFloat() - previousValue.element
                // consume receives the raw frame delta. Its return value is only compared with
                // deltaX and is never kept.
                val consumed = consumer.consume(deltaX)
                previousValue.element = (frame.valueState.value as Number).toFloat()
                // The velocity is stored on every frame, so after a cancel the caller still holds
                // the velocity of the last frame.
                velocity.element = (frame.converter.fromVector.invoke(frame.velocityVector) as Number).toFloat()
                // The check uses the absolute gap, so a consumer that takes more than it was
                // offered is cancelled just like one that takes less.
                if (abs(deltaX - consumed) > 0.5f) {
                    frame.cancelAnimation()
                }
                return Unit
            }
            3 -> {
                // Clips the outline around the label before drawing the content.
                val sizeProvider = first as SizeProvider
                val padding = second as PaddingSpec
                val alignment = third as HorizontalAlign
                val scope = input as CacheControl

                // sizeProvider is invoked on every call, so the label size used is the one current
                // when drawing happens.
                val labelSize = (sizeProvider.invoke() as SizeBox).packed
                // The packed size holds the width in its high 32 bits and the height in its low 32
                // bits, both as float bits.
                val labelWidth = Float.fromBits((labelSize shr 32).toInt())
                // A label of zero width leaves no gap to cut, so the content is drawn without a
                // clip.
                if (labelWidth > 0f) {
                    val gap = scope.toPixels(OutlineDimens.labelGap)
                    val canvasScope = scope.canvasScope
                    // Both paddings are resolved for scope.layoutDirection and converted to
                    // pixels. The same direction is later passed to align.
                    val startPadding = scope.toPixels(padding.startPadding(scope.layoutDirection))
                    val endPadding = scope.toPixels(padding.endPadding(scope.layoutDirection))
                    // The label is aligned inside the width left after both paddings, then shifted
                    // by the start padding back into canvas coordinates.
                    val labelStart = alignment.align(
                        labelWidth.roundToInt(),
                        (Float.fromBits((canvasScope.sizeBits() shr 32).toInt()) - startPadding - endPadding)
                            .roundToInt(),
                        scope.layoutDirection,
                    ) + startPadding
                    // The gap widens the cut on both sides and is clamped to the canvas. For
                    // example, start 16, width 40 and gap 4 give center 36, left 12 and right 60.
                    val two = 2f
                    val halfWidth = labelWidth / two
                    val center = labelStart + halfWidth
                    // For example, labelStart 2 with gap 4 gives a left of -2, which coerceAtLeast
                    // raises to 0. right is capped at the canvas width in the same way.
                    val left = (center - halfWidth - gap).coerceAtLeast(0f)
                    val right = (center + halfWidth + gap)
                        .coerceAtMost(Float.fromBits((canvasScope.sizeBits() shr 32).toInt()))
                    val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
                    // The clip band is centred on y = 0, so it straddles the top edge by half the
                    // label height in each direction.
                    val top = -labelHeight / two
                    val bottom = labelHeight / two
                    val drawContext = canvasScope.context
                    // The size from R() is captured before the save, so it can be handed to
                    // restoreCanvas in the finally block.
                    val previousSize = drawContext.R()
                    // The save here is paired with restoreCanvas in the finally block, so the clip
                    // cannot outlive this draw even if drawContent throws.
                    drawContext.E().save()
                    try {
                        ((drawContext.d as DrawContextRef).target as androidx.lifecycle.u0_2).E()
                            .clipRect(left, top, right, bottom, 0)
                        // drawContent runs while the clipRect from the line above is in force.
                        scope.drawContent()
                    } finally {
                        restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    // With no label width, drawContent runs once with no save, clip or restore.
                    scope.drawContent()
                }
                return Unit
            }
            4 -> {
                // Publishes a new field value and reports text changes only.
                val onTextChange = first as (Any?) -> Any?
                val valueState = second as MutableValue<Any?>
                // textState holds the last plain text seen. It starts as whatever the creator put
                // in it, possibly null.
                val textState = third as MutableValue<Any?>
                val newValue = input as DataSaverState

                // The full value, selection included, is published on every call. Only a change of
                // the plain text reaches onTextChange.
                valueState.value = newValue
                // The old text has to be compared before textState is overwritten two lines below.
                // Swapping these steps would make every call look unchanged.
                val unchanged = (textState.value as String?) == newValue.text.plain
                val text = newValue.text
                textState.value = text.plain
                if (!unchanged) {
                    // For example, a first call with textState null and text "a" reports "a". A
                    // later call with "a" again and a moved cursor reports nothing, though
                    // valueState still gets the new value.
                    onTextChange.invoke(text.plain)
                }

                return Unit
            }
            5 -> {
                // Draws the selection highlight and the text of the field.
                val fieldState = first as FieldState
                // Only the selection of the captured value is read, and its text plays no part in
                // drawing.
                val selection = (second as DataSaverState).selection
                val offsetMap = third as ItemParams
                val drawScope = input as BuilderSettings

                // Without a layout result nothing is drawn at all, neither highlight nor text, and
                // the call returns Unit.
                val fieldLayout = fieldState.layoutResult()
                if (fieldLayout != null) {
                    val canvas = drawScope.drawContext().E()
                    val highlight = (fieldState.highlightRange.value as SelectionRange).packed
                    val preview = (fieldState.previewRange.value as SelectionRange).packed
                    val result = fieldLayout.result
                    val paint = fieldState.selectionPaint
                    val selectionColor = fieldState.selectionColor
                    // Only one range is painted, in this order of priority: highlight, then
                    // preview, then the real selection.
                    if (!SelectionRange.isCollapsed(highlight)) {
                        paint.setColor(selectionColor)
                        // Range ends are taken as min and max, so a backward range draws the same
                        // path as a forward one. Both ends go through offsetMap.mapOffset before
                        // pathForRange.
                        val start = offsetMap.mapOffset(SelectionRange.minOf(highlight))
                        val end = offsetMap.mapOffset(SelectionRange.maxOf(highlight))
                        // Mapped offsets can coincide even when the raw range is not collapsed. An
                        // empty path is skipped.
                        if (start != end) {
                            canvas.drawPath(result.pathForRange(start, end), paint)
                        }
                    } else if (!SelectionRange.isCollapsed(preview)) {
                        val rawColor = result.input.style.colorBits()
                        var boxed: ColorBits? = ColorBits(rawColor)
                        // 16L marks a missing text color; fall back to the default one.
                        if (rawColor == 16L) {
                            boxed = null
                        }
                        val color = boxed?.bits ?: ColorBits.DEFAULT
                        // The preview uses the text color at a fifth of its alpha. For example, an
                        // opaque color gives alpha 0.2.
                        paint.setColor(ColorBits.withAlpha(ColorBits.alphaOf(color) * 0.2f, color))
                        val start = offsetMap.mapOffset(SelectionRange.minOf(preview))
                        val end = offsetMap.mapOffset(SelectionRange.maxOf(preview))
                        if (start != end) {
                            canvas.drawPath(result.pathForRange(start, end), paint)
                        }
                    } else if (!SelectionRange.isCollapsed(selection)) {
                        paint.setColor(selectionColor)
                        val start = offsetMap.mapOffset(SelectionRange.minOf(selection))
                        val end = offsetMap.mapOffset(SelectionRange.maxOf(selection))
                        if (start != end) {
                            canvas.drawPath(result.pathForRange(start, end), paint)
                        }
                    }
                    // The text is painted after the selection path on the same canvas, so the
                    // glyphs land on top of the highlight.
                    val overflow = result.hasOverflow()
                    val paragraphs = result.paragraphs
                    val layoutInput = result.input
                    // Clipping happens only when the text overflows and the overflow mode is not
                    // 3.
                    val clip = overflow && layoutInput.overflow != 3
                    if (clip) {
                        // sizeBits holds the integer width in its high 32 bits and the height in
                        // its low 32 bits.
                        val size = result.sizeBits
                        // The integer layout size is repacked as float bits for the rect. A 200 by
                        // 50 layout gives the rect from (0, 0) to (200, 50).
                        val bounds = rectFromOffsetAndSize(
                            0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL),
                        )
                        // The save is undone in the finally block under the same clip flag, so the
                        // save and restore counts stay balanced.
                        canvas.save()
                        canvas.clipToRect(bounds)
                    }
                    val spanStyle = layoutInput.style.spanStyle
                    val decoration = spanStyle.decoration ?: Decoration.NONE
                    val foreground = spanStyle.foreground
                    val shadow = spanStyle.shadow ?: ShadowSpec.NONE
                    // Missing decoration, shadow and draw style fall back to the NONE values and
                    // FillStyle, so the paint calls always receive non-null arguments.
                    val drawStyle = spanStyle.drawStyle ?: FillStyle
                    try {
                        // A foreground with a brush is painted through paintWithBrush with an
                        // alpha. One without a brush is painted through paintWithColor.
                        val brush = foreground.brush()
                        if (brush != null) {
                            // NoForeground is matched by identity and gets alpha 1.0 instead of
                            // its own alpha.
                            paragraphs.paintWithBrush(
                                canvas,
                                brush,
                                if (foreground !== NoForeground) foreground.alpha() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        } else {
                            val color = if (foreground !== NoForeground) foreground.colorBits() else ColorBits.DEFAULT
                            paragraphs.paintWithColor(canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        // The restore is guarded by the same clip flag as the save, so the canvas
                        // is restored exactly when it was saved.
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }
            6 -> {
                // Replaces the style of the range right after the matched one.
                val matched = first as Ref.BooleanRef
                val target = second as RangeItem
                val style = third as SpanAttributes?
                val range = input as RangeItem

                // For example, take ranges A, T and B in that order, where T equals target and B
                // holds SpanAttributes from target.start to target.end. B is replaced with style,
                // and A and T pass through unchanged.
                val result = if (matched.element) {
                    val item = range.item
                    val end = range.end
                    val start = range.start
                    // A range right after a match is returned as it is when its item is not
                    // SpanAttributes or its bounds differ.
                    if (item is SpanAttributes && start == target.start && end == target.end) {
                        // A null style replaces the span with empty SpanAttributes rather than
                        // leaving the old attributes in place.
                        RangeItem(style ?: SpanAttributes(), start, end)
                    } else {
                        range
                    }
                } else {
                    range
                }

                // The flag is set from this range for the next call, so ranges must be passed in
                // their list order. A range is restyled only when the range before it equalled
                // target and it spans exactly target.start to target.end.
                matched.element = target == range

                // The result computed before the flag update is returned, so the flag always
                // describes the range just seen.
                return result
            }
            7 -> {
                // Applies edit commands and passes the new value to the input session and the caller.
                val editorState = first as EditorState
                val onValueChange = second as (Any?) -> Any?
                val sessionRef = third as Ref.ObjectRef<Any?>
                val commands = input as List<Any?>

                // The session is read from the ref on each call. A null session skips updateState,
                // but onValueChange still receives the new value.
                val session = sessionRef.element as ImeSession?
                val newValue = editorState.applyCommands(commands)
                session?.updateState(null, newValue)
                // The session is updated before the caller is told, and both receive the same
                // newValue.
                onValueChange.invoke(newValue)

                return Unit
            }
            8 -> {
                // Runs a keyboard command on the text field.
                val command = first as KeyCommand
                val handler = second as KeyInputHandler
                val consumed = third as Ref.BooleanRef
                val editor = input as CursorEditor

                // Cases follow command.ordinal, so reordering KeyCommand's entries would send keys
                // to different branches.
                when (command.ordinal) {
                    0 -> {
                        // Horizontal moves clear cachedX. The line moves in cases 10, 11, 29 and
                        // 30 leave it untouched.
                        editor.memory.cachedX = null
                        // Empty text leaves the selection as it is, but cachedX has already been
                        // cleared on the line above.
                        if (editor.text.plain.length > 0) {
                            if (SelectionRange.isCollapsed(editor.selection)) {
                                editor.moveLeft()
                            } else {
                                // A non-collapsed selection collapses toward the arrow's visual
                                // side. In LTR, left goes to the smaller offset; in RTL it goes to
                                // the larger one.
                                val ltr = editor.isLtr()
                                val selection = editor.selection
                                if (ltr) {
                                    val start = SelectionRange.minOf(selection)
                                    editor.setSelection(start, start)
                                } else {
                                    val end = SelectionRange.maxOf(selection)
                                    editor.setSelection(end, end)
                                }
                            }
                        }
                    }
                    // Case 1 mirrors case 0: in LTR a range collapses to its larger offset, and in
                    // RTL to its smaller one.
                    1 -> {
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            if (SelectionRange.isCollapsed(editor.selection)) {
                                editor.moveRight()
                            } else {
                                val ltr = editor.isLtr()
                                val selection = editor.selection
                                if (ltr) {
                                    val end = SelectionRange.maxOf(selection)
                                    editor.setSelection(end, end)
                                } else {
                                    val start = SelectionRange.minOf(selection)
                                    editor.setSelection(start, start)
                                }
                            }
                        }
                    }
                    // Case 2 moves one word toward the left on screen, using previousWordOffset in
                    // LTR and nextWordOffset in RTL. A null offset leaves the selection unchanged.
                    2 -> {
                        val memory = editor.memory
                        memory.cachedX = null
                        val plain = editor.text.plain
                        if (plain.length > 0) {
                            // In RTL text the word moves swap, so the same key moves the other way
                            // through the text.
                            if (editor.isLtr()) {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            }
                        }
                    }
                    // Case 3 is the mirror of case 2 and moves one word toward the right on
                    // screen.
                    3 -> {
                        val memory = editor.memory
                        memory.cachedX = null
                        val plain = editor.text.plain
                        if (plain.length > 0) {
                            if (editor.isLtr()) {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            }
                        }
                    }
                    // Cases 4 to 7 call the editor directly. They neither clear cachedX nor check
                    // for empty text here.
                    4 -> editor.moveToPreviousParagraph()
                    5 -> editor.moveToNextParagraph()
                    6 -> editor.moveToLineStart()
                    7 -> editor.moveToLineEnd()
                    // Case 8 goes to the left end of the line on screen: the line start in LTR and
                    // the line end in RTL.
                    8 -> {
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            if (editor.isLtr()) {
                                editor.moveToLineStart()
                            } else {
                                editor.moveToLineEnd()
                            }
                        }
                    }
                    // Case 9 is the mirror of case 8.
                    9 -> {
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            if (editor.isLtr()) {
                                editor.moveToLineEnd()
                            } else {
                                editor.moveToLineStart()
                            }
                        }
                    }
                    // Cases 10 and 11 pass -1 and 1 to lineOffset and collapse the selection at
                    // the returned offset.
                    10 -> {
                        if (editor.text.plain.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                // A line move needs a finished layout. Without one the selection
                                // stays where it is.
                                val offset = editor.lineOffset(layoutResult, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    11 -> {
                        if (editor.text.plain.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                val offset = editor.lineOffset(layoutResult, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    // Commands 12 and 48 do nothing here.
                    12, 48 -> Unit
                    // Page moves use fieldLayout rather than layoutResult. Without it, or with
                    // empty text, they do nothing.
                    13 -> {
                        if (editor.text.plain.length > 0) {
                            val fieldLayout = editor.fieldLayout
                            if (fieldLayout != null) {
                                val offset = editor.pageOffset(fieldLayout, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    14 -> {
                        if (editor.text.plain.length > 0) {
                            val fieldLayout = editor.fieldLayout
                            if (fieldLayout != null) {
                                val offset = editor.pageOffset(fieldLayout, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    15 -> {
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            // For empty text the selection is left unchanged.
                            editor.setSelection(0, 0)
                        }
                    }
                    // For "abc" the cursor lands at offset 3, after the last character.
                    16 -> {
                        editor.memory.cachedX = null
                        val text = editor.text
                        if (text.plain.length > 0) {
                            val length = text.plain.length
                            editor.setSelection(length, length)
                        }
                    }
                    // Copy, paste and cut go to the selection manager rather than the editor, and
                    // copy is passed false.
                    17 -> handler.selectionManager.copySelection(false)
                    18 -> handler.selectionManager.paste()
                    19 -> handler.selectionManager.cut()
                    20 -> {
                        // Cases 20 to 25 differ only in the argument given to
                        // kotlinx.serialization.json.a_2. A null command list means nothing is
                        // dispatched.
                        val commands = editor.deleteCommands(kotlinx.serialization.json.a_2(15))
                        if (commands != null) {
                            handler.dispatchCommands(commands)
                        }
                    }
                    21 -> {
                        val commands = editor.deleteCommands(kotlinx.serialization.json.a_2(16))
                        if (commands != null) {
                            handler.dispatchCommands(commands)
                        }
                    }
                    22 -> {
                        val commands = editor.deleteCommands(kotlinx.serialization.json.a_2(17))
                        if (commands != null) {
                            handler.dispatchCommands(commands)
                        }
                    }
                    23 -> {
                        val commands = editor.deleteCommands(kotlinx.serialization.json.a_2(18))
                        if (commands != null) {
                            handler.dispatchCommands(commands)
                        }
                    }
                    24 -> {
                        val commands = editor.deleteCommands(kotlinx.serialization.json.a_2(19))
                        if (commands != null) {
                            handler.dispatchCommands(commands)
                        }
                    }
                    25 -> {
                        val commands = editor.deleteCommands(kotlinx.serialization.json.a_2(20))
                        if (commands != null) {
                            handler.dispatchCommands(commands)
                        }
                    }
                    // Case 26 selects from 0 to the text length, so "abc" becomes the range 0 to
                    // 3.
                    26 -> {
                        editor.memory.cachedX = null
                        val text = editor.text
                        if (text.plain.length > 0) {
                            editor.setSelection(0, text.plain.length)
                        }
                    }
                    // Unlike case 0, cases 27 and 28 neither clear cachedX nor check for empty
                    // text.
                    27 -> {
                        editor.moveLeft()
                        // Each of these cases moves first and then calls selectMovement.
                        editor.selectMovement()
                    }
                    28 -> {
                        editor.moveRight()
                        editor.selectMovement()
                    }
                    // selectMovement runs here even when the text is empty or no layout exists and
                    // the move was skipped.
                    29 -> {
                        if (editor.text.plain.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                val offset = editor.lineOffset(layoutResult, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    30 -> {
                        if (editor.text.plain.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                val offset = editor.lineOffset(layoutResult, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    31 -> {
                        if (editor.text.plain.length > 0) {
                            val fieldLayout = editor.fieldLayout
                            if (fieldLayout != null) {
                                val offset = editor.pageOffset(fieldLayout, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    32 -> {
                        if (editor.text.plain.length > 0) {
                            val fieldLayout = editor.fieldLayout
                            if (fieldLayout != null) {
                                val offset = editor.pageOffset(fieldLayout, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    33 -> {
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            editor.setSelection(0, 0)
                        }
                        editor.selectMovement()
                    }
                    34 -> {
                        editor.memory.cachedX = null
                        val text = editor.text
                        if (text.plain.length > 0) {
                            val length = text.plain.length
                            editor.setSelection(length, length)
                        }
                        editor.selectMovement()
                    }
                    // Case 35 uses the word moves of case 3 and case 36 those of case 2, each
                    // followed by selectMovement.
                    35 -> {
                        val memory = editor.memory
                        memory.cachedX = null
                        val plain = editor.text.plain
                        if (plain.length > 0) {
                            if (editor.isLtr()) {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            }
                        }
                        editor.selectMovement()
                    }
                    36 -> {
                        val memory = editor.memory
                        memory.cachedX = null
                        val plain = editor.text.plain
                        if (plain.length > 0) {
                            if (editor.isLtr()) {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (plain.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        editor.setSelection(position, position)
                                    }
                                }
                            }
                        }
                        editor.selectMovement()
                    }
                    37 -> {
                        editor.moveToPreviousParagraph()
                        editor.selectMovement()
                    }
                    38 -> {
                        editor.moveToNextParagraph()
                        editor.selectMovement()
                    }
                    39 -> {
                        editor.moveToLineStart()
                        editor.selectMovement()
                    }
                    40 -> {
                        editor.moveToLineEnd()
                        editor.selectMovement()
                    }
                    // Cases 41 and 42 repeat cases 8 and 9 and then call selectMovement.
                    41 -> {
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            if (editor.isLtr()) {
                                editor.moveToLineStart()
                            } else {
                                editor.moveToLineEnd()
                            }
                        }
                        editor.selectMovement()
                    }
                    42 -> {
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            if (editor.isLtr()) {
                                editor.moveToLineEnd()
                            } else {
                                editor.moveToLineStart()
                            }
                        }
                        editor.selectMovement()
                    }
                    43 -> {
                        // Collapses the selection to its end.
                        editor.memory.cachedX = null
                        if (editor.text.plain.length > 0) {
                            val selection = editor.selection
                            // The low 32 bits of the packed selection hold its end, so a backward
                            // selection collapses to the smaller offset.
                            val end = (selection and 0xffffffffL).toInt()
                            // For example, a selection with start 8 and end 3 becomes a cursor at
                            // 3.
                            editor.setSelection(end, end)
                        }
                    }
                    // On the multi-line path consumed is left as it was. Only the single-line path
                    // writes it.
                    44 -> {
                        if (!handler.singleLine) {
                            // Multi-line fields insert a newline. Single-line fields run the IME
                            // action, and consumed reports whether it was handled.
                            handler.dispatchCommands(listOf(InsertTextCommand("\n", 1)))
                        } else {
                            val keyboardActions = handler.fieldState.keyboardActions
                            val imeAction = handler.imeAction
                            consumed.element = keyboardActions.delegate.imeHandler.perform(imeAction)
                        }
                    }
                    45 -> {
                        if (!handler.singleLine) {
                            // A multi-line field inserts the tab through the same dispatchCommands
                            // path that Enter uses.
                            handler.dispatchCommands(listOf(InsertTextCommand("\t", 1)))
                        } else {
                            // In a single-line field Tab is not consumed, so it stays available to
                            // other handlers.
                            consumed.element = false
                        }
                    }
                    46 -> {
                        // Undo: remember the current value, then step back one entry.
                        val history = handler.undoHistory
                        // The current value is recorded before stepping back, so redo can return
                        // to it.
                        history?.record(editor.value.copy(editor.text, editor.selection))
                        // A null undoHistory skips both the record above and the step back here.
                        val undo = handler.undoHistory
                        // Undo needs at least two entries on the stack, the newest and one before
                        // it. The value that was just recorded above becomes the top, so undo
                        // steps back to the entry beneath it. With a single entry nothing is
                        // restored, but the record above has still been made.
                        if (undo != null) {
                            val top = undo.undoTop
                            var restored: DataSaverState? = null
                            if (top != null) {
                                val previous = top.next as LinkedEntry?
                                if (previous != null) {
                                    // For example, undoing with a top that holds "abc" while
                                    // storedLength is 10 leaves storedLength at 7.
                                    undo.undoTop = previous
                                    // storedLength tracks the total text length held on the undo
                                    // stack. Popping "abc" takes 3 off it. The popped value is
                                    // pushed onto the redo stack so redo can bring it back.
                                    undo.storedLength -= (top.value as DataSaverState).text.plain.length
                                    val undone = top.value as DataSaverState
                                    val redoTop = undo.redoTop
                                    undo.redoTop = LinkedEntry(29, redoTop, undone)
                                    restored = previous.value as DataSaverState
                                }
                            }
                            if (restored != null) {
                                // onValueChange receives the entry beneath the popped one, not the
                                // value that was popped.
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    47 -> {
                        // Redo: move the newest undone value back onto the undo stack.
                        val undo = handler.undoHistory
                        if (undo != null) {
                            val top = undo.redoTop
                            var restored: DataSaverState? = null
                            if (top != null) {
                                // The redo stack loses its top before that value moves onto the
                                // undo stack.
                                undo.redoTop = top.next as LinkedEntry?
                                val redone = top.value as DataSaverState
                                val undoTop = undo.undoTop
                                // Redo pushes the value back onto the undo stack and adds its text
                                // length to storedLength, mirroring the subtraction made by undo.
                                // Redo with an empty redo stack changes nothing.
                                undo.undoTop = LinkedEntry(29, undoTop, redone)
                                val storedLength = undo.storedLength
                                // For example, redoing "abc" onto a storedLength of 10 gives 13.
                                undo.storedLength = redone.text.plain.length + storedLength
                                restored = top.value as DataSaverState
                            }
                            if (restored != null) {
                                // Unlike undo, redo hands onValueChange the same value it just
                                // pushed onto the undo stack.
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    else -> {
                        // An ordinal with no case ends at okio.a_2.o() and returns null instead of
                        // Unit.
                        okio.a_2.o()
                        return null
                    }
                }
                return Unit
            }
            // Kind 9 adds one indexed block holding every entry of items to the builder, much as
            // buildItems does for a grid scope, and returns Unit.
            9 -> {
                val items = first as List<Any?>
                val map = second as Map<*, *>
                val onSelect = third as (Any?) -> Any?
                val builder = input as BookDeduplicator

                val keySelector = kotlinx.serialization.json.a_2(25)
                val count = items.size
                val key = IndexedKey(6, keySelector, items)
                val contentType = IndexedItemAction(0, items)
                // The captured map reaches only the content, together with items and onSelect.
                val content = ScreenItemContent(items, map, onSelect, 0)
                // The row count equals items.size, with one indexed item per entry.
                builder.addIndexedItem(count, key, contentType, ComposableBlock(802480018, content, true))

                return Unit
            }
            12 -> {
                // Fills the context menu with actions, text classification actions and dividers.
                val model = first as MenuModel
                val context = second as Context?
                val menuState = third as MenuState
                val builder = input as MenuBuilder

                // Components are walked by index in list order, so the menu entries keep the
                // model's order.
                val components = model.components
                val count = components.size
                var index = 0
                while (index < count) {
                    val component = components[index]
                    // A component that is not a MenuAction, ClassificationAction or MenuSeparator
                    // adds nothing.
                    if (component is MenuAction) {
                        val label = TextProvider(22, component)
                        // An icon is added only when iconRes is non-zero.
                        val icon = if (component.iconRes != 0) {
                            ComposableBlock(-1930700965, IconContent(0, component), true)
                        } else {
                            null
                        }
                        builder.item(label, icon, ClickAction(28, component, menuState))
                    } else if (component is ClassificationAction) {
                        // Classification entries are skipped when there is no context.
                        if (context != null) {
                            val actionIndex = component.actionIndex
                            val classification = component.classification
                            // A negative index stands for the classification itself, with its own
                            // label and icon.
                            if (actionIndex < 0) {
                                val label = TextProvider(23, classification)
                                val drawable = classification.icon
                                val icon = if (drawable != null) {
                                    ComposableBlock(-1123224187, IconContent(1, drawable), true)
                                } else {
                                    null
                                }
                                builder.item(label, icon, ClickAction(29, context, classification))
                            } else {
                                // actionIndex must be below the size of classification.actions, or
                                // the lookup throws.
                                val action: RemoteAction = classification.actions[actionIndex]
                                val primary = actionIndex == 0
                                val label = TextProvider(24, action)
                                // The first action always gets an icon. Later actions get one only
                                // when RemoteAction.shouldShowIcon() allows it.
                                val icon = if (!primary && !action.shouldShowIcon()) {
                                    null
                                } else {
                                    ComposableBlock(-1261173016, IconContent(2, action), true)
                                }
                                builder.item(label, icon, okhttp3.internal.connection.a_2(13, action))
                            }
                        }
                    } else if (component is MenuSeparator) {
                        // A separator goes straight into entries as MenuDivider instead of going
                        // through item.
                        builder.entries.add(MenuDivider)
                    }
                    index++
                }

                return Unit
            }
            13 -> {
                // Registers a saveable entry under a key that must be unique.
                val holder = first as StateHolder
                val key = second
                val entry = third as RegistryEntry

                // A registration returns a DisposeAction built from holder, key and entry. A
                // repeated key returns null after the error call.
                val registries = holder.registries
                // A key may be registered only once. A repeated key never replaces the entry that
                // is already there.
                if (!registries.containsKey(key)) {
                    // Any saved state under the key is dropped when the entry is registered, so a
                    // restored value is not kept alongside the live entry.
                    holder.savedStates.remove(key)
                    registries.put(key, entry)
                    return DisposeAction(holder, key, entry, 0)
                }
                androidx.fragment.app.o_2.o("Key ", key, " was used multiple times ")
                return null
            }
            14 -> {
                // Observes the owner's lifecycle until the returned action disposes the observer.
                val owner = first as LifecycleOwner
                val effect = second as LifecycleEffect
                val callback = third as (Any?) -> Any?

                val ref = Ref.ObjectRef<Any?>()
                val observer = EffectObserver(effect, ref, callback)
                // The observer is added immediately. The ref and observer handed to DisposeAction
                // are the same ones that are in use.
                owner.lifecycle.addObserver(observer)
                // The observer fills ref, and the returned action receives the same ref and the
                // observer, so both can be released on dispose.
                return DisposeAction(owner, observer, ref, 1)
            }
            15 -> {
                return dispatchResult(input)
            }
            18 -> {
                return buildItems(input)
            }
            17 -> {
                return submitListName(input)
            }
            19 -> {
                return syncSelectionValue(input)
            }
            20 -> {
                return onSelectionChanged(input)
            }
            else -> {
                // Builds the text field's cut, copy, paste, select all and autofill menu entries.
                val manager = first as FieldSelectionManager
                // input must be a TextMenuScope. Its items list receives the entries in a fixed
                // order: cut, copy, paste, select all, then autofill.
                val scope = second as CoroutineScope
                val context = third as Context
                val menuScope = input as TextMenuScope

                val items = menuScope.items
                val separator = MenuSeparator
                // Separators are added before and after the entries, even when no entry qualifies.
                items.add(separator)

                // Cut needs a non-empty selection, an editable field and a clipboard. Copy does
                // not need the field to be editable.
                val canCut = !SelectionRange.isCollapsed(manager.currentValue().selection) &&
                    manager.isEditable() && manager.clipboard != null
                // The tasks and click handlers are created even when their entry is not added.
                val cutTask = MenuCommandTask(manager, null, 1)
                val cutLaunch = ScopedLaunch(scope, cutTask)
                val cutResources = context.resources
                // Every entry's click goes through a MenuClick of the same kind. Cut, copy and
                // paste each wrap their own ScopedLaunch on scope.
                val onCut = MenuClick(13, cutLaunch, null)
                if (canCut) {
                    val label = cutResources.getString(android.R.string.cut)
                    items.add(MenuAction(MenuKeys.cut, label, android.R.attr.actionModeCutDrawable, onCut))
                }

                // Copy is shown for a read-only field too, as long as the selection is not
                // collapsed and a clipboard exists.
                val canCopy = !SelectionRange.isCollapsed(manager.currentValue().selection) &&
                    manager.clipboard != null
                val copyTask = MenuCommandTask(manager, null, 2)
                val copyLaunch = ScopedLaunch(scope, copyTask)
                val copyResources = context.resources
                val onCopy = MenuClick(13, copyLaunch, null)
                if (canCopy) {
                    val label = copyResources.getString(android.R.string.copy)
                    items.add(MenuAction(MenuKeys.copy, label, android.R.attr.actionModeCopyDrawable, onCopy))
                }

                // Paste also requires pasteAvailable.
                val canPaste = manager.isEditable() && (manager.pasteAvailable.value as Boolean) &&
                    manager.clipboard != null
                val pasteTask = MenuCommandTask(manager, null, 3)
                val pasteLaunch = ScopedLaunch(scope, pasteTask)
                val pasteResources = context.resources
                val onPaste = MenuClick(13, pasteLaunch, null)
                if (canPaste) {
                    val label = pasteResources.getString(android.R.string.paste)
                    items.add(MenuAction(MenuKeys.paste, label, android.R.attr.actionModePasteDrawable, onPaste))
                }

                // Select all is hidden once the selection covers the whole text. For example, a
                // selection of length 10 in a 10-character text hides it.
                val canSelectAll =
                    SelectionRange.lengthOf(manager.currentValue().selection) != manager.currentValue().text.plain.length
                // Select all wraps two ManagerActions, with afterSelectAll as the first MenuClick
                // argument and selectAll as the second.
                val selectAll = ManagerAction(manager, 0)
                val afterSelectAll = ManagerAction(manager, 1)
                val selectAllResources = context.resources
                val onSelectAll = MenuClick(13, afterSelectAll, selectAll)
                if (canSelectAll) {
                    val label = selectAllResources.getString(android.R.string.selectAll)
                    items.add(
                        MenuAction(MenuKeys.selectAll, label, android.R.attr.actionModeSelectAllDrawable, onSelectAll),
                    )
                }

                // Autofill is offered only for an editable field with a collapsed selection.
                val canAutofill = manager.isEditable() && SelectionRange.isCollapsed(manager.currentValue().selection)
                val autofill = ManagerAction(manager, 2)
                val autofillResources = context.resources
                val onAutofill = MenuClick(13, autofill, null)
                if (canAutofill) {
                    val label = autofillResources.getString(android.R.string.autofill)
                    // Autofill passes 0 as its icon attribute, so unlike the other entries it
                    // carries no icon.
                    items.add(MenuAction(MenuKeys.autofill, label, 0, onAutofill))
                }

                // The same separator object that opened the list also closes it.
                items.add(separator)
                return Unit
            }
        }
    }
}
