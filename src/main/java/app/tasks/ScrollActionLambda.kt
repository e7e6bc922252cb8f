/*
 * Bundles five unrelated one-argument callbacks in one class; kind picks the body, and each body
 * casts the five constructor values to the types it needs. Kind 0 is a frame callback for the
 * fling animation that feeds the velocity trackers and flags a moved target. Kind 1 registers a
 * result launcher with a ResultRegistry and returns its disposer. Kind 2 draws a text cursor over
 * the content, kind 3 adds a browse header and four sections to an item list, and any other kind
 * fills an InputSession.
 */
@file:Suppress("UNCHECKED_CAST")

package app.tasks

import android.graphics.Paint
import android.os.Bundle
import app.browse.BrowseHeaderContent
import app.browse.BrowseSectionContent
import app.browsing.BrowseState
import app.bundles.BundleAccess
import app.catalog.CatalogEntry
import app.composition.ComposableBlock
import app.contracts.ResultContract
import app.effects.LauncherDisposer
import app.effects.LauncherHolder
import app.geometry.Bounds
import app.graphics.CursorBrush
import app.graphics.Paints
import app.input.EditOptions
import app.input.EditorValue
import app.input.OffsetMapping
import app.launch.ResultCallback
import app.lists.ItemListScope
import app.node.ContentDrawer
import app.node.NodeLocals
import app.platform.LocalProviders
import app.platform.PlatformTextService
import app.results.LaunchResult
import app.results.RegisteredCallback
import app.results.RegistryLauncher
import app.results.ResultRegistry
import app.runtime.ValueState
import app.selection.CursorDefaults
import app.selection.TextFieldState
import app.textfield.CursorNode
import app.textfield.FieldNode
import app.textfield.FieldNodeBase
import app.textfield.InputSession
import app.tracking.AxisTracker
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class ScrollActionLambda(
    val scrollController: Any?,
    val offsetRef: Any?,
    val deltaRef: Any?,
    val animator: Any?,
    val flagRef: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val controller = scrollController as ScrollController
                val offsetHolder = offsetRef as Ref.ObjectRef<Any?>
                val deltaHolder = deltaRef as Ref.FloatRef
                val animation = animator as ScrollMetrics
                val animFlag = flagRef as Ref.BooleanRef
                val amount = value as Float
                // Returns whether an offset was available; when it is null, nothing is recorded
                // and the flag keeps its value.
                val animation2 = ScrollController.currentOffset(controller.offsetState)
                if (animation2 != null) {
                    val trackers = controller.trackers
                    val uptime = animation2.uptimeMillis
                    val position = animation2.position
                    // The position packs x in the high and y in the low 32 bits.
                    (trackers.xTracker as AxisTracker).addSample(Float.fromBits((position shr 32).toInt()), uptime)
                    (trackers.yTracker as AxisTracker).addSample(Float.fromBits((position and 0xffffffffL).toInt()), uptime)
                    // The merged offset replaces the shared one, and its projected,
                    // direction-adjusted position becomes the new target in deltaHolder.
                    val merged = (offsetHolder.element as ScrollOffset).merge(animation2)
                    offsetHolder.element = merged
                    deltaHolder.element = animation.applyDirection(animation.project(merged.position))
                    // The flag is raised whenever FloatRanges.isNearZero rejects the gap between
                    // the new target and amount, the value passed to this frame.
                    animFlag.element = !FloatRanges.isNearZero(deltaHolder.element - amount)
                }
                return animation2 != null
            }
            1 -> {
                val holder = scrollController as LauncherHolder
                val registry = offsetRef as ResultRegistry
                val key = deltaRef as String
                val contract = animator as ResultContract
                val onResultState = flagRef as ValueState
                val callback = ResultCallback(onResultState)
                val pending: Bundle = registry.pendingResults
                // The key is registered and mapped to its contract and callback before either
                // pending store is read.
                registry.registerKey(key)
                registry.keyToCallback.put(key, RegisteredCallback(contract, callback))
                val parsed = registry.parsedPendingResults
                // An already parsed result is removed and delivered first, so it reaches the
                // callback only once.
                if (parsed.containsKey(key)) {
                    val parsedResult = parsed.get(key)
                    parsed.remove(key)
                    callback.deliver(parsedResult)
                }
                // A raw LaunchResult in the pending bundle is then removed and parsed by the
                // contract, together with its result code.
                val launchResult = BundleAccess.readParcelable(pending, key) as LaunchResult?
                if (launchResult != null) {
                    pending.remove(key)
                    val resultCode = launchResult.resultCode
                    callback.deliver(contract.parseResult(launchResult.data, resultCode))
                }
                holder.launcher = RegistryLauncher(registry, key, contract)
                // holder now carries the launcher for this registry and key, and the disposer
                // returned to the caller is built around holder.
                return LauncherDisposer(0, holder)
            }
            2 -> {
                val cursorNode = scrollController as CursorNode
                val mapping = offsetRef as OffsetMapping
                val editorValue = deltaRef as EditorValue
                val textState = animator as TextFieldState
                val brush = flagRef as CursorBrush
                val drawScope = value as ContentDrawer
                // Content is drawn first so the cursor line sits on top; nothing else is drawn
                // when cursorAlpha is 0.
                drawScope.drawContent()
                val canvasScope = drawScope.canvasScope
                val alpha = cursorNode.cursorAlpha.currentValue()
                if (alpha != 0.0f) {
                    val selection = editorValue.selection
                    // The high 32 bits of selection give the offset that is mapped into
                    // transformed text; without a layout, the cursor uses a rectangle of zeros.
                    val cursorOffset = mapping.originalToTransformed((selection shr 32).toInt())
                    val layout = textState.layoutResult()?.value
                    val bounds = if (layout != null) {
                        layout.cursorRect(cursorOffset)
                    } else {
                        Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Width is the thickness in whole pixels, at least 1. centerX is clamped so
                    // the line stays inside the canvas width, read from the high bits of size; if
                    // the canvas is narrower than the line, the lower bound half wins.
                    val width = floor(drawScope.toPx(CursorDefaults.thickness)).coerceAtLeast(1.0f)
                    val left = bounds.left
                    val half = width / 2
                    val centerX = (left + half)
                        .coerceAtMost(Float.fromBits((canvasScope.size() shr 32).toInt()) - half)
                        .coerceAtLeast(half)
                    // Odd widths sit on half pixels so the line stays crisp.
                    val x = if (width.toInt() % 2 == 1) {
                        // Example: width 3 gives half 1.5, so a left of 10.2 gives centerX 11.7
                        // and x = floor(11.7) + 0.5 = 11.5. With width 2, centerX 11.2 rounds to
                        // 11.
                        floor(centerX) + 0.5f
                    } else {
                        round(centerX)
                    }
                    val top = bounds.top
                    // start and end pack x with top or bottom in the same layout as the position
                    // in kind 0, with x in the high 32 bits.
                    val start = (x.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = bounds.bottom
                    val end = (x.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.params.canvas
                    // The stroke paint is created once, given style 1 and cached on canvasScope,
                    // so later frames reuse it.
                    var paint = canvasScope.strokePaint
                    if (paint == null) {
                        paint = Paints.create()
                        paint.setStyle(1)
                        canvasScope.strokePaint = paint
                    }
                    val nativePaint: Paint = paint.nativePaint
                    // After the brush is applied with the alpha and canvas size, each fixed stroke
                    // setting below is written only when the paint's current value differs.
                    brush.applyTo(alpha, canvasScope.size(), paint)
                    if (paint.colorFilter != null) {
                        paint.setColorFilter(null)
                    }
                    if (paint.blendMode != 3) {
                        paint.setBlendMode(3)
                    }
                    if (nativePaint.strokeWidth != width) {
                        paint.setStrokeWidth(width)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (paint.strokeCap() != 0) {
                        paint.setStrokeCap(0)
                    }
                    if (paint.strokeJoin() != 0) {
                        paint.setStrokeJoin(0)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        paint.setFilterQuality(1)
                    }
                    canvas.drawLine(start, end, paint)
                }
                return Unit
            }
            3 -> {
                val header = scrollController as ComposableBlock
                val state = offsetRef as BrowseState
                val map = deltaRef as Map<*, *>
                val entry = animator as CatalogEntry
                val function = flagRef as Function1<*, *>
                val scope = value as ItemListScope
                val headerContent = BrowseHeaderContent(header, 0)
                // The header goes first under the key browse-header. The four sections follow
                // without keys, each a BrowseSectionContent for index 0 to 3, sharing the same
                // state, map, entry and function.
                ItemListScope.item(scope, "browse-header", ComposableBlock(253441461, headerContent, true), 2)
                val section = BrowseSectionContent(state, map, entry, function, 0)
                ItemListScope.item(scope, null, ComposableBlock(86691884, section, true), 3)
                val section1 = BrowseSectionContent(state, map, entry, function, 1)
                ItemListScope.item(scope, null, ComposableBlock(1596713709, section1, true), 3)
                val section2 = BrowseSectionContent(state, map, entry, function, 2)
                ItemListScope.item(scope, null, ComposableBlock(-1188231762, section2, true), 3)
                val section3 = BrowseSectionContent(state, map, entry, function, 3)
                ItemListScope.item(scope, null, ComposableBlock(321790063, section3, true), 3)
                return Unit
            }
            else -> {
                val editorValue = scrollController as EditorValue
                val fieldNode: FieldNodeBase = offsetRef as FieldNode
                val options = deltaRef as EditOptions
                val handler = animator as InputHandler
                val onValueChange = flagRef as Function1<*, *>
                val session = value as InputSession
                val element = fieldNode.element
                // Each of these session fields is overwritten on every call, so no value from an
                // earlier binding survives.
                session.value = editorValue
                session.options = options
                session.handler = handler
                session.onValueChange = onValueChange
                // Without an element, field state, style and platform text service all become null
                // together; otherwise the service is read from the element's local providers.
                session.fieldState = if (element != null) element.fieldState else null
                session.fieldStyle = if (element != null) element.fieldStyle else null
                session.platformService = if (element != null) {
                    NodeLocals.currentValueOf(element, LocalProviders.textService) as PlatformTextService
                } else {
                    null
                }
                return Unit
            }
        }
    }
}
