// First-commit branches of app.reader2.DispatchLambda (a merged lambda group) that can't compile, kept out of the
// build (listed in left-out.txt), inside the member they belong to. They are library-copy cases over internals no
// file declares: the Compose runtime's slot-table search (12: ReaderPageSearch, slotTable, PageResult), Compose UI's
// background outline (15: ReaderScrollState), foundation's pinnable container (16: PlaybackViewModel, LocalHost),
// the text field's selection-handle position (18: SelectionEditor, Phase) and the fragment host callback (else:
// FragmentHost, androidx.fragment.app.j0_2). The built class keeps these cases reduced to a throw.
package app.reader2

import ui.density.IntSize
import app.core.MutableState
import app.core.Offset
import app.core.PageResult
import app.core.ReaderPageSearch
import app.core.SlotLocation
import app.core.ValueHolder
import app.core.buildSlotPath
import app.host.FragmentHost
import app.host.callbacks.FragmentCallback
import app.slots.slotAnchor
import app.text.field.Phase
import app.text.selection.SelectionEditor
import app.ui.PlaybackViewModel
import app.ui.ReaderScrollState
import app.ui.locals.LocalHost
import app.ui.node.Density
import app.ui.node.readLocal
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A no-argument function that runs one branch picked by caseId, with target and argument as that
 * branch's two inputs. Each branch casts them to its own types, so a mismatched pair throws
 * ClassCastException.
 */
class DispatchLambda(
    private val caseId: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseId) {
            12 -> {
                // Both readers below come from this one table, so the search and the path see the
                // same slots.
                val composition = (target as ReaderPageSearch).composition
                val table = composition.slotTable
                val reader = table.openReader()
                // Finds the group (node) or slot holding the argument, directly or wrapped in a ValueHolder
                var location: SlotLocation? = null
                try {
                    var group = 0
                    // Groups are scanned in order and the first match wins. A group's node is
                    // checked before its slots.
                    search@ while (group < table.groupsSize) {
                        // Only node groups have a node to compare, and every group's slots are
                        // checked after that.
                        if (reader.isNode(group)) {
                            val node = reader.node(group)
                            // Matching is by identity (===), so an equal but distinct object is
                            // not found. A node wrapping the argument in a ValueHolder also
                            // counts.
                            if (node === argument || (node as? ValueHolder)?.value === argument) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        // groups is the table's raw int array, with five ints per group record.
                        val groups = reader.groups
                        val anchor = slotAnchor(groups, group)
                        val next = group + 1
                        // A group's slots run from its anchor to the slot start held in field 4 of
                        // the next group's 5-int record, and the last group ends at slotsSize. For
                        // example, anchor 10 and a next start of 14 give 4 slots.
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - anchor
                        // A group with no slots, such as anchor 14 with a next start of 14, runs
                        // no iterations.
                        for (slot in 0 until slotCount) {
                            val value = reader.slot(group, slot)
                            if (value === argument || (value as? ValueHolder)?.value === argument) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        // Stepping by one visits every group record in table order.
                        group = next
                    }
                } finally {
                    // The reader is closed even when a cast or lookup throws.
                    reader.close()
                }
                val path = location?.let {
                    // A second reader is opened because the first one was closed in the finally
                    // block above.
                    val pathReader = table.openReader()
                    val groupPath = try {
                        // A node match passes slot null, and a slot match passes its slot index.
                        buildSlotPath(pathReader, it.group, it.slot)
                    } finally {
                        pathReader.close()
                    }
                    // The in-table path is followed by the parent composition's path. When nothing
                    // matched, the path is empty.
                    groupPath + composition.parentPath()
                } ?: emptyList()
                // The result pairs the path with the composition's sourceInfo, whether or not
                // anything matched.
                PageResult(path, composition.sourceInfo)
            }
            15 -> {
                val state = target as ReaderScrollState
                // argument supplies the draw size, layout direction and density in one object.
                val density = argument as Density
                // The outline is rebuilt from the current draw size, direction and density, so it
                // follows size changes.
                state.outline = state.shape.createOutline(density.drawScope.size, density.layoutDirection, density)
                // The branch returns Unit, and its effect is the new outline stored on state.
                Unit
            }
            16 -> {
                // The caller reads holder.element after this runs, and the value read here
                // replaces whatever it held.
                val holder = target as Ref.ObjectRef<Any?>
                val persistent = argument as PlaybackViewModel
                holder.element = readLocal(persistent, LocalHost)
                Unit
            }
            18 -> {
                val editor = target as SelectionEditor
                val fieldSize = (argument as MutableState<IntSize>).value
                // Any missing input below leaves center at no position: no drag, empty text, no
                // dragged handle, or no layout result, field state or text.
                val dragPosition = editor.currentDragPosition
                // Packed (NaN, NaN): no position
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val text = editor.transformedText
                    if (text != null && text.text.length != 0) {
                        val handle = editor.draggingHandle.value
                        if (handle != null) {
                            val selection = editor.fieldValue.selection.packedValue
                            val rawOffset = when (handle) {
                                // The selection packs start in the high 32 bits and end in the low
                                // 32. The cursor and start handles both use start.
                                Phase.CURSOR, Phase.START -> selection shr 32
                                Phase.END -> selection and 0xffffffffL
                            }.toInt()
                            val layoutProxy = editor.state?.layoutResult
                            if (layoutProxy != null) {
                                val fieldState = editor.state
                                if (fieldState != null) {
                                    val fieldText = fieldState.textDelegate.text
                                    if (fieldText != null) {
                                        // The offset is mapped into transformed text and clamped
                                        // to its length, so it never indexes past the end.
                                        val offset = editor.offsetMapping.originalToTransformed(rawOffset).coerceIn(0, fieldText.text.length)
                                        // translateToLayout moves the drag point into layout
                                        // coordinates. The high 32 bits of its packed result are
                                        // the x float's bits.
                                        val dragX = Float.fromBits((layoutProxy.translateToLayout(dragPosition).packedValue shr 32).toInt())
                                        val layout = layoutProxy.value
                                        // Line left and right come from the layout, while line top
                                        // and bottom come from its paragraph.
                                        val paragraph = layout.paragraph
                                        // The line is the one holding the handle's offset, so x is
                                        // bounded by that line whatever the drag's vertical
                                        // position.
                                        val line = paragraph.getLineForOffset(offset)
                                        val left = layout.getLineLeft(line)
                                        val right = layout.getLineRight(line)
                                        // min and max are used because a right-to-left line can
                                        // report right smaller than left.
                                        val x = dragX.coerceIn(min(left, right), max(left, right))
                                        // A position is produced only while the drag stays within
                                        // half the field width of the line, or while the field
                                        // size is still zero. With width 400, a drag 250 px past
                                        // the line end gives no position.
                                        if (fieldSize == IntSize(0L) || !(abs(dragX - x) > (fieldSize.packedValue shr 32).toInt() / 2)) {
                                            val top = paragraph.getLineTop(line)
                                            // The vertical middle of the line: top 20 and bottom
                                            // 44 give 32.
                                            val y = (paragraph.getLineBottom(line) - top) / 2 + top
                                            // Float bits of x go in the high 32 bits and y in the
                                            // low 32.
                                            center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The Offset carries either the packed line point or the no-position value.
                Offset(center)
            }
            else -> {
                // Any caseId other than 12, 15, 16 and 18 comes here.
                val host = target as FragmentHost
                // fragment must be of this class and the host's callback a FragmentCallback, or a
                // cast throws before dispatch.
                val fragment = argument as androidx.fragment.app.j0_2
                (host.callback as FragmentCallback).dispatch(fragment)
                Unit
            }
        }
    }
}
