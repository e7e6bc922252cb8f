// First-commit branches of app.tasks.DispatchLambda (a merged lambda group) that can't compile, kept out of the
// build (listed in left-out.txt), inside the member they belong to. They are library-copy kinds over internals no
// file declares: the composer's slot-table constructor and kind 1 (f1.l0_2 fields, j1.a_2, i1.g_2, f1.e1_2), lazy
// layout beyond-bounds (0: a0.n_2, a0.t4_2, a0.e_2), WorkManager's unique-work update (2: f6.t_2, e6.n0_2, m6.o_2)
// and network-callback unregister (4: i6.d_2), the lazy grid's prefetch, layout info and item spans (3, 5, 10, 11:
// g0.*, h0.*, j0.t_2), the composition recorder (6: i1.l, j1.k0_2, u1.*), bring-into-view (7: k0.g_2), OkHttp's
// CertificatePinner and ConnectPlan members under R8 names (12, 13) and an object pool (14: p1.b_2, p1.c_2); and the
// app kinds 17-20 (a choice dialog's confirm, the error dialog, a dialog's action, the source and view options), which
// no file in the tree builds and whose classes are nowhere in it (model.Choice, dialog.DialogState, dialog.Messages,
// state.ErrorEvent, viewmodel.IndexAction, IndexedTimeAction, ViewModelAction, ViewOption).
// The built class keeps these kinds reduced to a throw ("library-copy branch" / "no caller in the tree").
package app.tasks

import dialog.DialogState
import dialog.Messages
import kotlin.Result
import kotlin.jvm.internal.Ref
import model.Choice
import state.ErrorEvent
import viewmodel.IndexAction
import viewmodel.IndexedTimeAction
import viewmodel.ViewModelAction
import viewmodel.ViewOption
import app.library.MainViewModel
import viewmodel.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import android.net.ConnectivityManager
import androidx.work.impl.WorkDatabase
import kotlin.collections.CollectionsKt
import kotlin.ranges.IntRange
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * One invoke body serves several unrelated callbacks. id picks the branch, and first, second and
 * third carry what that branch needs. The slots are typed Any?, so each branch casts them on
 * entry, and the pairing between id and slot contents is kept only by whoever constructs the
 * object.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int,
) : () -> Any? {

    /**
     * Always selects branch 1. The fourth argument only distinguishes this constructor's signature
     * and is never stored.
     */
    constructor(
        composer: f1.l0_2,
        slots: j1.a_2,
        group: i1.g_2,
        @Suppress("UNUSED_PARAMETER") unused: f1.e1_2,
    ) : this(composer, slots, group, 1)

    /**
     * A slot that does not match the type its branch expects throws ClassCastException at the
     * cast, before that branch does any work. Casts to function types check only the arity, so
     * wrong parameter types show up only when the function is called.
     */
    @Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Ids with no branch, such as 8, 9, 15 and 16, return null. That is the same value several
        // branches return on their failure paths, so a caller cannot tell the two apart from the
        // result alone.
        return when (id) {

            // Branch 0 always returns Unit. It works on three pieces of state in order: the
            // request vector in v.b, the flag w, and finally orientation.e.
            0 -> {
                run {
                    val beyondBoundsInfo = first as a0.n_2
                    val orientation = second as a0.t4_2
                    val scrollPaddingStart = third as a0.e_2

                    // The loop re-reads v.b on every pass instead of keeping one reference, and
                    // takes its count from e each time, so the count reflects any change made on
                    // the previous pass.
                    val beyondBoundsInfo2 = beyondBoundsInfo.v
                    // Drains pending requests from the end. The last one is resumed and removed
                    // when its bounds are null or W0 accepts them. The loop stops at the first
                    // request W0 rejects, so earlier requests stay queued.
                    while (true) {
                        val requests = beyondBoundsInfo2.b as g1.e_2<*>
                        val size = requests.e
                        if (size == 0) {
                            break
                        }
                        if (size == 0) {
                            androidx.fragment.app.o_2.n("MutableVector is empty.")
                            return null
                        }
                        // looks at the last request without removing it
                        val bounds = (requests.c[size - 1] as a0.i_2).a.invoke() as b2.c_2?
                        if (bounds != null && !a0.n_2.W0(beyondBoundsInfo, bounds, 0L, 0L, 3)) {
                            break
                        }
                        // The last element is fetched again at index e - 1 through l rather than
                        // reused from the peek above, and its b continuation is resumed with Unit.
                        // A request whose bounds are null is resumed too, because only non-null
                        // bounds that W0 turns down end the loop.
                        val g1 = beyondBoundsInfo2.b as g1.e_2<*>
                        (g1.l(g1.e - 1) as a0.i_2).b.resumeWith(Result.success(Unit))
                    }
                    // The flag is cleared only once W0 accepts the current bounds. Null bounds
                    // leave it set.
                    if (beyondBoundsInfo.w) {
                        // u is invoked again here, after the loop, so the flag test uses bounds
                        // read after the vector was drained.
                        val focusedBounds = beyondBoundsInfo.u.invoke() as b2.c_2?
                        if (focusedBounds != null && a0.n_2.W0(beyondBoundsInfo, focusedBounds, 0L, 0L, 3)) {
                            beyondBoundsInfo.w = false
                        }
                    }
                    // U0 runs on every call, whatever the loop and the flag did, and its result
                    // overwrites orientation.e.
                    val delta = a0.n_2.U0(beyondBoundsInfo, scrollPaddingStart, 0L)
                    orientation.e = delta
                    Unit
                }
            }


            // Branch 1 swaps composer state around one call to C and returns Unit. Five values
            // change: M.b gets slots, G gets group, o and v become null, and M.e becomes false.
            1 -> {
                run {
                    val composer = first as f1.l0_2
                    val slots = second as j1.a_2
                    val group = third as i1.g_2
                    val mutableVector = composer.M
                    // Every field changed below is restored in its own finally block, innermost
                    // first. Composer state therefore returns to its prior values even if C
                    // throws.
                    val parent = mutableVector.b
                    try {
                        // M.b is the outermost change, so it is restored last, after e, G, o and v
                        // are back.
                        mutableVector.b = slots
                        val lambdaNode = composer.G
                        val extras = composer.o
                        val previousScope = composer.v
                        // o and v are cleared for the duration of C and restored afterwards.
                        composer.o = null
                        composer.v = null
                        try {
                            composer.G = group
                            // previousFlag is captured inside the G try block, so e is restored
                            // before G, o and v are.
                            val previousFlag = mutableVector.e
                            try {
                                mutableVector.e = false
                                // C is called with two nulls while the swapped fields are in
                                // place.
                                composer.C(null, null)
                            } finally {
                                mutableVector.e = previousFlag
                            }
                        } finally {
                            composer.G = lambdaNode
                            composer.o = extras
                            composer.v = previousScope
                        }
                    } finally {
                        mutableVector.b = parent
                    }
                    Unit
                }
            }


            // Branch 2 handles one named unique work. It rejects chains, enqueues when no spec
            // carries the name, replaces a cancelled spec, and otherwise updates the existing
            // spec. It returns Unit on those paths and null after an error call.
            2 -> {
                run {
                    val workManagerImpl = first as f6.t_2
                    val name = second as String
                    val workContinuation = third as e6.n0_2

                    var result: Any? = null
                    val workSpecDao = workManagerImpl.c.w()
                    // d(name) returns every spec under the name, and its size picks the path. Zero
                    // leads to a fresh enqueue, one to the update path, and two or more to the
                    // chain error.
                    val workSpec = workSpecDao.d(name)
                    // A name shared by several specs is a chain and is rejected. No spec under the
                    // name enqueues a new one with KEEP.
                    if (workSpec.size > 1) {
                        okio.a_2.j("Can't apply UPDATE policy to the chains of work.")
                    } else {
                        val workSpecWorkSpec = workSpec.firstOrNull() as m6.o_2?
                        if (workSpecWorkSpec == null) {
                            val workInfoBelongingToName = listOf(workContinuation)
                            // The continuation is wrapped in a one-element list and enqueued with
                            // KEEP through n6.a_2.a.
                            n6.a_2.a(f6.o_2(workManagerImpl, name, e6.n_2.KEEP, workInfoBelongingToName, 0))
                            result = Unit
                        } else {
                            // The id a from the name lookup is looked up again through c. The c()
                            // check on that result then picks between the update path and the type
                            // error below.
                            val workSpecImpl = workSpecDao.c(workSpecWorkSpec.a)
                            if (workSpecImpl == null) {
                                okio.a_2.s("WorkSpec with " + workSpecWorkSpec.a + ", that matches a name \"" + name + "\", wasn't found")
                            } else if (workSpecImpl.c()) {
                                // A cancelled spec is deleted and replaced by a fresh enqueue, not
                                // updated in place.
                                if (workSpecWorkSpec.b == e6.k0_2.CANCELLED) {
                                    workSpecDao.a(workSpecWorkSpec.a)
                                    val listOf = listOf(workContinuation)
                                    n6.a_2.a(f6.o_2(workManagerImpl, name, e6.n_2.KEEP, listOf, 0))
                                    result = Unit
                                } else {
                                    // The new spec takes the continuation's spec b and the
                                    // existing id a, so the update targets the row found by name.
                                    val updatedSpec = m6.p_2.b(workContinuation.b, workSpecWorkSpec.a, null, null, 0, 0L, 0, 0, 0L, 0, 33554430)
                                    val processor = workManagerImpl.f
                                    val database: WorkDatabase = workManagerImpl.c
                                    val configuration = workManagerImpl.b
                                    val schedulers = workManagerImpl.e
                                    val tags = workContinuation.c
                                    val specId = updatedSpec.a
                                    // The spec is read a third time by id through the database's
                                    // own dao, and the checks below compare against that stored
                                    // row.
                                    val existingSpec = database.w().c(specId)
                                    if (existingSpec != null) {
                                        // a finished worker is left as it is
                                        if (!existingSpec.b.a()) {
                                            // The update may not switch a worker between periodic
                                            // and one-time.
                                            if (existingSpec.c() xor updatedSpec.c()) {
                                                throw UnsupportedOperationException(
                                                    "Can't update " + (if (existingSpec.c()) "Periodic" else "OneTime") +
                                                        " Worker to " + (if (updatedSpec.c()) "Periodic" else "OneTime") +
                                                        " Worker. Update operation must preserve worker's type."
                                                )
                                            }
                                            // The enqueued check is made under processor.k so it
                                            // does not race with the processor.
                                            val isEnqueued = synchronized(processor.k) {
                                                // The lookup c(specId) runs under processor.k, and
                                                // any non-null result counts as enqueued.
                                                processor.c(specId) != null
                                            }
                                            // A worker that is not running is cancelled in every
                                            // scheduler before the database write and rescheduled
                                            // after it.
                                            if (!isEnqueued) {
                                                // Every scheduler in the list gets c(specId) before
                                                // the update is written.
                                                for (scheduler in schedulers) {
                                                    scheduler.c(specId)
                                                }
                                            }
                                            // The same isEnqueued value drives the cancel above,
                                            // goes into the updater, and drives the reschedule
                                            // below, so all three steps agree on one reading.
                                            val updater = f6.x_2(database, existingSpec, updatedSpec, schedulers, specId, tags, isEnqueued)
                                            database.o(androidx.lifecycle.p0_2(9, updater))
                                            if (!isEnqueued) {
                                                // The reschedule through f6.i_2.b happens after
                                                // database.o returns. It uses the configuration,
                                                // database and schedulers captured above.
                                                f6.i_2.b(configuration, database, schedulers)
                                            }
                                        }
                                        // result is Unit here even when the check above left a
                                        // finished worker as it was.
                                        result = Unit
                                    } else {
                                        // A missing row leaves result null after the error call.
                                        okio.a_2.u("Worker with " + specId + " doesn't exist")
                                    }
                                }
                            } else {
                                // This path is taken when the spec found by id fails its c()
                                // check.
                                okio.a_2.j("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                            }

                        }
                    }
                    // Stays null on every error branch. It is Unit only after an enqueue or an
                    // update attempt.
                    result

                }
            }

            // Branch 3 returns the g0.o_2 it builds and changes nothing else.
            3 -> {
                run {
                    val contentState = first as f1.a0_2
                    val gridState = second as g0.e0_2
                    val spanScope = third as g0.c_2
                    // contentState is read when the branch runs, so each call sees the content
                    // current at that moment.
                    val intervalContent = contentState.value as g0.l
                    // The value at gridState.e.f must be an IntRange, and the map is built over
                    // that range and the interval content.
                    val indexMap = c3.a_2(gridState.e.f.value as IntRange, intervalContent)
                    val lazyLayoutPrefetchState = g0.o_2(gridState, intervalContent, spanScope, indexMap)
                    lazyLayoutPrefetchState

                }
            }


            // Branch 4 returns Unit whether or not it unregisters.
            4 -> {
                run {
                    // hasUnregistered is only read in this branch, and nothing here writes it.
                    val hasUnregistered = first as Ref.BooleanRef
                    val connectivityManager = second as ConnectivityManager
                    val callback = third as i6.d_2
                    // Unregisters only when the flag was set, so a second call does nothing.
                    if (hasUnregistered.element) {
                        // The log line and the unregister only ever happen together. When the flag
                        // is false, neither runs.
                        e6.a0_2.d().a(i6.l.a, "NetworkRequestConstraintController unregister callback")
                        connectivityManager.unregisterNetworkCallback(callback)
                    }
                    Unit

                }
            }


            // Branch 5 returns whatever j0.t_2 returns. Both states and the count are read at call
            // time, not when the object is built.
            5 -> {
                run {
                    val handlerState = first as f1.j1_2<*>
                    val callbackState = second as f1.j1_2<*>
                    // countProvider must return a Number. toInt narrows it, so 3.7 becomes 3.
                    val countProvider = third as () -> Any?
                    j0.t_2(
                        handlerState.value as Function4<Any?, Any?, Any?, Any?, Any?>,
                        callbackState.value as Function1<Any?, Any?>,
                        (countProvider.invoke() as Number).toInt()
                    )

                }
            }


            // Branch 6 returns a u1.a_2 built from two lists joined in order, the reader's entries
            // first and the recorder's after them, together with recorder.s().
            6 -> {
                run {
                    val group = first as i1.b_2?
                    val reader = second as i1.l
                    val recorder = third as j1.k0_2
                    // With a null group the a call is skipped and reader.t_3 is used as it stands.
                    if (group != null) {
                        reader.a(reader.c(group) - reader.t_3)
                    }
                    val list = u1.c_2.a(reader, null, reader.t_3, null)
                    val last = list.lastOrNull() as u1.d_2?
                    val lastIndex = last?.b
                    var list1: List<*> = recorder.q(lastIndex)
                    // When there is a last index and more entries follow, the head is rebuilt to
                    // carry lastIndex and then joined with the remaining entries.
                    if (lastIndex != null && list1.isNotEmpty()) {
                        val head = list1.first() as u1.d_2
                        val rest = CollectionsKt.l(1, list1)
                        // For example, a list1 of h, x, y becomes a new entry holding h.a and
                        // lastIndex, followed by x and y. The middle argument of that new entry is
                        // null.
                        list1 = listOf(u1.d_2(head.a, null, lastIndex)) + rest
                    }
                    u1.a_2(list + list1, recorder.s())
                }
            }


            // Branch 7 returns null when U0 gives no bounds, and otherwise returns whatever
            // bounds.i returns.
            7 -> {
                run {
                    val node = first as k0.g_2
                    val bounds = k0.g_2.U0(node, second as t2.m1_2, third as o2.d_2)
                    // Returns null when no bounds are available for the node.
                    if (bounds != null) {
                        // scrollNode is node.q. Its x is compared with a0.o_2.a through q3.l.a
                        // before Y0 and V0 are used.
                        val scrollNode = node.q
                        if (q3.l.a(scrollNode.x, a0.o_2.a)) {
                            d0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                        }
                        // xor with 0x8000000080000000 negates both packed components
                        bounds.i(scrollNode.Y0(bounds, scrollNode.V0(), 0L) xor -0x7fffffff80000000L)
                    } else {
                        null
                    }
                }
            }

            // Branch 10 returns the span that the requested items cover, measured with the packed
            // o and n fields. It returns null when some requested item is not visible.
            10 -> {
                run {
                    // h() is called once, and everything below reads from that one result.
                    val lazyGridLayoutInfo = (first as h0.x_2).h()
                    val itemInfo = second as Function2<*, *, *>?
                    val indices = third as List<*>

                    // When itemInfo is present, item indices are shifted by one, so the range
                    // becomes [1, indices.size + 1).
                    val start = if (itemInfo != null) 1 else 0
                    // lastIndex is exclusive. With 3 indices and itemInfo present, start is 1 and
                    // items 1, 2 and 3 are kept. Without itemInfo they are 0, 1 and 2.
                    val lastIndex = indices.size + start
                    val visibleItemsInfo = lazyGridLayoutInfo.m

                    var result: Any? = null
                    // Only visible items whose index falls in the shifted range are kept.
                    val visibleItemsList = visibleItemsInfo.filter { x -> (x as h0.o_2).a in start until lastIndex }
                    // A size is produced only when every requested item is visible; otherwise the
                    // result is null.
                    if (visibleItemsList.size == indices.size) {
                        if (visibleItemsList.isEmpty()) {
                            // This path is reached only when indices is empty as well, since the
                            // sizes matched, and result stays null.
                            kotlin.collections.b_2.o()
                        } else {
                            // The packed fields are read from their low 32 bits.
                            val minOffset: Int = visibleItemsList.minOf { x -> ((x as h0.o_2).o and 4294967295L).toInt() }

                            // Each item's end is its low-32-bit o plus its low-32-bit n, so the
                            // largest end may belong to a different item than the smallest offset.
                            val maxEnd: Int = visibleItemsList.maxOf { x -> ((x as h0.o_2).o and 4294967295L).toInt() + (x.n and 4294967295L).toInt() }
                            // Span from the smallest start to the largest end. Items at offsets 0
                            // and 120, each 100 long, give 220 - 0 = 220.
                            result = maxEnd - minOffset
                        }
                    }
                    result

                }
            }

            // Branch 11 follows branch 10 step for step but reads g0 types. Visible items come
            // from k, and l and m stand where branch 10 uses o and n.
            11 -> {
                run {
                    // i() is called once, and k is read from that one result.
                    val lazyGridLayoutInfo = (first as g0.e0_2).i()
                    val itemInfo = second as Function2<*, *, *>?
                    val indices = third as List<*>

                    // Same shifted range as branch 10. Offsets and sizes here are plain ints.
                    val start = if (itemInfo != null) 1 else 0
                    val lastIndex = indices.size + start
                    val visibleItemsInfo = lazyGridLayoutInfo.k

                    var result: Any? = null
                    // With itemInfo null and 2 indices, only items whose a is 0 or 1 pass the
                    // filter.
                    val visibleItemsList = visibleItemsInfo.filter { x -> (x as g0.v_2).a in start until lastIndex }
                    if (visibleItemsList.size == indices.size) {
                        if (visibleItemsList.isEmpty()) {
                            // Reached only when indices is empty, and result stays null.
                            kotlin.collections.b_2.o()
                        } else {
                            val minOffset: Int = visibleItemsList.minOf { x -> (x as g0.v_2).l }

                            val maxEnd: Int = visibleItemsList.maxOf { x -> (x as g0.v_2).l + x.m }
                            // For example, l = 10 with m = 50 and l = 70 with m = 50 give 120 - 10
                            // = 110.
                            result = maxEnd - minOffset
                        }
                    }
                    result

                }
            }


            // Branch 12 passes the pinner, the list and the string straight to CertificatePinner.a
            // and returns its result.
            12 -> CertificatePinner.a(first as CertificatePinner, second as List<*>, third as String)


            // Branch 13 likewise forwards the pinner, the handshake and the address to
            // ConnectPlan.a and returns its result.
            13 -> ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)


            // Branch 14 calls pool.a() and then updates owner.c. It returns Unit.
            14 -> {
                run {
                    val pool = first as p1.b_2
                    val owner = second as p1.c_2
                    val shouldRecycle = third as Ref.IntRef

                    // pool.a() runs first, whatever the counter update does afterwards.
                    pool.a()
                    val counter = owner.c
                    val element = shouldRecycle.element
                    var current: Int
                    // The field in bits 27 to 30 is compared with shouldRecycle.element. On a
                    // match the counter drops by one; otherwise the same value is written back.
                    // For example, 0x18000005 holds 3 in that field, so with element 3 it becomes
                    // 0x18000004. compareAndSet repeats the read when another thread changed the
                    // counter in between.
                    do {
                        current = counter.get()
                    } while (!counter.compareAndSet(current, if ((current ushr 27 and 15) == element) current - 1 else current))
                    Unit


                }
            }
            // Branch 17 calls onConfirm with the choice, then clears the loading state, and
            // returns Unit.
            17 -> {
                run {
                    val onConfirm = first as (Choice) -> Unit
                    val choice = second as Choice
                    val setLoading = third as f1.j1_2<Boolean>
                    // Loading is reset only after onConfirm returns. If it throws, the flag stays
                    // set.
                    onConfirm.invoke(choice)
                    setLoading.value = false
                    Unit

                }
            }


            // Branch 18 replaces any previous dialog state with a new DialogState whose first,
            // second and fourth constructor arguments are null.
            18 -> {
                run {
                    val title = first as String
                    val errorEvent = second as ErrorEvent
                    val showError = third as f1.j1_2<DialogState?>
                    // The dialog text comes from the event's error, and the given title is used.
                    showError.value = DialogState(null, null, title, null, Messages.describe(errorEvent.error))
                    Unit

                }
            }


            // Branch 19 launches exactly one of three actions and returns Unit without waiting for
            // it.
            19 -> {
                run {

                    val dialogState = first as DialogState
                    val viewModel = second as MainViewModel
                    val setProgress = third as f1.j1_2<DialogState?>
                    // index decides the first split and timestamp the second. For example, index 2
                    // with timestamp 30 launches IndexedTimeAction with 30L, while index 2 without
                    // a timestamp launches IndexAction.
                    val index = dialogState.index
                    // With no index a general action runs. With an index, a timestamp chooses the
                    // timed variant.
                    if (index == null) {
                        androidx.lifecycle.o0_2.g(viewModel).launch(
                            block = ViewModelAction(4, viewModel, null) as suspend CoroutineScope.() -> Unit
                        )
                    } else {
                        val timestamp = dialogState.timestamp
                        if (timestamp != null) {
                            androidx.lifecycle.o0_2.g(viewModel).launch(
                                block = IndexedTimeAction(viewModel, index, timestamp.toLong(), null) as suspend CoroutineScope.() -> Unit
                            )
                        } else {
                            androidx.lifecycle.o0_2.g(viewModel).launch(
                                block = IndexAction(viewModel, index, null, 2) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                    // Progress is cleared right after launching, not when the work finishes.
                    setProgress.value = null
                    Unit
                }
            }


            // Branch 20 reads both states when it runs and passes their current values to
            // onChange. It returns Unit.
            20 -> {
                run {
                    val onChange = first as (SourceType, ViewOption) -> Unit
                    val sourceState = second as f1.j1_2<*>
                    val optionState = third as f1.j1_2<*>
                    onChange.invoke(sourceState.value as SourceType, optionState.value as ViewOption)
                    Unit

                }
            }

            else -> null
        }
    }
}
