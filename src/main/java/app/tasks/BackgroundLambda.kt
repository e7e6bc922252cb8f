/*
 * Packs many small coroutine bodies into one SuspendLambda subclass. Each constructor records a
 * case index and up to four captured values in the receiver, label, extra and value slots, and
 * invokeSuspend switches on caseIndex to run the matching body. A caller invokes an instance with
 * an argument and a completion. invoke goes through create, which copies the captured slots into a
 * fresh instance, puts the argument into receiver for most cases, and starts that copy with a
 * successful Unit result. Each body is a hand-written state machine: label 0 is the first entry,
 * and before each suspension the body stores a higher label and saves the locals it still needs in
 * receiver or extra, which the resumed call reads back. The bodies cover drag, fling, scroll and
 * bring-into-view handling, flow and channel forwarding, table observation sync, storage
 * statistics, attachment lookup, uploads and background work, and case 1 runs a case 0 instance as
 * its guarded inner block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Build
import backends.Backend
import closing.CloseAction
import constraints.Condition
import core.FileCache
import app.library.MainViewModel
import core.Queries
import db.QueryBlock
import db.TransferRecord
import direct.DirectRunner
import display.InfoTracker
import fling.FlingBlock
import foreground.ForegroundTags
import foreground.ForegroundUpdater
import forwarding.StateForwarder
import futures.Completer
import geometry.Box
import gestures.PressAction
import handlers.Handler
import input.Indicator
import input.InteractionState
import interaction.Cancel
import interaction.Emitter
import interaction.Release
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.NodeCoordinates
import model.Account
import model.Attachment
import model.Outgoing
import model.Recipient
import model.TransferState
import model.TransferTask
import model.UploadRequest
import motion.VelocityMath
import mutation.GuardedBlock
import mutation.Priority
import pointer.BoundsSource
import pointer.DragEvent
import press.PressSession
import readers.ValueReader
import relay.Forwarder
import repo.TransferRepository
import reveal.BoundsProvider
import reveal.RevealRequester
import runner.Runners
import runner.TaskRunner
import selectors.Selector
import services.Locator
import signals.Pending
import snapshots.Registry
import sorting.ComparatorChain
import specs.TaskSpec
import state.ActionArgument
import state.ObservableValue
import state.ProducerTarget
import state.ScopedAction
import state.SnapshotSource
import state.Snapshots
import stats.GroupKey
import stats.SizeOf
import sync.Uploader
import tables.Connection
import tables.SyncAction
import tables.SyncBlock
import tables.TableStates
import tables.TransactionMode
import tables.Tracker
import tracking.ChangeListener
import tracking.MergedFlow
import ui.GroupSummary
import ui.ScreenState
import ui.StorageSummary
import vectors.ItemVector
import work.WorkLogger
import work.WorkerTask

/**
 * Several coroutine bodies sharing one class; [caseIndex] selects the body that runs.
 */
class BackgroundLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField var receiver: Any?,
    // State machine label; the bodies that never suspend keep their int argument here
    @JvmField var label: Int,
    @JvmField var extra: Any?,
    @JvmField val value: Any?,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Used by create for case 10. The list goes to receiver, the int to label, the context to
     * extra and the account to value, which is the slot order case 10 reads back.
     */
    constructor(list: List<*>, context: Context, number: Int, account: Account, continuation: Continuation<*>?) :
        this(10, list, number, context, account, continuation)

    /**
     * Keeps its int in label. create uses this constructor for cases 9 and 20, whose bodies never
     * suspend and read label as a plain number.
     */
    constructor(first: Any?, number: Int, second: Any?, third: Any?, continuation: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, first, number, second, third, continuation)

    /**
     * Fills receiver, extra and value and starts label at 0. create uses it for cases whose three
     * captured values are all fixed when the instance is built.
     */
    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, first, 0, second, third, continuation)

    /**
     * Leaves receiver null. For most cases built this way, create later stores the invoke argument
     * there through its also block.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, null, 0, first, second, continuation)

    /**
     * Fills only value. Cases 11 and 23 use it: case 11 takes its receiver from the invoke
     * argument, and case 23 needs nothing but the channel.
     */
    constructor(first: Any?, continuation: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, null, 0, null, first, continuation)

    /**
     * Case 1 layout: the priority goes to receiver, the controller to extra and the block to
     * value. The case 1 body and the case 1 branch of create both rely on this order.
     */
    constructor(controller: ScrollController, priority: Priority, block: Function2<*, *, *>, continuation: Continuation<*>?) :
        this(1, priority, 0, controller, block, continuation)

    /**
     * Case 13 layout: the block goes to extra and the completer to value. The cast means a block
     * that is not a SuspendLambda fails here with a ClassCastException.
     */
    constructor(block: Function2<*, *, *>, completer: Completer, continuation: Continuation<*>?) :
        this(13, null, 0, block as SuspendLambda, completer, continuation)

    /**
     * Case 12 layout: the deferred goes to extra and the block to value, so the body can complete
     * the deferred with whatever the block returns or throws.
     */
    constructor(deferred: CompletableDeferred<*>, block: Function2<*, *, *>, continuation: Continuation<*>?) :
        this(12, null, 0, deferred, block as SuspendLambda, continuation)

    /**
     * Case 7 layout: the job goes to extra and the block to value. receiver is filled later with
     * the scope passed to invoke.
     */
    constructor(job: Job, block: Function2<*, *, *>, continuation: Continuation<*>?) :
        this(7, null, 0, job, block as SuspendLambda, continuation)

    // Runs one suspending step with this lambda as its continuation
    private fun callSuspending(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Case 23 body. It treats every element received from the channel only as a wake-up. On each
     * one it clears Pending.scheduled and calls Registry.advance when the global registry reports
     * changes. It returns Unit once the channel ends.
     */
    private fun drainChannel(result: Result<Any?>): Any? {
        val channel: ReceiveChannel<Any?>
        when (label) {
            0 -> {
                result.getOrThrow()
                // On first entry the channel comes from value, the only slot the case 23
                // constructor fills.
                channel = value as Channel<Any?>
            }
            // On resume the channel is read back from receiver, where it was stored before the
            // suspending hasNext call.
            1 -> channel = receiver as ReceiveChannel<Any?>
            else -> {
                // No label other than 0 or 1 is ever stored by this body, so any other value
                // reaches this branch; the message is passed on and the method returns null.
                okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Every exit from this try, normal or failing, cancels the channel, so the channel counts
        // as consumed once the body ends.
        try {
            val iterator: ChannelIterator<Any?>
            var hasNext: Any?
            if (label == 0) {
                // The channel and iterator are saved in receiver and extra before hasNext is
                // called, because a suspended hasNext resumes through the label 1 branch, which
                // has no other way to get them back.
                iterator = channel.iterator()
                receiver = channel
                extra = iterator
                label = 1
                hasNext = callSuspending { iterator.hasNext() }
                if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } else {
                iterator = extra as ChannelIterator<Any?>
                // The resumed result carries the Boolean from hasNext. A failed receive is
                // rethrown by getOrThrow, reaches the catch below and cancels the channel with
                // that cause.
                hasNext = result.getOrThrow()
            }
            while (hasNext as Boolean) {
                // The element's value is not used. Only the fact that one arrived matters.
                iterator.next()
                // The flag is cleared for every element, before the registry is checked.
                Pending.scheduled.set(false)
                var changed = false
                // The change check runs under Registry.lock, but advance is called only after the
                // lock is released.
                synchronized(Registry.lock) {
                    val changes = Registry.global.changes
                    if (changes != null && changes.hasChanges()) {
                        changed = true
                    }
                }
                if (changed) {
                    Registry.advance()
                }
                // These are stored again on every loop pass, because each hasNext call below may
                // suspend and resume through label 1.
                receiver = channel
                extra = iterator
                label = 1
                hasNext = callSuspending { iterator.hasNext() }
                if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
        } catch (e: Throwable) {
            // On failure the channel is cancelled with the same throwable, which is then rethrown
            // to the caller.
            channel.cancelConsumed(e)
            throw e
        }
        // Reached when hasNext returns false. The channel is cancelled with a null cause.
        channel.cancelConsumed(null)
        return Unit
    }

    /**
     * Case 24 body. It waits 10 seconds and then clears the screen notice, but only if the notice
     * shown then is still the one seen at the start. For example, if the state held notice A when
     * the body started and holds notice B ten seconds later, B is kept.
     */
    private fun clearNoticeLater(result: Result<Any?>): Any? {
        val notice: String?
        when (label) {
            0 -> {
                result.getOrThrow()
                notice = (extra as ScreenState).notice
                // With no notice showing there is nothing to clear, so the body ends at once
                // without waiting.
                if (notice == null) return Unit
                // The notice is kept in receiver so the label 1 branch can compare against it
                // after the delay.
                receiver = notice
                label = 1
                // delay takes milliseconds, so this waits 10 seconds and may suspend. Cancelling
                // the coroutine during the wait throws from getOrThrow on resume, and the notice
                // is then left in place.
                if (callSuspending { delay(10000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                notice = receiver as String
                result.getOrThrow()
            }
            else -> {
                okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val state = (value as MainViewModel).uiState
        // update may run the lambda more than once if the state changes concurrently, so the
        // lambda only reads current and returns a copy. It never changes shared data itself.
        state.update { current ->
            if (notice == null || current.notice == notice) current.copy(notice = null) else current
        }
        return Unit
    }

    /**
     * Case 28 body. It builds a snapshot observation from ValueReader over the source, collects it
     * with a Handler bound to the indicator and scope, and finishes when that collection returns.
     */
    private fun observeInteractions(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = receiver as CoroutineScope
                val source = extra as SnapshotSource
                val flow = Snapshots.observe(ValueReader(source, 3))
                val handler = Handler(4, value as Indicator, scope)
                label = 1
                if (callSuspending { flow.collect(handler) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> {
                okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

    /**
     * Builds a fresh instance that carries this one's captured slots and the given completion. In
     * the branches that end with an also block, the invoke argument becomes the new receiver; in
     * the others the argument is ignored and receiver is copied. label is copied only for cases 9,
     * 10 and 20, which keep an int there.
     */
    public override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            // For case 0 the argument becomes receiver; the body casts it to ScrollingScope.
            0 -> BackgroundLambda(extra, value, completion, 0).also { it.receiver = input }
            // Case 1 goes through its own constructor, which puts the priority back into receiver,
            // the controller into extra and the block into value.
            1 -> BackgroundLambda(extra as ScrollController, receiver as Priority, value as Function2<*, *, *>, completion)
            2 -> BackgroundLambda(extra, value, completion, 2).also { it.receiver = input }
            3 -> BackgroundLambda(extra, value, completion, 3).also { it.receiver = input }
            4 -> BackgroundLambda(extra, value, completion, 4).also { it.receiver = input }
            5 -> BackgroundLambda(extra, value, completion, 5).also { it.receiver = input }
            // Case 6 ignores the invoke argument and keeps all three captured values.
            6 -> BackgroundLambda(receiver, extra, value, completion, 6)
            7 -> BackgroundLambda(extra as Job, value as Function2<*, *, *>, completion).also { it.receiver = input }
            8 -> BackgroundLambda(receiver, extra, value, completion, 8)
            // Case 9 copies label because its body reads it as the number passed to
            // FileCache.resolve.
            9 -> BackgroundLambda(receiver, label, extra, value, completion, 9)
            // Case 10 keeps its list, context, number and account, so repeated invokes map the
            // same attachment list again.
            10 -> BackgroundLambda(receiver as List<*>, extra as Context, label, value as Account, completion)
            // For case 11 the invoke argument becomes receiver; the body casts it to Connection.
            11 -> BackgroundLambda(value, completion, 11).also { it.receiver = input }
            12 -> BackgroundLambda(extra as CompletableDeferred<*>, value as Function2<*, *, *>, completion).also { it.receiver = input }
            13 -> BackgroundLambda(extra as Function2<*, *, *>, value as Completer, completion).also { it.receiver = input }
            14 -> BackgroundLambda(extra, value, completion, 14).also { it.receiver = input }
            15 -> BackgroundLambda(receiver, extra, value, completion, 15)
            16 -> BackgroundLambda(extra, value, completion, 16)
            17 -> BackgroundLambda(receiver, extra, value, completion, 17)
            18 -> BackgroundLambda(receiver, extra, value, completion, 18)
            19 -> BackgroundLambda(receiver, extra, value, completion, 19)
            20 -> BackgroundLambda(receiver, label, extra, value, completion, 20)
            21 -> BackgroundLambda(extra, value, completion, 21)
            22 -> BackgroundLambda(receiver, extra, value, completion, 22)
            // Case 23 needs only the channel in value, so receiver and extra stay empty.
            23 -> BackgroundLambda(value, completion, 23)
            24 -> BackgroundLambda(extra, value, completion, 24)
            25 -> BackgroundLambda(extra, value, completion, 25).also { it.receiver = input }
            26 -> BackgroundLambda(receiver, extra, value, completion, 26)
            27 -> BackgroundLambda(receiver, extra, value, completion, 27)
            // Case 28 puts the invoke argument into receiver, which its body uses as the
            // CoroutineScope for the handler.
            28 -> BackgroundLambda(extra, value, completion, 28).also { it.receiver = input }
            else -> BackgroundLambda(extra, value, completion, 29).also { it.receiver = input }
        } as Continuation<Unit>
    }

    /**
     * Every invoke works on a new instance from create, so this instance's fields are never
     * changed by a run. The second argument must be a Continuation, or the cast throws. The run
     * starts with success(Unit), which each label 0 branch unwraps.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as BackgroundLambda).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches on caseIndex. A body returns COROUTINE_SUSPENDED when a nested call suspends,
     * after setting label so that the next call resumes at the right step. Otherwise it returns
     * the body's final value.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 sets the controller's inProgress to true while the block runs. It resets
                // it to false on normal completion, on an exception thrown directly by the block,
                // and on a failure delivered when the block resumes.
                val inProgress = (extra as ScrollController).inProgress
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as ScrollingScope
                        // The flag is set before the block is invoked, so code that runs inside
                        // the block already sees true.
                        inProgress.value = true
                        try {
                            val block = value as Function2<Any?, Any?, Any?>
                            label = 1
                            // The block receives this instance as its continuation. Its return
                            // value is not kept; the body only waits for it to finish.
                            if (block.invoke(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            // A block that throws before suspending clears the flag here, and the
                            // error is rethrown.
                            inProgress.value = false
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            // A failure that arrives on resume also clears the flag before it is
                            // rethrown.
                            inProgress.value = false
                            throw e
                        }
                    }
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached after the block finishes normally, on either path.
                inProgress.value = false
                return Unit
            }
            // Case 1 runs the block as a case 0 instance, so inProgress is tracked, and wraps it
            // in a GuardedBlock with the priority and the controller's mutex and scope. The
            // wrapper runs inside coroutineScope, so the body ends only after everything launched
            // in it has finished.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val controller = extra as ScrollController
                        val mutex = controller.mutex
                        val scope = controller.scope
                        val priority = receiver as Priority
                        // This four-argument constructor puts the controller in extra and the
                        // block in value, which is the layout case 0 reads. The receiver is added
                        // later by create.
                        val block = BackgroundLambda(controller, value, null, 0)
                        label = 1
                        // label is set to 1 before the call, so a suspension resumes in the branch
                        // that only unwraps the result.
                        val guarded = GuardedBlock(priority, mutex, block, scope, null) as suspend CoroutineScope.() -> Any?
                        if (callSuspending { coroutineScope(guarded) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 2 hands the drag handler a BoundCallback built from the drag receiver and the
            // node, and finishes when the handler does.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dragReceiver = receiver as DragReceiver
                        val handler = extra as DragHandler
                        val node = value as DraggableNode
                        val callback = BoundCallback(1, dragReceiver, node)
                        label = 1
                        if (handler.invoke(callback, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 3 turns the stored velocity into one signed number along the node's axis and
            // passes it, with the scope, to the node's onDragStopped callback.
            3 -> {
                val node = extra as DraggableNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as CoroutineScope
                        val onStopped = node.onDragStopped
                        val packed = (value as VelocityValue).packed
                        // The factor is -1 when the node's reverseDirection is set and 1
                        // otherwise, so a reversed node reports velocity with the opposite sign.
                        val scaled = VelocityMath.scale(if (node.reverseDirection) -1.0f else 1.0f, packed)
                        val axis = node.axis
                        DragDefaults.zero
                        // A vertical axis takes the y component; any other axis takes x.
                        val amount = if (axis == Axis.Vertical) VelocityMath.yOf(scaled) else VelocityMath.xOf(scaled)
                        label = 1
                        // onDragStopped is invoked as a suspending three-argument function: the
                        // scope, the velocity and this continuation.
                        if ((onStopped as Function3<Any?, Any?, Any?, Any?>).invoke(scope, amount, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 4 hands the drag handler a BoundCallback built from the drag scope and the
            // pointer session, and finishes when the handler does.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dragScope = receiver as DragScope
                        val handler = extra as DragHandler
                        val session = value as PointerSession
                        val callback = BoundCallback(2, dragScope, session)
                        label = 1
                        if (handler.invoke(callback, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 5 runs the block against the session's drag scope.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as ScrollingScope
                        val session = extra as PointerSession
                        // The scrolling scope is stored on the session before the block starts, so
                        // anything that reads activeScope while the block runs already sees it.
                        session.activeScope = scope
                        val block = value as Function2<Any?, Any?, Any?>
                        val dragScope = session.dragScope
                        label = 1
                        if (block.invoke(dragScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Case 6 builds a new FlingBlock from the template's target, animation and
                        // onEnd, with this instance as its continuation, then sets its scope and
                        // velocity before running it.
                        val template = receiver as FlingBlock
                        val flingScope = extra as FlingScope
                        val velocity = (value as DragEvent).packedVelocity
                        // label is set before the fling starts, so if the fling suspends, the
                        // resumed call lands in the branch that only unwraps the result.
                        label = 1
                        val fling = FlingBlock(template.target, template.animation, template.onEnd, this)
                        fling.scope = flingScope
                        fling.velocity = velocity
                        // The fling is started directly with a successful Unit result rather than
                        // through a dispatcher.
                        if (fling.invokeSuspend(Result.success(Unit)) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 7 waits for the stored job to finish and then runs the block in the same scope.
            // Label 1 means the join has completed, and label 2 means the block has completed.
            7 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as CoroutineScope
                        val job = extra as Job
                        // The scope is saved before join, because the label 1 branch reads it back
                        // from receiver.
                        receiver = scope
                        label = 1
                        if (callSuspending { job.join() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        scope = receiver as CoroutineScope
                        result.getOrThrow()
                    }
                    // Resuming after the block only unwraps its result; the block's return value
                    // is dropped.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val block = value as Function2<Any?, Any?, Any?>
                // receiver is cleared because no later step reads the scope again; a resume at
                // label 2 returns directly.
                receiver = null
                label = 2
                if (block.invoke(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Case 8 calls dispatch on the view model with the outgoing item and recipient, plus 0
            // and false, and finishes when that call does.
            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = receiver as MainViewModel
                        val outgoing = extra as Outgoing
                        val recipient = value as Recipient
                        label = 1
                        MainViewModel.secureRandom
                        if (callSuspending { viewModel.dispatch(outgoing, 0, false, recipient) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 9 never suspends. It resolves the cached file for the attachment using the
            // number held in label, and returns the whole file as bytes, or null when resolve
            // finds no file.
            9 -> {
                result.getOrThrow()
                val file = FileCache.resolve(receiver as Context, label, extra as Account, value as Attachment)
                // readBytes loads the entire file into memory and may throw on an I/O error, which
                // propagates to the caller.
                return file?.readBytes()
            }
            // Case 10 never suspends. It returns a list of the same length and order as the input,
            // where each attachment whose file can be found is copied with that file's absolute
            // path, and all others are returned unchanged.
            10 -> {
                result.getOrThrow()
                val attachments = receiver as List<Attachment>
                val context = extra as Context
                val number = label
                val account = value as Account
                return attachments.map { attachment ->
                    val path = attachment.localPath
                    // A localPath is used only if it names a regular file longer than zero bytes.
                    // For example, a path to a zero-byte file, a directory or a missing file falls
                    // back to FileCache.resolve.
                    val file: File? = if (path != null) {
                        File(path).takeIf { it.isFile && it.length() > 0L }
                            ?: FileCache.resolve(context, number, account, attachment)
                    } else {
                        // Without a localPath, the cache lookup is the only source of a file.
                        FileCache.resolve(context, number, account, attachment)
                    }
                    if (file != null) {
                        // The copy changes only the path field; id, name, metadata, mime type,
                        // enabled flag and size are carried over.
                        Attachment(
                            attachment.id,
                            attachment.name,
                            file.absolutePath,
                            attachment.metadata,
                            attachment.mimeType,
                            attachment.enabled,
                            attachment.width,
                            attachment.height
                        )
                    } else {
                        attachment
                    }
                }
            }
            // Case 11 syncs per-table observation flags into the database. It skips the work when
            // the connection is already in a transaction. Otherwise it holds syncLock, marks the
            // states as syncing, computes an action for each table and runs them in an immediate
            // transaction. syncing is reset and syncLock released on every exit.
            11 -> {
                val connection: Connection
                val inTransaction: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The connection is stored in receiver so the label 1 branch can restore
                        // it after inTransaction suspends.
                        connection = receiver as Connection
                        receiver = connection
                        label = 1
                        inTransaction = callSuspending { connection.inTransaction() }
                        if (inTransaction === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        connection = receiver as Connection
                        inTransaction = result.getOrThrow()
                    }
                    // Reached after the sync transaction resumes. states and syncLock were saved
                    // before the suspension, and both the failure path and the normal path reset
                    // syncing and release syncLock.
                    2 -> {
                        val syncLock = extra as ReentrantLock
                        val states = receiver as TableStates
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            states.syncing = false
                            syncLock.unlock()
                            throw e
                        }
                        states.syncing = false
                        syncLock.unlock()
                        return Unit
                    }
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Inside an existing transaction the body returns without taking any lock or
                // changing any flag.
                if (inTransaction as Boolean) return Unit
                val tracker = value as Tracker
                val states = tracker.states
                val syncLock = states.syncLock
                // syncLock is taken before the try, so every path below that gives up on syncing
                // must also unlock it.
                syncLock.lock()
                val actions: Array<SyncAction>? = try {
                    // syncing is set while syncLock is held, and is cleared only right before
                    // syncLock is released.
                    states.syncing = true
                    val lock = states.lock
                    // The inner lock guards dirty, counts and observed only while the actions are
                    // computed. It is released in the finally before the transaction starts.
                    lock.lock()
                    try {
                        // When no count has changed since the last sync, dirty is false and there
                        // is nothing to do.
                        if (states.dirty) {
                            // dirty is cleared before the actions are computed, under the same
                            // lock that protects the counts.
                            states.dirty = false
                            val length = states.counts.size
                            var changed = false
                            // A count above zero means the table is observed. Only tables whose
                            // flag differs are flipped and marked ADD or REMOVE. For example,
                            // counts [2, 0, 1] with flags [false, false, true] give [ADD, NO_OP,
                            // NO_OP], and the flags become [true, false, true].
                            val computed = Array(length) { index ->
                                val observed = states.counts[index] > 0L
                                val flags = states.observed
                                if (observed != flags[index]) {
                                    flags[index] = observed
                                    changed = true
                                    if (observed) SyncAction.ADD else SyncAction.REMOVE
                                } else {
                                    SyncAction.NO_OP
                                }
                            }
                            // If every entry is NO_OP, null is returned, so no transaction is
                            // opened.
                            if (changed) computed else null
                        } else {
                            null
                        }
                    } finally {
                        lock.unlock()
                    }
                } catch (e: Throwable) {
                    syncLock.unlock()
                    throw e
                }
                try {
                    if (actions != null && actions.isNotEmpty()) {
                        receiver = states
                        extra = syncLock
                        label = 2
                        val block = SyncBlock(actions, tracker, connection, null)
                        // The SyncBlock runs with the actions inside an IMMEDIATE transaction.
                        // label 2 and the saved states and lock let the resumed call finish the
                        // cleanup.
                        if (callSuspending { connection.withTransaction(TransactionMode.IMMEDIATE, block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // A failure while starting the transaction resets syncing and unlocks before
                    // it is rethrown.
                    states.syncing = false
                    syncLock.unlock()
                    throw e
                }
                states.syncing = false
                syncLock.unlock()
                return Unit
            }
            // Case 12 runs the block and completes the deferred with its outcome. A value becomes
            // success, and any throwable, whether thrown directly or delivered on resume, becomes
            // failure. The body itself then returns Unit without throwing.
            12 -> {
                val deferred: CompletableDeferred<Any?>
                val outcome: Result<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as CoroutineScope
                        deferred = extra as CompletableDeferred<Any?>
                        val block = value as Function2<Any?, Any?, Any?>
                        outcome = try {
                            // The deferred is saved before the block runs, because a suspended
                            // block resumes in the label 1 branch, which reads it back from
                            // receiver.
                            receiver = deferred
                            label = 1
                            val returned = block.invoke(scope, this)
                            if (returned === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            Result.success(returned)
                        } catch (e: Throwable) {
                            // Any throwable is caught here, cancellation included, so the deferred
                            // is completed with a failure instead of being left incomplete.
                            Result.failure(e)
                        }
                    }
                    1 -> {
                        deferred = receiver as CompletableDeferred<Any?>
                        outcome = try {
                            Result.success(result.getOrThrow())
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                    }
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // completeWith completes the deferred with success or failure depending on the
                // Result.
                deferred.completeWith(outcome)
                return Unit
            }
            // Case 13 runs the block and reports the outcome to the completer: a value through
            // set, a CancellationException by marking it cancelled, and any other throwable
            // through setException.
            13 -> {
                val completer = value as Completer
                // Whether this is the first entry is read before label is changed below.
                val started = label == 0
                // Only labels 0 and 1 are valid. Any other value gets the message and returns
                // null.
                if (label != 0 && label != 1) {
                    okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (started) {
                    result.getOrThrow()
                }
                try {
                    val produced = if (started) {
                        val scope = receiver as CoroutineScope
                        val block = extra as Function2<Any?, Any?, Any?>
                        label = 1
                        // label 1 is stored before the call, so a suspended block resumes in the
                        // path that unwraps the result.
                        val returned = block.invoke(scope, this)
                        if (returned === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        returned
                    } else {
                        result.getOrThrow()
                    }
                    completer.set(produced)
                } catch (e: CancellationException) {
                    // CancellationException is caught before Throwable. Without that order,
                    // cancellation would be reported through setException.
                    completer.cancelled = true
                    val future = completer.future
                    // cancel(true) is asked to interrupt. The completer's key, future and
                    // cancellationSignal are cleared only if the delegate actually accepts the
                    // cancellation.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.key = null
                        completer.future = null
                        completer.cancellationSignal = null
                    }
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return Unit
            }
            // Case 14 calls the scoped action with the scope and its argument, and finishes when
            // the action does.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as CoroutineScope
                        val action = extra as ScopedAction
                        val argument = value as ActionArgument
                        label = 1
                        if (action.invoke(scope, argument, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 15 runs a worker from the runner. Expedited work on API levels below 31 first
            // runs a ContextLambda on the runner's serial executor. The worker is then started,
            // and the body returns the result awaited through Runners.await.
            15 -> {
                val worker = extra as WorkerTask
                val runner = receiver as TaskRunner
                val spec = runner.spec
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val context = runner.context
                        val updater = value as ForegroundUpdater
                        val executors = runner.executors
                        label = 1
                        ForegroundTags.TAG
                        // The executor step runs only when both conditions hold; on API level 31
                        // and above, or for work that is not expedited, it is skipped.
                        val outcome: Any? = if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                            val executor = executors.serialExecutor
                            val block = ContextLambda(worker, spec, updater, context, null, 12) as suspend CoroutineScope.() -> Any?
                            val switched = callSuspending { withContext(executor.asCoroutineDispatcher(), block) }
                            // The value from withContext is discarded and replaced by Unit. Only
                            // the suspended marker is passed on.
                            if (switched !== COROUTINE_SUSPENDED) Unit else switched
                        } else {
                            Unit
                        }
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    // Label 2 is the resume after Runners.await, and its result is the result of
                    // the whole body.
                    2 -> return result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                WorkLogger.get().debug(Runners.TAG, "Starting work for " + spec.workerClassName)
                // start is called only after the optional executor step has finished, including
                // when that step suspended and resumed at label 1.
                val future = worker.start()
                label = 2
                // Whatever callSuspending returns, either the awaited result or
                // COROUTINE_SUSPENDED, is returned directly, since label 2 is already set.
                return callSuspending { Runners.await(future, worker) }
            }
            // Case 16 builds a storage summary. It loads transfer records through the database,
            // groups records and tasks by kind and group id, computes per-group totals, drops
            // empty groups, sorts the rest and adds up their bytes.
            16 -> {
                val tasks: List<TransferTask>
                val records: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        tasks = extra as List<TransferTask>
                        val dao = (value as TransferRepository).container.database.transferDao()
                        receiver = tasks
                        label = 1
                        // The task list is kept in receiver because the query may suspend and
                        // resume through label 1.
                        records = callSuspending { Queries.perform(dao.database, true, false, QueryBlock(3)) }
                        if (records === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        tasks = receiver as List<TransferTask>
                        records = result.getOrThrow()
                    }
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val rows = records as List<TransferRecord>
                val sizeOf = SizeOf.INSTANCE
                val bytesByKey = LinkedHashMap<GroupKey, Long>()
                val recordsByKey = LinkedHashMap<GroupKey, Int>()
                val filesByKey = LinkedHashMap<GroupKey, MutableSet<Any?>>()
                for (row in rows) {
                    // Records with the same kind and groupId fall into the same group.
                    val key = GroupKey(row.kind, row.groupId)
                    // The per-row size from SizeOf is clamped at zero before it is added. For
                    // example, rows sized 100 and -5 in one group give 100 bytes.
                    val bytes = (sizeOf.invoke(row.size) as Number).toLong().coerceAtLeast(0L)
                    bytesByKey[key] = bytesByKey.getOrDefault(key, 0L) + bytes
                    recordsByKey[key] = recordsByKey.getOrDefault(key, 0) + 1
                    // A set per group holds record file ids, so duplicate file ids count once.
                    filesByKey.getOrPut(key) { LinkedHashSet() }.add(row.fileId)
                }
                val tasksByKey = tasks.groupBy { GroupKey(it.kind, it.groupId) }
                // The key set is the union of keys from records and tasks, so a group that has
                // tasks but no records still gets a summary.
                val keys = (bytesByKey.keys + tasksByKey.keys + filesByKey.keys).toSet()
                val groups = keys.map { key ->
                    val grouped = tasksByKey[key] ?: emptyList()
                    // fileIds joins the group's task file ids and record file ids without
                    // duplicates. For example, records for f1 and a task for f2 give a file count
                    // of 2.
                    val fileIds = (grouped.map { it.fileId } + (filesByKey[key] ?: emptySet())).distinct()
                    // Counts distinct file ids among COMPLETE tasks, so two completed tasks for
                    // the same file count once.
                    val completed = grouped
                        .filter { it.state == TransferState.COMPLETE }
                        .map { it.fileId }
                        .distinct()
                        .size
                    // QUEUED, RUNNING and PAUSED tasks count as active, again by distinct file id.
                    val active = grouped
                        .filter {
                            it.state == TransferState.QUEUED ||
                                it.state == TransferState.RUNNING ||
                                it.state == TransferState.PAUSED
                        }
                        .map { it.fileId }
                        .distinct()
                        .size
                    GroupSummary(
                        key.kind,
                        key.groupId,
                        bytesByKey.getOrDefault(key, 0L),
                        fileIds.size,
                        completed,
                        active,
                        recordsByKey.getOrDefault(key, 0)
                    )
                }
                // A group survives only if it has bytes or files. A group with only zero-size
                // records and no file ids is dropped.
                val nonEmpty = groups.filter { it.bytes > 0L || it.fileCount > 0 }
                val sorted = nonEmpty.sortedWith(ComparatorChain(6, ComparatorChain(5, androidx.recyclerview.widget.l(15))))
                // The total is summed from the filtered groups only, so dropped groups add
                // nothing.
                var total = 0L
                for (group in sorted) {
                    total += group.bytes
                }
                return StorageSummary(total, sorted)
            }
            // Case 17 watches the conditions that apply to the task spec. It merges their flows
            // for the spec's requirements and passes each new value to a Handler bound to the
            // listener and spec.
            17 -> {
                val spec = extra as TaskSpec
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val holder = receiver as Holder
                        val conditions = holder.content as List<Condition>
                        // Conditions for which appliesTo returns false are left out before any
                        // flow is created.
                        val matching = conditions.filter { it.appliesTo(spec) }
                        val flows = matching.map { it.observe(spec.requirements) }.toList().toTypedArray()
                        // distinctUntilChanged drops consecutive equal values, so the handler sees
                        // only changes.
                        val flow = MergedFlow(flows).distinctUntilChanged()
                        val handler = Handler(2, value as ChangeListener, spec)
                        label = 1
                        if (callSuspending { flow.collect(handler) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 18 asks the viewport to bring some bounds into view. It returns at once when
            // the bounds are null or already fully visible. Otherwise it suspends until the queued
            // request is resumed or cancelled.
            18 -> {
                val requester = receiver as RevealRequester
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewport = requester.viewport
                        // The provider is invoked again each time the bounds are needed, so the
                        // bounds may change between checks.
                        val provider = BoundsProvider(requester, extra as NodeCoordinates, value as BoundsSource)
                        label = 1
                        val bounds = provider.invoke() as Box?
                        val outcome: Any? = if (bounds != null && !viewport.isFullyVisible(bounds)) {
                            callSuspending {
                                suspendCancellableCoroutine<Unit> { continuation ->
                                    val request = ViewRequest(provider, continuation)
                                    // The queue is the content of the viewport's request holder.
                                    // New requests are inserted into it rather than always
                                    // appended.
                                    val requests = viewport.requests
                                    val queue = requests.content as ItemVector
                                    val current = provider.invoke() as Box?
                                    if (current == null) {
                                        // If the bounds have become null since the first check,
                                        // the request is resumed at once and never queued.
                                        continuation.resumeWith(Result.success(Unit))
                                    } else {
                                        // The cancellation callback is registered only for a
                                        // request that is about to be queued.
                                        continuation.invokeOnCancellation(BoundCallback(0, requests, request))
                                        // The scan runs from the newest entry at the end back to
                                        // the first. If the queue is empty, first is greater than
                                        // last and the loop is skipped.
                                        val range = 0 until queue.size
                                        val first = range.first
                                        var last = range.last
                                        // Insert after the newest request that already contains these bounds
                                        run inserted@{
                                            if (first <= last) {
                                                while (true) {
                                                    // Entries whose bounds are now null are ignored by
                                                    // the scan.
                                                    val other = (queue.items[last] as ViewRequest).bounds.invoke() as Box?
                                                    if (other != null) {
                                                        val overlap = current.intersect(other)
                                                        // The intersection equals the new bounds only when
                                                        // the existing bounds contain them completely.
                                                        if (overlap == current) {
                                                            queue.add(last + 1, request)
                                                            return@inserted
                                                        }
                                                        if (overlap != other) {
                                                            val cause = CancellationException(
                                                                "bringIntoView call interrupted by a newer, non-overlapping call"
                                                            )
                                                            var index = queue.size - 1
                                                            if (index <= last) {
                                                                while (true) {
                                                                    (queue.items[last] as ViewRequest).continuation.cancel(cause)
                                                                    if (index == last) break
                                                                    index++
                                                                }
                                                            }
                                                        }
                                                    }
                                                    if (last == first) break
                                                    last--
                                                }
                                            }
                                            // With no containing entry found, the new request goes
                                            // to the front of the queue.
                                            queue.add(0, request)
                                        }
                                        // An animation is launched only if none is running, so
                                        // adding to an active queue does not start a second one.
                                        if (!viewport.isAnimating) {
                                            viewport.launchAnimation(0L)
                                        }
                                    }
                                }
                            }
                        } else {
                            Unit
                        }
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 19 runs an IoLambda for the uploader, request and name on Dispatchers.IO. The
            // body returns whatever withContext returns, or on resume the result it was given.
            19 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The uploader is taken from the locator's components when the body
                        // starts, not when the instance is built.
                        val uploader = (receiver as Locator).components.uploader
                        val request = extra as UploadRequest
                        val name = value as String
                        label = 1
                        Uploader.counter
                        val block = IoLambda(uploader, request, name, null, 18) as suspend CoroutineScope.() -> Any?
                        callSuspending { withContext(Dispatchers.IO, block) }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Case 20 never suspends. Unless the extra observable holds true, it sets the value
            // observable to the screen position clamped to the range 0 to label. For example, with
            // label 9, position 12 gives 9.0 and position -3 gives 0.0. coerceIn throws if label
            // is negative.
            20 -> {
                result.getOrThrow()
                if (!((extra as ObservableValue).value as Boolean)) {
                    (value as ObservableValue).value = (receiver as ScreenState).position.coerceIn(0, label).toFloat()
                }
                return Unit
            }
            // Case 21 runs a press session: the optional onStart, then the action, then the
            // optional onEnd. onEnd also runs when onStart or the action fails, and the failure is
            // then rethrown.
            21 -> {
                val session = extra as PressSession
                val stage = label
                when (stage) {
                    0 -> result.getOrThrow()
                    // For labels 1 and 2 the result is unwrapped inside the try below, so a
                    // failure delivered on resume also runs onEnd.
                    1, 2 -> {}
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    // Label 4 is the resume after onEnd on the failure path. If onEnd itself
                    // failed, getOrThrow throws that error instead of the saved one.
                    4 -> {
                        val failure = receiver as Throwable
                        result.getOrThrow()
                        throw failure
                    }
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // Only the first entry runs onStart. A resume at label 1 goes straight to the
                    // action, and one at label 2 skips it.
                    if (stage == 0) {
                        val onStart = session.onStart
                        if (onStart != null) {
                            label = 1
                            if (onStart.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    // Label 2 means the action has already completed, so it is not run again.
                    if (stage != 2) {
                        val action = value as PressAction
                        label = 2
                        if (callSuspending { action.run(session) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } catch (failure: Throwable) {
                    // The failure is saved in receiver before onEnd runs, so the label 4 branch
                    // can rethrow it after onEnd resumes.
                    val onEnd = session.onEnd
                    if (onEnd != null) {
                        receiver = failure
                        label = 4
                        if (onEnd.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    throw failure
                }
                // On success onEnd runs with label 3, and resuming there only unwraps its result.
                val onEnd = session.onEnd
                if (onEnd != null) {
                    label = 3
                    if (onEnd.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Case 22 forwards every value of the flow into the producer target. With an empty
            // context it collects directly through a Forwarder; with any other context it runs a
            // FlowLambda under withContext.
            22 -> {
                val target = value as ProducerTarget
                val flow = extra as Flow<Any?>
                val context = receiver as CoroutineContext
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The context is compared with EmptyCoroutineContext by equality, so only
                        // an empty context skips the switch.
                        if (context == EmptyCoroutineContext) {
                            val forwarder = Forwarder(target, 0)
                            label = 1
                            if (callSuspending { flow.collect(forwarder) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            val block = FlowLambda(flow, target, null, 28) as suspend CoroutineScope.() -> Any?
                            label = 2
                            if (callSuspending { withContext(context, block) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    // Both resume points only unwrap the result, so the two labels differ only in
                    // which path led to the suspension.
                    1, 2 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            23 -> return drainChannel(result)
            24 -> return clearNoticeLater(result)
            // Case 25 observes Selector reads over the interaction state and collects them with a
            // StateForwarder. The forwarder is bound to the target, the interactions and the value
            // observable.
            25 -> {
                val interactions = extra as InteractionState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = receiver as ProducerTarget
                        val flow = Snapshots.observe(Selector(16, interactions))
                        val forwarder = StateForwarder(target, interactions, value as ObservableValue, 1)
                        label = 1
                        if (callSuspending { flow.collect(forwarder) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Case 26 emits the release through the emitter and then disposes the stored handle,
            // if there is one.
            26 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val emitter = receiver as Emitter
                        val release = extra as Release
                        label = 1
                        if (callSuspending { emitter.emit(release) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // A failed emit is thrown here, before the dispose step is reached.
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (value as DisposableHandle?)?.dispose()
                return Unit
            }
            // Case 27 works like case 26 but emits the cancel event instead of the release.
            27 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val emitter = receiver as Emitter
                        val cancel = extra as Cancel
                        label = 1
                        if (callSuspending { emitter.emit(cancel) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (value as DisposableHandle?)?.dispose()
                return Unit
            }
            28 -> return observeInteractions(result)
            else -> {
                // Case 29 and every higher index run this branch. It registers a listener for the
                // activity with the tracker's backend, then keeps the producer open with
                // awaitClose.
                val tracker = extra as InfoTracker
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as ProducerScope<Any?>
                        // The listener is built from the producer scope, and the same listener is
                        // handed to CloseAction.
                        val listener = androidx.fragment.app.j0_2(4, scope)
                        (tracker.backend as Backend).register(value as Activity, DirectRunner(0), listener)
                        val onClose = CloseAction(19, tracker, listener)
                        label = 1
                        // awaitClose suspends until the producer channel is closed or the scope is
                        // cancelled, then runs the CloseAction built with the tracker and the
                        // listener.
                        if (callSuspending { scope.awaitClose(onClose) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
