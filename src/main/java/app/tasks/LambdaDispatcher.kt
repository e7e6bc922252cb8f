package app.tasks

import android.app.RemoteAction
import android.graphics.RectF
import android.os.Trace
import android.view.textclassifier.TextClassification
import app.artwork.AlternateIcons
import app.checks.PreconditionUtils
import app.collections.EmptyHolder
import app.collection.ScatterHashSet
import app.core.ChannelBroadcaster
import app.core.ChannelHolder
import app.core.ComposeErrors
import app.core.Composer
import app.core.ComposerKt
import app.core.IntStateHolder
import app.core.PointerEvent
import app.core.RecomposeScope
import app.core.ScopeInvalidator
import app.core.ScrollEvent
import app.core.suspension2
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.graphics.util.GraphicsUtils
import app.onboarding.SettingsScreens
import androidx.compose.ui.geometry.Offset
import app.graphics.ImageBitmapFactory
import app.haze.HazeEffectKt
import app.haze.HazeEffectParams
import app.haze.HazeNode
import app.ui.content2.IconResolver
import app.iconset.DefaultIcons
import androidx.compose.ui.input.pointer.PointerInputChange
import app.layer.ImageVector
import app.layerdraw.ComposeNodeHolder
import app.layout.Arrangements
import app.layout.BoxDefaults
import app.layout.BoxFactory
import app.layout.BoxKt
import app.layout.Paddings
import app.layout.SizeKt
import app.layout.WeightModifier
import app.data.query.LocalContentColor as ContentColorLocals
import app.data.query.ContentColors
import app.data.query.IconUtils
import app.data.query.TextKt
import app.data.query.AppColors as Typography
import app.data.query.LocalAppColors as TypographyLocals
import app.menu.LabelHolder
import app.model.DownloadStorageSummary
import app.model.Shard
import app.node.ComposeNodeSetters
import app.nodeutil.NodeUpdates
import app.library.BackupContent
import app.library.BackupSchedule
import app.library.BackupSettings
import app.library.PageLock
import app.library.StringResources
import app.selection.SelectionOwner
import app.snapshot.ActionModeHost
import app.snapshot.StateObject
import app.anilist.SourceSearchResult
import app.sources.PointerInputNode
import app.text.DragObserver
import app.text.Settings
import app.text.SettingsKt
import app.tracing.TraceUtils
import app.ui.Alignment
import app.ui.AlignmentKeys
import androidx.compose.ui.Alignment.Vertical as Arrangement
import androidx.compose.ui.Alignment.Horizontal as Arrangement2
import app.ui.ComposablesKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection as Density2
import androidx.compose.ui.unit.IntOffset
import ui.density.IntSize
import app.util2.AppUtils
import app.vector.FlowUtils
import app.wrappers.ObservableSet
import com.renvono.app.MainActivity
import com.renvono.app.R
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
 * Two-argument function that runs one of several small lambdas, chosen by [kind], over the [captured] value.
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * flags is ignored; this only reorders the arguments into the primary constructor.
     */
    constructor(captured: Any?, flags: Int, kind: Int) : this(kind, captured)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val h = captured as EditorHolder
                // Returns true right after launching, before the offset is applied.
                h.coroutineScope().launch(block = SetOffsetLambda(h, p1 as Float, p2 as Float, null) as suspend CoroutineScope.() -> Unit)
                return true
            }
            1 -> {
                val a = captured as MainActivity
                val c = p1 as Composer
                val f = p2 as Int
                // Composable content runs only when shouldExecute allows it; otherwise the group
                // is skipped so the slot table stays in step.
                if (c.shouldExecute(f and 1, (f and 3) != 2)) AppUtils.mainScreen(a.viewModel.value, c, 0) else c.skipToGroupEnd()
                return Unit
            }
            2 -> {
                val h = captured as PageLock
                val n = p1 as String
                val o = p2 as PageLock
                // The reference count is decremented only when o is the captured holder. A count
                // going from 1 to 0 yields null; from 2 to 1 the same o comes back. Any other o is
                // returned untouched with no decrement.
                return if (o !== h || o.references.decrementAndGet() != 0) o else null
            }
            3 -> {
                val m = captured as Modifier
                val f = p2 as Int
                BoxDefaults.box(m, p1 as Composer, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val a = captured as Arrangement2
                val s = p1 as IntSize
                val o = p2 as Density2
                // The aligned x goes in the high 32 bits and y is left at 0. Width is the high
                // half of the packed size: an align result of 40 gives offset (40, 0).
                val r = (a.align(0, (s.packedValue shr 32).toInt(), o).toLong() shl 32) or (0L and 4294967295L)
                return IntOffset(r)
            }
            5 -> {
                val a = captured as Arrangement
                val s = p1 as IntSize
                val o = p2 as Density2
                // Height comes from the low 32 bits; x is 0 and the aligned y fills the low half.
                val r = (0.toLong() shl 32) or (a.align(0, (s.packedValue and 4294967295L).toInt()).toLong() and 4294967295L)
                return IntOffset(r)
            }
            6 -> {
                val a = captured as AlignmentKeys
                val s = p1 as IntSize
                val o = p2 as Density2
                // Aligns a zero size inside the full packed size, in both axes at once.
                val r = a.align(0L, s.packedValue, o)
                return IntOffset(r)
            }
            7 -> {
                val f = captured as androidx.fragment.app.o_2
                val a = p1 as RectF
                val b = p2 as RectF
                val C = ImageBitmapFactory.toRect(a)
                val D = ImageBitmapFactory.toRect(b)
                return when (f.c) {
                    // With c equal to 18 any overlap counts; otherwise b must contain the center
                    // of a.
                    18 -> C.overlaps(D)
                    else -> D.contains(C.center())
                }
            }
            8 -> {
                val n = captured as HazeNode
                val c = p1 as DrawScope
                val i = p2 as ImageVector
                val s = n.effect
                // The render effect is cached on the node and rebuilt only when none exists yet or
                // any dirty bit in the mask is set.
                if (n.renderEffect == null || (s.dirtyFlags and 0xdd6fb) != 0) {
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
                        HazeEffectKt.createRenderEffect(s, HazeEffectParams(noiseCoefficient, backgroundColor, blurRadius, layerSize, layerOffset, colorEffects, 1.0f, null, tileMode))
                    } finally {
                        Trace.endSection()
                    }
                    n.renderEffect = renderEffect
                }
                // Applied on every draw, whether the effect was just rebuilt or cached.
                i.setRenderEffect(n.renderEffect)
                i.setAlpha(s.alpha)
                ComposeNodeHolder.drawLayer(c, i)
                return Unit
            }
            9 -> {
                val n = captured as PointerInputNode
                val s = p1 as Int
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
                if (p2 is RecomposeScope) p2.release()
                return Unit
            }
            10 -> {
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) throw NullPointerException() else c.skipToGroupEnd()
                return Unit
            }
            11 -> {
                val b = captured as ChannelBroadcaster
                val keys = p1 as Set<*>
                // Observers and channels are read and the channel set is cleared under one lock,
                // so no channel can be added between signalling and clearing.
                synchronized(b.lock) {
                    val cf = b.observers
                    // One lambda is built per call and applied to every occupied observer key.
                    val lambda = UnaryLambdaDispatcher(14, keys, b) as (Any?) -> Any?
                    // Walks the occupied slots of the hash table; each metadata word covers eight slots.
                    val observerKeys = cf.keys
                    val observerMetadata = cf.metadata
                    // The metadata array carries one more word than there are groups to walk; with
                    // fewer than two words the result is negative and nothing is visited.
                    val lastObserverGroup = observerMetadata.size - 2
                    if (lastObserverGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = observerMetadata[group]
                            // Skips any group whose eight metadata bytes all have the high bit set
                            // and the low bit clear (empty or deleted), so only groups holding at
                            // least one occupied slot are scanned.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Any group before the last gives 8 slots; on the last group
                                // (group == lastObserverGroup) the shifted sign bit is 1, so only
                                // 7 slots are read.
                                val count = 8 - ((group - lastObserverGroup).inv() ushr 31)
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
                val r = captured as ScopeInvalidator
                val changed = p1 as Set<*>
                var continuation: CancellableContinuation<Unit>? = null
                synchronized(r.stateLock) {
                    // Changes are recorded only while the state is at or past Idle; below that the
                    // set is dropped and no pending work is taken.
                    if ((r.currentState.value as suspension2).compareTo(suspension2.Idle) >= 0) {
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
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }
            13 -> {
                val b = captured as ChannelHolder
                val values = p1 as Set<Any?>
                var channel: SendChannel<Unit>? = null
                synchronized(b.lock) {
                    val reads = b.readSet
                    // With no read set, only the single read is checked.
                    if (reads == null) {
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
                val c = captured as SafeCollector<*>
                val i = p1 as Int
                val e = p2 as CoroutineContext.Element
                return SafeCollector_commonKt.a(c, i, e)
            }
            15 -> {
                val d = captured as CompletableDeferred<*>
                val r = p2 as Throwable?
                return FutureKt.c(d, p1, r)
            }
            16 -> {
                val l = captured as SelectionOwner
                val c = p1 as Composer
                val f = p2 as Int
                SettingsKt.content(l, c, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            17 -> {
                val b = captured as DragObserver
                val c = p1 as PointerInputChange
                val o = p2 as Offset
                // Only the drag offset is forwarded; the pointer change itself is unused.
                b.onDrag(o.packedValue)
                return Unit
            }
            18 -> {
                val s = captured as Settings
                val c = p1 as Composer
                val f = p2 as Int
                s.content(ComposerKt.updateChangedFlags(1), c)
                return Unit
            }
            19 -> {
                val n = captured as BackupSettings
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    TextKt.text(AppUtils.labelOf(n, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else c.skipToGroupEnd()
                return Unit
            }
            20 -> {
                val s = captured as FlowUtils
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    val alignment = Alignment.BoxContent
                    val m = Modifier.INSTANCE
                    val v = BoxDefaults.measurePolicy(alignment, false)
                    val i = c.compoundKeyHash.hashCode()
                    val u = c.currentCompositionLocalMap()
                    val w = ComposablesKt.materializeModifier(c, m)
                    val factory = ComposeNodeSetters.Constructor
                    c.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposerKt.set(c, v, ComposeNodeSetters.SetMeasurePolicy)
                    ComposerKt.set(c, u, ComposeNodeSetters.SetCompositionLocalMap)
                    ComposerKt.set(c, i, ComposeNodeSetters.SetCompositeKeyHash)
                    ComposerKt.applyUpdate(c, ComposeNodeSetters.UpdateHook)
                    ComposerKt.set(c, w, ComposeNodeSetters.SetModifier)
                    IconUtils.icon(s, null, SizeKt.size(m, 21), 0L, c, 432, 8)
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            21 -> {
                val r = captured as SourceSearchResult
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    TextKt.text(r.source.name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, c, 0, 24960, 241662)
                } else c.skipToGroupEnd()
                return Unit
            }
            // The replace group is opened and closed around the read so groups stay balanced for
            // the caller.
            22 -> { val l = captured as LabelHolder; val c = p1 as Composer; val f = p2 as Int; c.startReplaceGroup(666084174); val b = l.label; c.end(false); return b }
            // A null label turns into the text "null", because toString on a null receiver returns
            // that string.
            23 -> { val t = captured as TextClassification; val c = p1 as Composer; val f = p2 as Int; c.startReplaceGroup(950061013); val s = (t.label as CharSequence?).toString(); c.end(false); return s }
            24 -> { val a = captured as RemoteAction; val c = p1 as Composer; val f = p2 as Int; c.startReplaceGroup(-1376593684); val s = a.title.toString(); c.end(false); return s }
            25 -> {
                val h = captured as ActionModeHost
                val b = p1 as Set<*>
                val pending = h.pendingChanges
                outer@ while (true) {
                    // pending holds null, one Set, or a List of Sets; each new set is merged into
                    // that shape.
                    val old = pending.get()
                    val collection: Collection<*>
                    if (old == null) {
                        collection = b
                    } else if (old is Set<*>) {
                        // A second set turns the single stored Set into a two-element list.
                        collection = listOf(old, b)
                    } else {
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
                    return Unit
                }
            }
            26 -> {
                val b = captured as BackupContent
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    // Ordinals 0 to 2 map to strings; any other ordinal returns null before any
                    // text is drawn.
                    val r = when (b.ordinal) {
                        0 -> R.string.backup_content_library
                        1 -> R.string.backup_content_settings
                        2 -> R.string.backup_content_both
                        else -> {
                            okio.a_2.o()
                            return null
                        }
                    }
                    TextKt.text(StringResources.getString(r, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else c.skipToGroupEnd()
                return Unit
            }
            27 -> {
                val s = captured as BackupSchedule
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    // Ordinals 0 to 3 map to strings; any other ordinal returns null before any
                    // text is drawn.
                    val r = when (s.ordinal) {
                        0 -> R.string.backup_schedule_off
                        1 -> R.string.backup_schedule_daily
                        2 -> R.string.backup_schedule_weekly
                        3 -> R.string.backup_schedule_monthly
                        else -> {
                            okio.a_2.o()
                            return null
                        }
                    }
                    TextKt.text(StringResources.getString(r, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else c.skipToGroupEnd()
                return Unit
            }
            28 -> {
                val s = captured as DownloadStorageSummary
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    var i = 0
                    val m = Paddings.padding(SizeKt.fillMaxWidth(Modifier.INSTANCE, 1.0f), 16)
                    val v = Alignment.RowItems
                    val r = BoxFactory.rowMeasurePolicy(Arrangements.spacedBy(14), v, c, 54)
                    val hash = c.compoundKeyHash.hashCode()
                    val u = c.currentCompositionLocalMap()
                    val w = ComposablesKt.materializeModifier(c, m)
                    val factory = ComposeNodeSetters.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
                    ComposerKt.set(c, r, setMeasurePolicy)
                    val setLocals = ComposeNodeSetters.SetCompositionLocalMap
                    ComposerKt.set(c, u, setLocals)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    ComposerKt.set(c, hash, setKeyHash)
                    val updateHook = ComposeNodeSetters.UpdateHook
                    ComposerKt.applyUpdate(c, updateHook)
                    val setModifier = ComposeNodeSetters.SetModifier
                    ComposerKt.set(c, w, setModifier)
                    if (!(1.0f > 0.0)) {
                        PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The column takes the leftover row width, pushing the size text to the end.
                    val bw = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val dr = BoxKt.columnMeasurePolicy(Arrangements.spacedBy(4), Alignment.ColumnItems, c, 6)
                    val n = c.compoundKeyHash.hashCode()
                    val d = c.currentCompositionLocalMap()
                    val columnModifier = ComposablesKt.materializeModifier(c, bw)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposerKt.set(c, dr, setMeasurePolicy)
                    ComposerKt.set(c, d, setLocals)
                    NodeUpdates.setKeyHash(n, c, setKeyHash, c, updateHook)
                    ComposerKt.set(c, columnModifier, setModifier)
                    val title = StringResources.getString(R.string.downloads_local_storage, c)
                    val headingStyle = (c.consume(TypographyLocals.LocalTypography) as Typography).headingStyle
                    TextKt.text(title, null, 0L, 0L, GraphicsUtils.Emphasized, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, c, 1572864, 0, 131006)
                    // Shard count and total item count are separate numbers: shards with counts 3
                    // and 5 give 2 and 8. No shards gives 0 and 0.
                    val shardCount = s.shards.size
                    val iterator = s.shards.iterator()
                    while (iterator.hasNext()) {
                        i += (iterator.next() as Shard).count
                    }
                    // Argument order must match the format string: shard count first, then the
                    // summed count.
                    val summary = StringResources.getFormattedString(R.string.downloads_storage_summary, arrayOf<Any>(shardCount, i), c)
                    val typography = TypographyLocals.LocalTypography
                    val captionStyle = (c.consume(typography) as Typography).captionStyle
                    TextKt.text(summary, null, (c.consume(ContentColorLocals.LocalContentColors) as ContentColors).mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, c, 0, 0, 131066)
                    // Closes the inner column so the size text after it becomes a sibling in the
                    // row.
                    c.end(true)
                    val size = SettingsScreens.formatSize(s.totalSize)
                    val valueStyle = (c.consume(typography) as Typography).valueStyle
                    TextKt.text(size, null, 0L, 0L, GraphicsUtils.Emphasized, 0L, null, 0L, 0, false, 0, 0, null, valueStyle, c, 1572864, 0, 131006)
                    // Closes the row opened first; the node ends must nest in reverse order of
                    // their starts.
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            else -> {
                // Every kind not listed above, negative ones included, lands here.
                val l = captured as IntStateHolder
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    val alignment = Alignment.BoxContent
                    val m = Modifier.INSTANCE
                    val v = BoxDefaults.measurePolicy(alignment, false)
                    val i = c.compoundKeyHash.hashCode()
                    val u = c.currentCompositionLocalMap()
                    val w = ComposablesKt.materializeModifier(c, m)
                    val factory = ComposeNodeSetters.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposerKt.set(c, v, ComposeNodeSetters.SetMeasurePolicy)
                    ComposerKt.set(c, u, ComposeNodeSetters.SetCompositionLocalMap)
                    ComposerKt.set(c, i, ComposeNodeSetters.SetCompositeKeyHash)
                    ComposerKt.applyUpdate(c, ComposeNodeSetters.UpdateHook)
                    ComposerKt.set(c, w, ComposeNodeSetters.SetModifier)
                    val state = l.intValue()
                    // State 0 selects the default icon, 1 the alternate icon, and any other value
                    // the resolved icon.
                    val icon = when (state) { 0 -> DefaultIcons.icon() else -> if (state != 1) IconResolver.resolve() else AlternateIcons.icon() }
                    IconUtils.icon(icon, null, SizeKt.size(m, 38), 0L, c, 432, 8)
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
        }
    }
}
