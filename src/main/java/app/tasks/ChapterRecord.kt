/*
 * Runs many suspend blocks as one hand-written state machine: kind picks the block and label holds
 * the object it works on. Callers reach a block through invoke, which calls create to build a
 * fresh record with the same kind and label, bound to the caller's continuation, and then runs its
 * invokeSuspend. Inside invokeSuspend, state 0 means first entry and 1 or 2 means a resume after a
 * suspension point. Each branch sets state before it suspends, so the next resume continues after
 * that call. Most branches make one suspending call and return Unit, while kinds 0 and 13 loop
 * over frame waits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tasks

import android.widget.Magnifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.actions.FrameAction
import app.anim.AnimSpecs
import app.anim.AnimValue
import app.anim.Animations
import app.anim.SpringParams
import app.blocks.EffectBlock
import app.callbacks.ValueListener
import app.collections.IntBag
import app.core.FrameClockLookup
import app.core.FrameListener
import app.effects.EffectHolder
import app.events.EventFrameCallback
import app.events.EventSource
import app.focus.FocusRequests
import app.input.InputCollector
import app.input.InputObserver
import app.loading.Loader
import app.magnify.MagnifierHandle
import app.modifier.LocalReader
import app.nodes.FocusTarget
import app.nodes.MagnifierNode
import app.nodes.PressNode
import app.platform.Locals
import app.platform.ViewSettings
import app.pointer.PointerNode
import app.saving.StateSaver
import app.scroll.ScrollController
import app.sheet.SheetState
import app.work.WorkHolder
import app.work.WorkQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body shared by several suspend blocks; [kind] selects which block runs
 * and [label] holds the object that block works on.
 */
class ChapterRecord : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first run, and 1 or 2 after the branch suspended at the matching
     * call. Any other nonzero value sends invokeSuspend down its invalid-resume path, which
     * returns null.
     */
    @JvmField
    var state: Int = 0

    /**
     * Values 0 to 13 select specific blocks. Every other value runs label as a wrapped suspend
     * lambda; the first constructor uses 14 for this.
     */
    @JvmField
    val kind: Int

    /**
     * Input object of the block. For kind 0 it holds the coroutine scope, and it is rewritten
     * before each frame wait so the resume path can read the scope back.
     */
    @JvmField
    var label: Any? = null

    /**
     * Wraps another suspend lambda so it runs through the else branches, with the lambda kept in
     * label.
     */
    constructor(function: Function1<*, *>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 14
        label = function as SuspendLambda
    }

    /**
     * Used by create for kinds 1 to 13. label must have the type that kind's branch casts it to,
     * or the cast throws ClassCastException.
     */
    constructor(label: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.label = label
    }

    /**
     * Leaves label null; for kind 0, create fills it with the scope right after construction.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 0
    }

    /**
     * Gives each invocation its own record starting at state 0, so concurrent runs never share
     * resume state. Only kind 0 uses value (the scope); every other kind copies this record's
     * label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> {
                // Example: invoke(scope, cont) on a kind 0 record yields a new record whose label
                // is that scope and whose state is 0.
                val record = ChapterRecord(2, continuation)
                record.label = value
                record
            }
            // Kinds 1 to 13 copy this record's label into the new record, and the cast checks its
            // type before the block ever runs.
            1 -> ChapterRecord(label as WorkHolder, continuation, 1)
            2 -> ChapterRecord(label as WorkQueue, continuation, 2)
            3 -> ChapterRecord(label as CompletableDeferred<*>, continuation, 3)
            4 -> ChapterRecord(label as EventSource, continuation, 4)
            5 -> ChapterRecord(label as SheetState, continuation, 5)
            6 -> ChapterRecord(label as Loader, continuation, 6)
            7 -> ChapterRecord(label as EffectHolder, continuation, 7)
            8 -> ChapterRecord(label as InputObserver, continuation, 8)
            9 -> ChapterRecord(label as PointerNode, continuation, 9)
            10 -> ChapterRecord(label as ScrollController, continuation, 10)
            11 -> ChapterRecord(label as PressNode, continuation, 11)
            12 -> ChapterRecord(label as FocusTarget, continuation, 12)
            13 -> ChapterRecord(label as MagnifierNode, continuation, 13)
            else -> ChapterRecord(label as SuspendLambda as Function1<*, *>, continuation)
        } as Continuation<Unit>
    }

    /**
     * p1 must be the coroutine scope and p2 the caller's continuation. The result is either the
     * block's value or COROUTINE_SUSPENDED, which tells the caller the block will finish later.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (kind) {
            // Every kind takes the same path: build a fresh record, then start it with a
            // successful Unit result.
            0 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            2 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            3 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            4 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            5 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            6 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            7 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            8 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            9 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            10 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            11 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            12 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            13 -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as ChapterRecord).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Called on the first run and on every resume with the outcome of the last suspension.
     * throwOnFailure rethrows a failed outcome, so an exception from the awaited call leaves the
     * block at that point.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val scope: CoroutineScope
                // On resume from state 1 the scope is read back from label, since it is the only
                // value the loop keeps across a frame wait.
                if (state != 0) {
                    if (state != 1) {
                        // Any state other than 0 or 1 is an invalid resume; after this call the
                        // block returns null.
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = label as CoroutineScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = label as CoroutineScope
                }
                // Runs the frame task on every frame while the scope stays active.
                while (true) {
                    // The only normal exit: once the scope's job is no longer active, the block
                    // returns Unit instead of waiting for another frame.
                    if (!scope.coroutineContext.isActive) {
                        return Unit
                    }
                    val task = FrameTask(2)
                    // label and state are set before suspending so that the resume path above can
                    // restore the scope and rejoin this loop.
                    label = scope
                    state = 1
                    val clock = FrameClockLookup.clockFor(context)
                    // If the frame wait finishes without suspending, the loop goes straight on to
                    // the next frame. Otherwise the resume comes back through state 1.
                    if ((suspend { clock.awaitFrame(task) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Single-step pattern shared by most kinds: state 0 makes one suspending call, and a
            // resume in state 1 only checks the result. Both paths end with Unit, so the call's
            // own return value is dropped.
            1 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val holder = label as WorkHolder
                    state = 1
                    if ((suspend { holder.job.perform() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            2 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val queue = label as WorkQueue
                    state = 1
                    // The block finishes only after drain returns, either directly or through a
                    // later resume.
                    if ((suspend { queue.drain() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Unlike the other single-step kinds, this branch returns the awaited value rather
            // than Unit. On resume, getOrThrow yields the deferred's result or rethrows its
            // failure.
            3 -> {
                if (state != 0) {
                    if (state == 1) {
                        result.throwOnFailure()
                        return result.getOrThrow()
                    }
                    okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                result.throwOnFailure()
                val deferred: Deferred<*> = label as CompletableDeferred<*>
                state = 1
                // The call's return is passed straight up: either COROUTINE_SUSPENDED, or the
                // value of a deferred that had already completed.
                return (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(this)
            }

            4 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val source = label as EventSource
                    // Waits for exactly one frame and hands it to a callback built from the event
                    // source; the block ends after that frame.
                    val callback = EventFrameCallback(source)
                    state = 1
                    val clock = FrameClockLookup.clockFor(context)
                    if ((suspend { clock.awaitFrame(callback) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            5 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val offset: AnimValue = (label as SheetState).offset
                    // Springs the sheet offset to 0, with stiffness 400 and threshold 0.5 passed
                    // to the spring spec.
                    val targetValue = 0f
                    val spec: SpringParams = AnimSpecs.springOf(stiffness = 400f, threshold = 0.5f)
                    state = 1
                    // If the animation call fails, the resume carries that failure and
                    // throwOnFailure rethrows it, so the block does not return Unit.
                    if ((suspend { Animations.animateTo(offset, targetValue, spec, true, ValueListener(5)) })
                            .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            6 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val loader = label as Loader
                    state = 1
                    // Runs the loader once; its result is dropped and the block returns Unit.
                    if ((suspend { loader.load() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            7 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val holder = label as EffectHolder
                    state = 1
                    // Runs the effect block inside coroutineScope, so this block completes only
                    // after every child coroutine the effect launches has finished.
                    val block = EffectBlock(holder, null) as suspend CoroutineScope.() -> Unit
                    if ((suspend { coroutineScope(block) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            8 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val observer = label as InputObserver
                    state = 1
                    // A new bag is made on each run and passed only to this collector, so it
                    // starts empty every time the block starts.
                    val seen = IntBag()
                    // The block stays suspended for as long as collect runs, and finishes with
                    // Unit once collection returns.
                    if ((suspend { observer.source.events.collect(InputCollector(seen, observer)) })
                            .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            9 -> {
                // The node is cast before the state check. This branch suspends with state 2, and
                // a resume in state 1 or 2 only checks the result before returning Unit.
                val node = label as PointerNode
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val handler: PointerInputEventHandler = node.handler
                    state = 2
                    // Calls node.invoke with the node's pointer handler as the implicit receiver.
                    if ((suspend { with(handler) { node.invoke() } }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            10 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val controller = label as ScrollController
                    state = 1
                    val saver: StateSaver = ScrollController.SAVER
                    // The block ends once the scroll call to position 0 returns.
                    if ((suspend { controller.scrollTo(0, 0) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            11 -> {
                // The node is read before the state check because both the first run and the
                // resume path need it to reach onLongPress.
                val node = label as PressNode
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Waits for the long-press timeout before firing the callback.
                    val timeout = (LocalReader.read(node, Locals.viewSettings) as ViewSettings).longPressTimeout()
                    state = 1
                    if ((suspend { delay(timeout) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // This point is reached when the delay returns without suspending or on a
                // successful resume. A failed resume throws at throwOnFailure, so the callback is
                // skipped.
                val function: (() -> Any?)? = node.onLongPress
                // A null onLongPress simply ends the block without a callback.
                if (function != null) {
                    function.invoke()
                }
                return Unit
            }

            12 -> {
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val target = label as FocusTarget
                    state = 1
                    // Requests focus for the target, with null as the second argument, and ends
                    // once that call returns.
                    if ((suspend { FocusRequests.request(target, null) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            13 -> {
                // Two resume points: state 1 follows a wait on the update channel, and state 2
                // follows a frame wait. The setup block handles first entry and both resumes, then
                // falls into the refresh loop.
                val node = label as MagnifierNode
                run setup@{
                    if (state != 0) {
                        if (state == 1) {
                            result.throwOnFailure()
                            return@setup
                        }
                        // A resume from a frame wait (state 2) performs the refresh that the loop
                        // does after a frame, then waits for the next update below.
                        if (state != 2) {
                            okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        result.throwOnFailure()
                        val handle: MagnifierHandle? = node.handle
                        if (handle != null) {
                            (handle.platformMagnifier as Magnifier).update()
                        }
                    } else {
                        result.throwOnFailure()
                    }
                    // On first entry, or after a frame refresh, the block waits for the next
                    // update signal if a channel exists. A null channel goes straight to the loop.
                    val channel: ReceiveChannel<*>? = node.updates
                    if (channel != null) {
                        state = 1
                        if ((suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Refreshes the magnifier on the next frame after every update signal.
                while (true) {
                    // Without a handle there is nothing to refresh, so only the update channel is
                    // awaited; with no channel either, the frame is still awaited.
                    if (node.handle != null || node.updates == null) {
                        // Example: with both a handle and a channel, each pass waits one frame
                        // (state 2), refreshes the platform magnifier, then waits for the next
                        // signal (state 1).
                        val action = FrameAction(11)
                        state = 2
                        val clock = FrameClockLookup.clockFor(context)
                        if ((suspend { clock.awaitFrame(FrameListener(0, action)) })
                                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                        ) {
                            // A suspended frame wait leaves the loop, and the block reports
                            // suspension. The resume re-enters through state 2 in the setup block.
                            break
                        }
                        val handle: MagnifierHandle? = node.handle
                        if (handle != null) {
                            (handle.platformMagnifier as Magnifier).update()
                        }
                    }
                    // With no channel the loop never pauses between frames, so every frame
                    // triggers a refresh while a handle exists.
                    val channel: ReceiveChannel<*>? = node.updates
                    if (channel != null) {
                        state = 1
                        // A suspended receive also leaves the loop; the resume comes back through
                        // state 1 and enters the loop again.
                        if ((suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            break
                        }
                    }
                }
                // Every exit from the loop is a suspension, so this block never returns a value.
                // It stops only when a resume carries a failure or a call throws.
                return COROUTINE_SUSPENDED
            }

            else -> {
                // Kind 14 and any other value run the wrapped suspend lambda from label, with this
                // record as its continuation. When the lambda completes, it resumes here in state
                // 1 and the block returns Unit.
                if (state != 0) {
                    if (state != 1) {
                        okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val block = label as SuspendLambda
                    state = 1
                    // The lambda is called in its continuation-taking form. Its own result is
                    // dropped unless it is COROUTINE_SUSPENDED.
                    if ((block as (Continuation<Any?>) -> Any?).invoke(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
