/*
 * Packs many unrelated callbacks into one Function1: the integer kind picks a body, and that body
 * casts the two captured values and the invocation argument to the types it expects. The bodies
 * fall into a few groups. Database writes take a DatabaseConnection and either pass a record to a
 * store's inserter or adapter, or run a prepared statement and close it. Other bodies draw, clip
 * or place link text, launch view-model coroutines, or register something and return a
 * DisposeAction or NoOpDisposable that can undo it. The object keeps no state beyond its three
 * fields, though kind 23 updates the IntRefs it captured on every call.
 */
package app.work4

import android.content.Context
import android.graphics.Matrix
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.WorkInfo.State
import androidx.work.impl.model.WorkTypeConverters
import dao.BatchStore
import dao.EntryRecord
import dao.EntryStore
import dao.ItemRecord
import dao.ItemStore
import dao.RecordStore
import dao.StoredRecord
import dbutil.DbUtils
import disposables.NoOpDisposable
import drawing.DrawFunctions
import drawscope.ContentScope
import effects.DisposeAction
import flows.NodeTask
import handlers.EventHandler
import handlers.HandlerHost
import handlers.HandlerNode
import handlers.NodeListener
import handlers.NodeObserver
import interaction.InteractionHolder
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import lambdas.ObserverBlock
import lambdas.SuspendBlock
import layout.PlacementHolder
import links.LinkInteraction
import links.LinkMeasure
import links.LinkScope
import links.LinkStateHolder
import links.PathShape
import links.StyleCollector
import okhttp3.internal.cache.DiskLruCache
import options.OptionItem
import placement.PlaceScope
import placement.PlaceableItem
import runtime.MutableValue
import screens.ScreenState
import sqlite.DatabaseConnection
import text.AnnotatedRange
import text.LayoutResult
import text.LinkItem
import ui.brush.LayerScope
import ui.brush.NodeHolder
import ui.brush.PathHolder
import ui.density.IntOffset
import viewmodels.ListViewModel
import viewmodels.SubmitTask

/**
 * Runs one of several small callbacks, chosen by [kind], over the captured [first] and [second] values.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds a kind-10 dispatcher that stores the range as first and the link state as second, so
     * invoke can read the link's flags when it computes the style.
     */
    constructor(scope: LinkScope, range: AnnotatedRange, linkState: LinkStateHolder) : this(10, range, linkState)

    /**
     * Each branch casts first, second and arg without checking them, so pairing a kind with values
     * of other types throws ClassCastException. Most branches return Unit; kinds 4, 9, 13, 18–22
     * and 23 return a value.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0–3 and 6 all work the same way: the captured store's inserter writes the
                // captured entry through the connection passed to invoke.
                val store = first as DependencyStore
                val entry = second as DependencyEntry
                val connection = arg as DatabaseConnection
                store.inserter.insert(connection, entry)
                Unit
            }

            1 -> {
                val store = first as PreferenceStore
                val preference = second as Preference
                val connection = arg as DatabaseConnection
                store.inserter.insert(connection, preference)
                Unit
            }

            2 -> {
                val store = first as SystemIdStore
                val entry = second as SystemIdEntry
                val connection = arg as DatabaseConnection
                store.inserter.insert(connection, entry)
                Unit
            }

            3 -> {
                val store = first as WorkNameStore
                val entry = second as WorkNameEntry
                val connection = arg as DatabaseConnection
                store.inserter.insert(connection, entry)
                Unit
            }

            4 -> {
                val state = first as State
                val id = second as String
                val connection = arg as DatabaseConnection
                // The statement is closed in finally even if binding or step throws. The branch's
                // value is DbUtils.changedRows(connection), read after the update has run.
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    // The WorkInfo state is stored as the integer from WorkTypeConverters, not as
                    // its name.
                    statement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    DbUtils.changedRows(connection)
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val output = first as Data
                val id = second as String
                val connection = arg as DatabaseConnection
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // The Data output is serialized to bytes and bound as a blob. Unlike kind 4,
                    // this branch returns Unit and reports no row count.
                    statement.bindBlob(1, DbUtils.toBytes(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            6 -> {
                val store = first as WorkTagStore
                val entry = second as WorkTagEntry
                val connection = arg as DatabaseConnection
                store.inserter.insert(connection, entry)
                Unit
            }

            7 -> {
                val linkState = first as LinkInteraction
                val background = second as NodeHolder
                val scope = arg as ContentScope
                // The content is drawn first, so the highlight rectangle is painted over it and is
                // only added while the link is hovered or focused.
                scope.drawContent()
                if (linkState.hovered.value as Boolean || linkState.focused.value as Boolean) {
                    DrawFunctions.drawRectDefault(scope, background, 0L, 0L, 0.0f, null, null, 0, 126)
                }
                Unit
            }

            8 -> {
                val measurables = first as List<*>
                val holder = second as PlacementHolder
                val scope = arg as PlaceScope
                // A null result from collectPlacements places nothing. Otherwise each placeable
                // gets its offset from the lambda paired with it, evaluated at placement time.
                val placements = LinkMeasure.collectPlacements(measurables, holder.offsetProvider as Function0<*>)
                if (placements != null) {
                    val size = placements.size
                    for (index in 0 until size) {
                        val pair = placements[index] as Pair<*, *>
                        val placeable = pair.component1() as PlaceableItem
                        // A missing offset lambda places the item at the packed value 0L.
                        val offset = pair.component2() as Function0<*>?
                        PlaceScope.place(scope, placeable, if (offset != null) (offset.invoke() as IntOffset).packed else 0L)
                    }
                }
                Unit
            }

            // Nothing is registered here; the branch only builds and returns the DisposeAction
            // around the two captured values.
            9 -> DisposeAction(3, first as MutableValue, second as InteractionHolder)

            10 -> {
                val range = first as AnnotatedRange
                val flags = (second as LinkStateHolder).flags
                val collector = arg as StyleCollector
                val link = range.item as LinkItem
                val baseStyle = link.styles()?.style
                // The flag bits select layers: 1 is focused, 2 is hovered and 4 is pressed. The
                // styles are merged in the order base, focused, hovered, pressed, and a layer
                // whose bit is clear is null.
                var focusedStyle = if ((1 and flags.intValue()) != 0) link.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle = if ((flags.intValue() and 2) != 0) link.styles()?.hoveredStyle else null
                // Worked example with flags 6 and a non-null base: focused is null, so
                // focusedStyle is base.merge(null). Hovered is then
                // focusedStyle.merge(hoveredStyle), and the result is hovered.merge(pressedStyle).
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                val pressedStyle = if ((flags.intValue() and 4) != 0) link.styles()?.pressedStyle else null
                // When every layer before pressed is null, the pressed style (or null) is used as
                // it is.
                val merged: Any? = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val applied = Ref.BooleanRef()
                // Each invocation registers a fresh observer and overwrites collector.handle with
                // its handle.
                collector.handle = collector.registry.register(ObserverBlock(applied, range, merged, 6))
                Unit
            }

            11 -> {
                val linkScope = first as LinkScope
                val range = second as AnnotatedRange
                val layer = arg as LayerScope
                val text = linkScope.text
                val layoutState = linkScope.layoutResult
                val layout = layoutState.value as LayoutResult?
                val currentText = layout?.input?.text
                var linkPath: PathHolder? = null
                // The path is only built when the layout result was produced for the same text the
                // scope currently holds. Otherwise linkPath stays null and no clip is set.
                if (text == currentText) {
                    val result = layoutState.value as LayoutResult?
                    if (result != null) {
                        val paragraphs = result.paragraphs
                        // A null visible range, for example a link clipped entirely out of the
                        // layout, leaves the layer unclipped.
                        val visible = LinkScope.clippedRange(range, result)
                        if (visible != null) {
                            val end = visible.end
                            val start = visible.start
                            val holder = result.pathFor(start, end)
                            linkPath = holder
                            val startBounds = result.boundsAt(start)
                            val lastIndex = end - 1
                            val endBounds = result.boundsAt(lastIndex)
                            // The left edge is the smaller of the first and last characters' left
                            // bounds only when both sit on one line. A range that spans lines uses
                            // 0, so the clip covers the full line width.
                            val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(lastIndex)) {
                                Math.min(endBounds.left, startBounds.left)
                            } else {
                                0.0f
                            }
                            val top = startBounds.top
                            // Packed (left, top) offset with both halves negated.
                            val offset = ((left.toRawBits().toLong() shl 32)
                                    or (top.toRawBits().toLong() and 0xffffffffL)) xor 0x8000000080000000UL.toLong()
                            // The holder's matrix is reused after reset when present, and created
                            // only on first use.
                            val matrix = holder.matrix
                            if (matrix == null) {
                                holder.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            // XOR with the sign bits negates both halves, so the path is
                            // translated by (-left, -top). For example, left 12.5 and top 40 give
                            // setTranslate(-12.5, -40), which moves the link's corner to the
                            // origin.
                            holder.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt())
                            )
                            holder.path.transform(holder.matrix!!)
                        }
                    }
                }
                if (linkPath != null) {
                    // The translated path becomes the layer's shape, and clipping is turned on so
                    // drawing stays inside the link's outline.
                    layer.setShape(PathShape(linkPath))
                    layer.setClip(true)
                }
                Unit
            }

            12 -> {
                val fixed = first as List<*>?
                val deferred = second as List<*>?
                val scope = arg as PlaceScope
                // Fixed placements are placed first, using the IntOffset stored in each pair.
                // Deferred ones follow, and their offset lambdas are only evaluated now.
                if (fixed != null) {
                    val size = fixed.size
                    for (index in 0 until size) {
                        val pair = fixed[index] as Pair<*, *>
                        PlaceScope.place(scope, pair.component1() as PlaceableItem, (pair.component2() as IntOffset).packed)
                    }
                }
                if (deferred != null) {
                    val size = deferred.size
                    for (index in 0 until size) {
                        val pair = deferred[index] as Pair<*, *>
                        val placeable = pair.component1() as PlaceableItem
                        val offset = pair.component2() as Function0<*>?
                        PlaceScope.place(scope, placeable, if (offset != null) (offset.invoke() as IntOffset).packed else 0L)
                    }
                }
                Unit
            }

            // Passes the cache, the editor and the IOException to the editor's handler, and
            // returns whatever it returns.
            13 -> DiskLruCache.Editor.handleSinkException(
                first as DiskLruCache,
                second as DiskLruCache.Editor,
                arg as IOException
            )

            14 -> {
                val viewModel = first as ListViewModel
                val context = second as Context
                val text = arg as String
                // The selection is read from the view model's current state at call time. With
                // nothing selected, no coroutine is launched.
                val items = ListViewModel.selectedItems(viewModel.uiState.value as ScreenState)
                if (!items.isEmpty()) {
                    viewModel.viewModelScope.launch(block = SuspendBlock(viewModel, items, text, context, null, 6))
                }
                Unit
            }

            15 -> {
                val viewModel = first as ListViewModel
                val screenState = second as ScreenState
                val input = arg as String
                val enabled = screenState.enabled
                // The enabled flag comes from the captured screen state, but the selection comes
                // from the live uiState. Blank input after trimming, or an empty selection, skips
                // the launch.
                val trimmed = input.trim().toString()
                val current = viewModel.uiState.value as ScreenState
                val items = ListViewModel.selectedItems(current)
                if (!trimmed.isBlank() && !items.isEmpty()) {
                    viewModel.viewModelScope.launch(block = SubmitTask(viewModel, enabled, current, items, trimmed, null))
                }
                Unit
            }

            16 -> {
                val initial = first as Float?
                val target = second as MutableValue
                val value = arg as Float
                // The target is written only when no initial value was captured. Once initial is
                // non-null, every incoming value is ignored.
                if (initial == null) {
                    target.value = value
                }
                Unit
            }

            17 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                // Passes the captured option together with the incoming boolean to the captured
                // two-argument callback.
                callback.invoke(second as OptionItem, arg as Boolean)
                Unit
            }

            18 -> {
                val host = first as HandlerHost
                val handler = second as EventHandler
                // The handler is attached and the host enabled before the DisposeAction is
                // returned, so the returned action corresponds to a registration that has already
                // taken effect.
                host.dispatcher.attach(handler)
                host.enabled.value = true
                DisposeAction(5, host, handler)
            }

            19 -> {
                val scope = first as CoroutineScope
                val node = second as HandlerNode
                // UNDISPATCHED runs the node task in the caller's thread until its first
                // suspension. The returned disposable is a no-op, so disposing it does not cancel
                // the launched coroutine.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = NodeTask(node, null))
                NoOpDisposable(1)
            }

            20 -> {
                val node = first as HandlerNode
                val child = second as HandlerNode
                // The child is added before its DisposeAction is returned; kind 22 does the same
                // with a listener.
                node.childNodes.add(child)
                DisposeAction(6, node, child)
            }

            // This branch only builds the DisposeAction; it adds nothing to the node.
            21 -> DisposeAction(7, first as HandlerNode, second as NodeObserver)

            22 -> {
                val node = first as HandlerNode
                val listener = second as NodeListener
                node.listeners.add(listener)
                DisposeAction(8, node, listener)
            }

            23 -> {
                val firstStart = first as Ref.IntRef
                val lastEnd = second as Ref.IntRef
                val match = arg as MatchResult
                // firstStart stays -1 until the first match and then keeps that match's start.
                // lastEnd holds the exclusive end of the latest match. For matches at 3..5 and
                // 10..12, the result is firstStart 3 and lastEnd 13. Every match yields an empty
                // string.
                if (firstStart.element == -1) {
                    firstStart.element = match.range.first
                }
                lastEnd.element = match.range.last + 1
                ""
            }

            24 -> {
                val store = first as BatchStore
                val records = second as ArrayList<*>
                val connection = arg as DatabaseConnection
                // Kinds 24–27 delegate to the store's adapter: insertList for collections and
                // insertOne for single records.
                store.adapter.insertList(connection, records)
                Unit
            }

            25 -> {
                val store = first as ItemStore
                val record = second as ItemRecord
                val connection = arg as DatabaseConnection
                store.adapter.insertOne(connection, record)
                Unit
            }

            26 -> {
                val store = first as EntryStore
                val record = second as EntryRecord
                val connection = arg as DatabaseConnection
                store.adapter.insertOne(connection, record)
                Unit
            }

            27 -> {
                val store = first as RecordStore
                val records = second as List<*>
                val connection = arg as DatabaseConnection
                store.adapter.insertList(connection, records)
                Unit
            }

            28 -> {
                val sql = first as String
                val ids = second as ArrayList<*>
                val connection = arg as DatabaseConnection
                // The SQL must contain exactly as many parameters as there are ids. Binding starts
                // at index 1 because SQLite parameters are 1-based.
                val statement = connection.prepare(sql)
                try {
                    var index = 1
                    for (number in ids) {
                        // Each id goes through toInt before widening, so a value outside the Int
                        // range wraps. For example, 4294967297 is bound as 1.
                        statement.bindLong(index, (number as Number).toInt().toLong())
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            else -> {
                // Every kind not matched above, including negative values and values above 28,
                // ends up here as a single RecordStore insert.
                val store = first as RecordStore
                val record = second as StoredRecord
                val connection = arg as DatabaseConnection
                store.adapter.insertOne(connection, record)
                Unit
            }
        }
    }
}
