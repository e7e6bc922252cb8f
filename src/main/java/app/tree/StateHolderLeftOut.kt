// First-commit members of app.tree.StateHolder that can't compile, kept out of the build (listed in left-out.txt), inside
// the class they belong to. StateHolder is an R8-merged holder: its download-job kinds (the DownloadJobDao constructor and
// the job updates) are the app's and build; the rest are library copies over R8 names no file declares (Compose's span
// callbacks and buffers, the region emitter, a slot list, a lazy density, map options, the layout-node queue and its
// positioned-callback walk: LazyValue, StateFactory, Emission, Emitter, HostContext, RegionResult, app.tree.node.*,
// Density, Listener, MapKeyHolder, Mapper, Options, RequestQueue, RangeUtils, Slot, SpanCallback, SpanOptions, SpanBuffer,
// SpanAdapter), and no file in the tree builds a StateHolder for them. The built class keeps those with types that exist
// reduced to throws (isEnabledAt, the value and kind constructors' library kinds, flushPending).
package app.tree

import app.core.LazyValue
import app.core.StateFactory
import app.graphics.util.Emission
import app.graphics.util.Emitter
import app.imageload.HostContext
import app.region.RegionResult
import app.tree.node.ChainNode
import app.tree.node.DelegatingNode
import app.tree.node.LayoutNode
import app.tree.node.ModifierNode
import app.tree.node.NodeChain
import app.tree.node.NodeOrder
import app.tree.node.NodeState
import app.ui.Density
import app.util.Listener
import app.util.MapKeyHolder
import app.util.Mapper
import app.util.Options
import app.util.RequestQueue
import input.pointer.RangeUtils
import input.pointer.Slot
import app.download.model.DataConverter
import android.text.Spannable
import android.text.SpannableString

/**
 * Every constructor fills the same two untyped slots, store and provider, and each method casts
 * them to the types it expects, so calling a method on an instance built by a different
 * constructor fails on its cast. Kind 10 and Options give two HashMaps, kind 11 a reference queue
 * pair, the value constructor two states, and the other kinds the layout-node queue that
 * flushPending drains.
 */
class StateHolder() : SpanCallback, Mapper, Listener {
    public fun isEnabledAt(timeMs: Long): Boolean {
        // provider must be another StateHolder whose store is a List of Slot; RangeUtils.isSame
        // decides whether a slot's id matches timeMs, and the matched slot's enabled flag is the
        // answer.
        var fallback: Slot? = null
        // The first slot matching the time wins; with no match the result is false.
        for (slot in (provider as StateHolder).store as List<Slot>) {
            if (RangeUtils.isSame(slot.id, timeMs)) {
                fallback = slot
                break
            }
        }
        return fallback?.enabled ?: false
    }

    public constructor(value: Any?) : this(12) {
        provider = StateFactory.stateOf(value)
        StateFactory.stateOf(value)
    }

    /**
     * Valid only while provider holds a LazyValue of Density; otherwise the cast fails.
     */
    public fun getHandle(): Density = (provider as LazyValue<Density>).value

    /**
     * Chains to the empty primary constructor, so nothing is set before the kind is examined; kind
     * 12 and the default kind leave provider unassigned here.
     */
    public constructor(kind: Int) : this() {
        when (kind) {
            10 -> {
                store = HashMap<Any?, Any?>()
                provider = HashMap<Any?, Any?>()
            }
            11 -> {
                store = RequestQueue(arrayOfNulls<Reference<*>>(16))
                provider = ReferenceQueue<Any?>()
            }
            12 -> {
                // Kind 12 starts the store as a false state; the value constructor then puts its
                // own state in provider.
                store = StateFactory.stateOf(false)
            }
            else -> {
                // Any kind other than 10 to 12 makes the layout-node queue drained by
                // flushPending, with no batch yet.
                store = RequestQueue(arrayOfNulls<LayoutNode>(16))
            }
        }
    }

    /**
     * Needs provider to be an Emitter and store a HostContext; the region is converted with the
     * host and the emitter's config, and the resulting markup goes through Emitter.dispatch
     * wrapped in an Emission.
     */
    public override fun onRegionChanged(region: RegionResult?) {
        val emitter = provider as Emitter
        val markup = if (region != null) {
            DataConverter.convert(region, (store as HostContext).host, emitter.config)
        } else {
            // A null region still dispatches an emission, carrying no markup.
            null
        }
        Emitter.dispatch(emitter, Emission(markup))
    }

    /**
     * Hands the key and value to the two-argument function held in store and returns its result
     * unchanged; store must hold such a function.
     */
    public override fun accumulate(key: MapKeyHolder, value: Any?): Any? = (store as Function2<MapKeyHolder, Any?, Any?>).invoke(key, value)

    public override fun applySpan(text: CharSequence, start: Int, end: Int, descriptor: SpanOptions): Boolean {
        // Descriptors with flag bit 4 set are reported as handled without adding a span.
        if ((descriptor.flags and 4) > 0) {
            return true
        }
        // The buffer is built from the first text only; later calls add spans to that same buffer
        // whatever text they pass.
        var buffer = store
        if (buffer == null) {
            // A Spannable is used as is, so spans land on the caller's object; any other
            // CharSequence is first wrapped in a new SpannableString.
            val source = if (text is Spannable) text else SpannableString(text)
            buffer = SpanBuffer(source)
            store = buffer
        }
        val span = SpanAdapter(descriptor)
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        (buffer as SpanBuffer).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Returns the buffer applySpan built; before any span is applied store holds whatever the
     * constructor put there, and anything other than null or a SpanBuffer fails the cast.
     */
    public override fun getSpanBuffer(): Any? = store as SpanBuffer?

    public constructor(options: Options) : this() {
        // Fills both slots from options, store from primaryEntries and provider from
        // secondaryEntries, after the empty primary constructor has run.
        store = HashMap<Any?, Any?>(options.primaryEntries)
        provider = HashMap<Any?, Any?>(options.secondaryEntries)
    }

    public fun flushPending() {
        // store must hold the layout-node queue that the default kind builds; only its first size
        // entries are sorted, and slots past size are left untouched.
        val queue = store as RequestQueue<LayoutNode>
        (queue.content as Array<LayoutNode>).sortWith(NodeOrder.comparator, 0, queue.size)
        var phaseWidth = queue.size
        var batch = provider as Array<LayoutNode?>?
        if (batch == null || batch.size < phaseWidth) {
            // The batch grows only when too small and never drops below 16 slots, e.g. 20 queued
            // nodes give a 20-slot array, 3 give 16.
            batch = arrayOfNulls<LayoutNode>(maxOf(16, phaseWidth))
        }
        // The batch is detached while nodes are dispatched, so a nested flush allocates its own
        // array instead of overwriting this one; it is restored at the end for reuse.
        provider = null
        for (index in 0 until phaseWidth) {
            batch[index] = queue.content[index]
        }
        // The queue is emptied before dispatch, so nodes queued during dispatch wait for the next
        // flush rather than joining this pass.
        queue.clear()
        // Dispatch walks the batch from the last index down, so nodes run in the reverse of
        // NodeOrder.comparator's order; with A, B, C sorted in that order, C is dispatched first
        // and A last.
        phaseWidth--
        while (-1 < phaseWidth) {
            val node = batch[phaseWidth]!!
            // propagateNodes clears needsDispatch across the subtree it walks, so a queued node
            // already reached through another queued node's subtree is skipped when its own turn
            // comes.
            if (node.needsDispatch) {
                propagateNodes(node)
            }
            // Each slot is nulled after use, so the reused batch holds no node references between
            // flushes.
            batch[phaseWidth] = null
            phaseWidth--
        }
        provider = batch
    }

    public companion object {
        /**
         * Delivers positioned callbacks depth first. For an attached node that is idle, has no
         * pending layout or measure, is not detached and is placed, every ModifierNode of kind 256
         * in its chain, including those reached through delegates, gets onPositioned with the
         * coordinator from NodeChain.coordinatorOf; each child is then visited the same way.
         */
        @JvmStatic
        public fun propagateNodes(node: LayoutNode) {
            // Nodes with no attach count are skipped along with their whole subtree.
            if (node.attachCount > 0) {
                if (node.layoutDelegate.state == NodeState.Idle
                    && !node.hasPendingLayout()
                    && !node.hasPendingMeasure()
                    && !node.detached
                    && node.isPlaced()) {
                    val head = node.nodes.head
                    // The head's aggregate mask tells whether any chain node carries kind 256; the
                    // walk stops once the rest of the chain no longer has it.
                    if ((head.aggregateKinds and 256) != 0) {
                        var iterator: ChainNode? = head
                        while (iterator != null) {
                            if ((iterator.kinds and 256) != 0) {
                                // candidate walks one chain node and its delegate tree; collector
                                // is created lazily, and only once a delegating node has two or
                                // more qualifying delegates.
                                var candidate: ChainNode? = iterator
                                var collector: RequestQueue<ChainNode>? = null
                                while (candidate != null) {
                                    if (candidate is ModifierNode) {
                                        // After a ModifierNode's callback the loop falls through
                                        // to pop the collector, so delegates queued earlier are
                                        // still visited.
                                        candidate.onPositioned(NodeChain.coordinatorOf(candidate, 256))
                                    }
                                    // Walk the delegates of a delegating node; a single match is visited next,
                                    // several matches are queued in the collector.
                                    else if ((candidate.kinds and 256) != 0 && candidate is DelegatingNode) {
                                        var linked = candidate.delegate
                                        var qualifyingLinks = 0
                                        while (linked != null) {
                                            if ((linked.kinds and 256) != 0) {
                                                // Example: delegates D1 and D3 carry kind 256 and D2
                                                // does not. D1 becomes the candidate; at D3 the
                                                // count reaches 2, so D1 and then D3 go into the
                                                // collector and candidate is cleared, leaving both
                                                // to be popped below.
                                                qualifyingLinks++
                                                if (qualifyingLinks == 1) {
                                                    candidate = linked
                                                } else {
                                                    if (collector == null) {
                                                        collector = RequestQueue(arrayOfNulls<ChainNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        collector.add(candidate)
                                                        candidate = null
                                                    }
                                                    collector.add(linked)
                                                }
                                            }
                                            linked = linked.next
                                        }
                                        // With no qualifying delegate, or with several, the next
                                        // candidate comes from the collector; an empty or absent
                                        // collector ends the loop.
                                        if (qualifyingLinks == 1) {
                                            continue
                                        }
                                    }
                                    candidate = NodeChain.pop(collector)
                                }
                            }
                            if ((iterator.aggregateKinds and 256) == 0) {
                                break
                            }
                            iterator = iterator.next
                        }
                    }
                }
                // The flag is cleared and children are visited even when this node's own callbacks
                // were skipped because it was busy, unplaced or detached.
                node.needsDispatch = false
                val list = node.children()
                val items = list.content
                val limit = list.size
                var position = 0
                while (position < limit) {
                    propagateNodes(items[position] as LayoutNode)
                    position++
                }
            }
        }
    }
}
