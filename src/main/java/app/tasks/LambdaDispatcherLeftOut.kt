// First-commit branches of app.tasks.LambdaDispatcher (a merged lambda group) that can't compile, kept out of the
// build (listed in left-out.txt), each inside the member it belongs to. They are library-copy kinds over internals
// no file declares and no public API offers: foundation's ScrollableNode scrollBy (0), handwriting text inclusion
// (7), haze's render effect (8), pointer-input remember observers (9), the Compose runtime's snapshot apply,
// Recomposer invalidation and snapshotFlow read observers (11-13), kotlinx.coroutines' SafeCollector and future
// (14, 15), foundation text selection, drag observer and context-menu label (16-18, 22) and SnapshotStateObserver
// (25). The built class keeps these kinds reduced to a throw; no app path reaches them.
package app.tasks

import android.graphics.RectF
import android.os.Trace
import app.collections.EmptyHolder
import app.collection.ScatterHashSet
import app.core.ChannelBroadcaster
import app.core.ChannelHolder
import app.core.ComposeErrors
import app.core.Composer
import app.core.ComposerKt
import app.core.PointerEvent
import app.core.RecomposeScope
import app.core.ScopeInvalidator
import app.core.ScrollEvent
import app.core.suspension2
import app.drawing.DrawScope
import app.geometry.Offset
import app.graphics.ImageBitmapFactory
import app.haze.HazeEffectKt
import app.haze.HazeEffectParams
import app.haze.HazeNode
import input.pointer.PointerInputChange
import app.layer.ImageVector
import app.layerdraw.ComposeNodeHolder
import app.menu.LabelHolder
import app.selection.SelectionOwner
import app.snapshot.ActionModeHost
import app.snapshot.StateObject
import app.sources.PointerInputNode
import app.text.DragObserver
import app.text.Settings
import app.text.SettingsKt
import app.tracing.TraceUtils
import app.wrappers.ObservableSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch

/**
 * Selects one two-argument body by kind. captured is the one object that body needs, and it, p1
 * and p2 are cast to the types the kind expects, so pairing a kind with other types fails with
 * ClassCastException.
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Results differ by kind: a Boolean for 0 and 7, the label for 22, whatever the delegate
     * returns for 14 and 15, null on the error path of 25, and Unit for the rest.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // captured must be an EditorHolder, and p1 and p2 are passed to SetOffsetLambda in
                // that order as Floats, with null as its last argument.
                val h = captured as EditorHolder
                // Returns true right after launching, before the offset is applied.
                h.coroutineScope().launch(block = SetOffsetLambda(h, p1 as Float, p2 as Float, null) as suspend CoroutineScope.() -> Unit)
                return true
            }
            7 -> {
                // The comparison mode comes from f.c, which is read on each call, so the same
                // dispatcher switches between overlap and containment if c changes.
                val f = captured as androidx.fragment.app.o_2
                val a = p1 as RectF
                val b = p2 as RectF
                // Both RectF values are converted with ImageBitmapFactory.toRect first, so the
                // test runs on Rect values using Rect's overlaps and center.
                val C = ImageBitmapFactory.toRect(a)
                val D = ImageBitmapFactory.toRect(b)
                // For example, a = (0, 0, 10, 10) has center (5, 5). Against b = (6, 6, 20, 20)
                // the two overlap, so c = 18 gives true, but b misses (5, 5), so any other c gives
                // false.
                return when (f.c) {
                    // With c equal to 18 any overlap counts; otherwise b must contain the center
                    // of a.
                    18 -> C.overlaps(D)
                    else -> D.contains(C.center())
                }
            }
            8 -> {
                // captured is the node that caches the render effect between draws; p1 is the
                // scope drawn into and p2 is the layer that carries the effect.
                val n = captured as HazeNode
                val c = p1 as DrawScope
                val i = p2 as ImageVector
                // s is the node's effect state; its dirtyFlags, mask and alpha, and the values
                // passed to HazeEffectKt, are all read from it on this draw.
                val s = n.effect
                // The render effect is cached on the node and rebuilt only when none exists yet or
                // any dirty bit in the mask is set.
                if (n.renderEffect == null || (s.dirtyFlags and 0xdd6fb) != 0) {
                    // Every input is computed before the trace section opens, so only
                    // createRenderEffect itself falls inside it.
                    val blurRadius = HazeEffectKt.blurRadius(s)
                    val noiseConst = HazeEffectKt.noiseFactor(s)
                    // A NaN noise factor is replaced by 0 so it never reaches the effect
                    // parameters.
                    val noiseCoefficient = if (noiseConst.isNaN()) 0f else noiseConst
                    val backgroundColor = HazeEffectKt.scale(s)
                    val colorEffects = HazeEffectKt.colorEffects(s)
                    val layerSize = s.layerSize
                    val layerOffset = s.layerOffset
                    // Tile mode depends only on whether a mask is present.
                    val tileMode = if (s.mask == null) 3 else 0
                    Trace.beginSection(TraceUtils.sectionName("HazeEffectNode-getOrCreateRenderEffect"))
                    // endSection runs in finally, so the trace section is closed even when
                    // creation throws.
                    val renderEffect = try {
                        // Arguments follow the HazeEffectParams order: noise coefficient, the
                        // value from scale, blur radius, layer size, layer offset, colour effects,
                        // a fixed 1.0f, null, then tileMode (3 without a mask, 0 with one).
                        HazeEffectKt.createRenderEffect(s, HazeEffectParams(noiseCoefficient, backgroundColor, blurRadius, layerSize, layerOffset, colorEffects, 1.0f, null, tileMode))
                    } finally {
                        Trace.endSection()
                    }
                    // Storing the effect on the node is what lets the next draw skip creation when
                    // renderEffect is set and no masked dirty bit is on.
                    n.renderEffect = renderEffect
                }
                // Applied on every draw, whether the effect was just rebuilt or cached.
                i.setRenderEffect(n.renderEffect)
                // Alpha is read from s on every draw, so alpha changes show without rebuilding the
                // effect.
                i.setAlpha(s.alpha)
                // The layer is drawn into the scope only after its effect and alpha are set, so it
                // is drawn with both.
                ComposeNodeHolder.drawLayer(c, i)
                return Unit
            }
            9 -> {
                // captured is the node whose pending set and observer list are updated; p1 is cast
                // to Int, and p2 may be any value, with only its runtime type deciding what
                // happens.
                val n = captured as PointerInputNode
                val s = p1 as Int
                // A PointerEvent lands in both pendingDeactivations and lifecycleObservers, so
                // after the call each such event is held in two places.
                if (p2 is PointerEvent) {
                    val e = p2
                    var h = n.pendingDeactivations
                    // The pending set is allocated on the first PointerEvent and reused after
                    // that.
                    if (h == null) {
                        val empty = EmptyHolder.EMPTY
                        h = ScatterHashSet()
                        n.pendingDeactivations = h
                    }
                    h.plusAssign(e)
                    n.lifecycleObservers.add(e)
                }
                // These type checks are independent, not else-if; a value matching several types
                // gets every action.
                if (p2 is ScrollEvent) n.forget(p2)
                // A RecomposeScope argument is released here; a value matching none of the three
                // types returns Unit with no effect.
                if (p2 is RecomposeScope) p2.release()
                return Unit
            }
            11 -> {
                // p1 is the set of changed keys, shared by the lambda for every observer key. The
                // whole branch, both scans and the clear, runs inside b.lock.
                val b = captured as ChannelBroadcaster
                val keys = p1 as Set<*>
                // Observers and channels are read and the channel set is cleared under one lock,
                // so no channel can be added between signalling and clearing.
                synchronized(b.lock) {
                    // Observers are walked before channels, so each observer key's action has run
                    // before any channel is signalled.
                    val cf = b.observers
                    // One lambda is built per call and applied to every occupied observer key.
                    val lambda = UnaryLambdaDispatcher(14, keys, b) as (Any?) -> Any?
                    // Walks the occupied slots of the hash table; each metadata word covers eight slots.
                    val observerKeys = cf.keys
                    val observerMetadata = cf.metadata
                    // The metadata array carries one more word than there are groups to walk; with
                    // fewer than two words the result is negative and nothing is visited.
                    val lastObserverGroup = observerMetadata.size - 2
                    // With three metadata words lastObserverGroup is 1: group 0 yields up to 8
                    // slots and group 1, the last, up to 7, so at most 15 slots are checked.
                    if (lastObserverGroup >= 0) {
                        var group = 0
                        while (true) {
                            // slots is a local copy that is shifted as slots are read, so the
                            // stored metadata word is left unchanged.
                            var slots = observerMetadata[group]
                            // Skips any group whose eight metadata bytes all have the high bit set
                            // and the low bit clear (empty or deleted), so only groups holding at
                            // least one occupied slot are scanned.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Any group before the last gives 8 slots; on the last group
                                // (group == lastObserverGroup) the shifted sign bit is 1, so only
                                // 7 slots are read.
                                val count = 8 - ((group - lastObserverGroup).inv() ushr 31)
                                // Slots are read from the lowest byte up, so slot 0 of a group is
                                // the word's least significant byte.
                                for (slot in 0 until count) {
                                    // A metadata byte below 128 (high bit clear) marks an occupied
                                    // slot; empty and deleted bytes are 128 or above.
                                    if ((slots and 0xffL) < 128L) {
                                        // Slot index is group * 8 + slot, e.g. group 2, slot 3
                                        // reads key 19.
                                        lambda.invoke(observerKeys[(group shl 3) + slot])
                                    }
                                    // Moves the next slot's metadata byte into the low eight bits.
                                    slots = slots shr 8
                                }
                                // A partial count only happens on the last group, so the walk ends
                                // there.
                                if (count != 8) break
                            }
                            if (group == lastObserverGroup) break
                            group++
                        }
                    }
                    // The channel set is scanned with the same group walk as the observers,
                    // reading channels.elements where the observers read keys.
                    val channels = b.channels
                    val channelElements = channels.elements
                    val channelMetadata = channels.metadata
                    val lastChannelGroup = channelMetadata.size - 2
                    if (lastChannelGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = channelMetadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastChannelGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // trySend never suspends, so a full or closed channel just
                                    // fails to take the signal instead of blocking while b.lock is
                                    // held.
                                    if ((slots and 0xffL) < 128L) {
                                        (channelElements[(group shl 3) + slot] as SendChannel<Unit>).trySend(Unit)
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) break
                            }
                            if (group == lastChannelGroup) break
                            group++
                        }
                    }
                    // Every channel gets at most one signal per call and is then dropped; a later
                    // signal needs the channel to be registered again.
                    b.channels.clear()
                }
                return Unit
            }
            12 -> {
                // captured owns stateLock, currentState, invalidatedObjects and the pending work;
                // p1 is the set of changed objects to filter.
                val r = captured as ScopeInvalidator
                val changed = p1 as Set<*>
                var continuation: CancellableContinuation<Unit>? = null
                synchronized(r.stateLock) {
                    // Changes are recorded only while the state is at or past Idle; below that the
                    // set is dropped and no pending work is taken.
                    if ((r.currentState.value as suspension2).compareTo(suspension2.Idle) >= 0) {
                        // Every add to invalidatedObjects in this branch happens under stateLock,
                        // with the state check and the adds in one locked step.
                        val m = r.invalidatedObjects
                        // An ObservableSet is walked through its backing hash table; any other set
                        // is iterated. Both paths apply the same filter: non-state objects always,
                        // state objects only when read in 1.
                        if (changed is ObservableSet) {
                            val backing = changed.backingSet
                            val elements = backing.elements
                            val metadata = backing.metadata
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                        val count = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((slots and 0xffL) < 128L) {
                                                val k = elements[(group shl 3) + slot]
                                                // For example, a changed set holding a plain object
                                                // and a StateObject whose isReadIn(1) is false adds
                                                // only the plain object.
                                                if (k !is StateObject || k.isReadIn(1)) m.add(k)
                                            }
                                            slots = slots shr 8
                                        }
                                        if (count != 8) break
                                    }
                                    if (group == lastGroup) break
                                    group++
                                }
                            }
                        } else {
                            for (k in changed) {
                                if (k is StateObject && !k.isReadIn(1)) continue
                                m.add(k)
                            }
                        }
                        // The continuation is taken under the lock but resumed after it is
                        // released, so resumed code never runs while stateLock is held.
                        continuation = r.takePendingWork()
                    }
                }
                // At most one continuation is resumed per call, and none when the state was below
                // Idle or takePendingWork returned null.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }
            13 -> {
                // captured holds either one tracked read (singleRead) or a set of them (readSet),
                // plus the channel to signal; p1 is the set of changed values.
                val b = captured as ChannelHolder
                val values = p1 as Set<Any?>
                var channel: SendChannel<Unit>? = null
                synchronized(b.lock) {
                    val reads = b.readSet
                    // With no read set, only the single read is checked.
                    if (reads == null) {
                        // For example, singleRead x with values {x, y} picks the channel, while
                        // values {y} leaves it null and nothing is sent.
                        if (values.contains(b.singleRead)) channel = b.channel
                    } else {
                        val elements = reads.elements
                        val metadata = reads.metadata
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            outer@ while (true) {
                                var slots = metadata[group]
                                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // The walk goes over the reads and calls values.contains
                                        // for each occupied slot, so the reads, not the changed
                                        // values, are iterated.
                                        if ((slots and 0xffL) < 128L && values.contains(elements[(group shl 3) + slot])) {
                                            channel = b.channel
                                            // The first match is enough; the remaining slots are
                                            // not scanned.
                                            break@outer
                                        }
                                        slots = slots shr 8
                                    }
                                    if (count != 8) break
                                }
                                // Without any match the walk ends at the last group with channel
                                // still null, and the call sends nothing.
                                if (group == lastGroup) break
                                group++
                            }
                        }
                    }
                }
                // Sent outside the lock, and at most once per call no matter how many values
                // match.
                channel?.trySend(Unit)
                return Unit
            }
            14 -> {
                // The collector, the Int and the context element go to SafeCollector_commonKt.a
                // unchanged, and its result is returned as is.
                val c = captured as SafeCollector<*>
                val i = p1 as Int
                val e = p2 as CoroutineContext.Element
                return SafeCollector_commonKt.a(c, i, e)
            }
            15 -> {
                val d = captured as CompletableDeferred<*>
                // p1 is passed on with no cast and p2 may be null; both go to FutureKt.c with the
                // captured deferred, and its result is returned.
                val r = p2 as Throwable?
                return FutureKt.c(d, p1, r)
            }
            16 -> {
                // The captured owner and the composer go to SettingsKt.content with flags from
                // updateChangedFlags(1), not from the Int in p2.
                val l = captured as SelectionOwner
                val c = p1 as Composer
                val f = p2 as Int
                SettingsKt.content(l, c, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            17 -> {
                val b = captured as DragObserver
                val c = p1 as PointerInputChange
                // onDrag receives o's packedValue rather than the Offset object.
                val o = p2 as Offset
                // Only the drag offset is forwarded; the pointer change itself is unused.
                b.onDrag(o.packedValue)
                return Unit
            }
            18 -> {
                // Same shape as kind 16, but content is called on the captured Settings, with the
                // flags first and the composer second.
                val s = captured as Settings
                val c = p1 as Composer
                val f = p2 as Int
                s.content(ComposerKt.updateChangedFlags(1), c)
                return Unit
            }
            // Reads the label between startReplaceGroup, keyed by the fixed constant, and
            // end(false), then returns that label as the branch's result.
            22 -> { val l = captured as LabelHolder; val c = p1 as Composer; val f = p2 as Int; c.startReplaceGroup(666084174); val b = l.label; c.end(false); return b }
            25 -> {
                // captured holds pendingChanges, drainChanges and onChangedExecutor; p1 is the
                // newly changed set to merge in.
                val h = captured as ActionModeHost
                val b = p1 as Set<*>
                // pendingChanges is only read with get and replaced with compareAndSet here, so
                // concurrent calls merge without a lock.
                val pending = h.pendingChanges
                outer@ while (true) {
                    // pending holds null, one Set, or a List of Sets; each new set is merged into
                    // that shape.
                    val old = pending.get()
                    val collection: Collection<*>
                    // For example, three calls with sets A, B and C move the stored value from
                    // null to A, then to [A, B], then to [A, B, C].
                    if (old == null) {
                        collection = b
                    } else if (old is Set<*>) {
                        // A second set turns the single stored Set into a two-element list.
                        collection = listOf(old, b)
                    } else {
                        // Any other stored type reports a runtime error and returns null without
                        // changing pendingChanges.
                        if (old !is List<*>) {
                            ComposeErrors.runtimeError("Unexpected notification")
                            kotlin.collections.b_2.a()
                            return null
                        }
                        // Builds a new list instead of changing the stored one, so a reader
                        // holding the old list never sees it change.
                        collection = (old as Collection<Any?>) + listOf(b)
                    }
                    // If another thread replaced the value, the merge is rebuilt from the fresh
                    // value; if the value is still old, the same swap is retried.
                    while (!pending.compareAndSet(old, collection)) {
                        if (pending.get() !== old) continue@outer
                    }
                    // The executor is invoked only when drainChanges reports true.
                    if (h.drainChanges()) h.onChangedExecutor.invoke(okhttp3.internal.connection.a_2(17, h))
                    // Unit is returned once the swap succeeds, whether or not drainChanges was
                    // true; only a changed stored value sends control back to outer.
                    return Unit
                }
            }
        }
    }
}
