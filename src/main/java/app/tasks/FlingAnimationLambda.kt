/*
 * Drives a scroll toward the target in offsetRef inside a ScrollScope and loops while the shared
 * flag stays true. Each round compares the target with the value in the AnimState held by steps. A
 * gap of at least threshold is closed by a jump of threshold plus a tween over the rest. A smaller
 * gap, or a ScrollOffset marked isLast, is scrolled directly. After each round the Boolean from
 * ScrollController.settle becomes the flag, and during a tween ScrollActionLambda kind 0 can set
 * the same flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import app.animation.AnimState
import app.animation.AnimationSpecs
import app.animation.Easings
import app.animation.FlowUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.throwOnFailure

class FlingAnimationLambda(
    val offsetRef: Ref.FloatRef,
    val steps: Ref.ObjectRef<Any?>,
    val stateRef: Ref.ObjectRef<Any?>,
    val threshold: Float,
    val controller: ScrollController,
    val step: Float,
    val metrics: ScrollMetrics,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    /**
     * loopFlag and settleFlag keep the loop and pending flags across suspension; duration keeps
     * the tween length for the settle call made after label 2.
     */
    var loopFlag: Ref.BooleanRef? = null
    var settleFlag: Ref.BooleanRef? = null
    var duration = 0
    var label = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = FlingAnimationLambda(offsetRef, steps, stateRef, threshold, controller, step, metrics, completion)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FlingAnimationLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val scope: ScrollScope
        lateinit var loop: Ref.BooleanRef
        lateinit var pending: Ref.BooleanRef
        var durationMillis = 0
        var outcome: Any? = null
        var resumePoint: Int
        // Labels 1 and 3 resume after a settle call and keep its result, and label 2 resumes after
        // the tween and restores durationMillis. They map to resumePoint 3, 2 and 1 respectively.
        when (label) {
            0 -> {
                result.throwOnFailure()
                scope = this.scope as ScrollScope
                loop = Ref.BooleanRef()
                loop.element = true
                resumePoint = 0
            }
            1 -> {
                pending = settleFlag!!
                loop = loopFlag!!
                scope = this.scope as ScrollScope
                result.throwOnFailure()
                outcome = result.getOrThrow()
                resumePoint = 3
            }
            2 -> {
                durationMillis = this.duration
                pending = loopFlag!!
                scope = this.scope as ScrollScope
                result.throwOnFailure()
                resumePoint = 1
            }
            3 -> {
                pending = settleFlag!!
                loop = loopFlag!!
                scope = this.scope as ScrollScope
                result.throwOnFailure()
                outcome = result.getOrThrow()
                resumePoint = 2
            }
            else -> {
                okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            val current: Ref.BooleanRef
            // resumePoint 0 starts a round and 1 follows a tween. 2 stores the result of the
            // shortened settle, and 3 stores the result of the settle with 50L before starting
            // again.
            when (resumePoint) {
                0 -> current = loop
                1 -> {
                    // If no frame callback raised the flag, settle gets 50L minus the tween
                    // length; for a durationMillis of 30 that passes 20.
                    if (!pending.element) {
                        this.scope = scope
                        loopFlag = pending
                        settleFlag = pending
                        label = 3
                        outcome = ScrollController.settle(
                            controller, stateRef, offsetRef, metrics, steps, 50L - durationMillis, this,
                        )
                        if (outcome === suspended) return suspended
                        loop = pending
                        resumePoint = 2
                        continue
                    }
                    current = pending
                }
                2 -> {
                    pending.element = outcome as Boolean
                    current = loop
                }
                else -> {
                    pending.element = outcome as Boolean
                    resumePoint = 0
                    continue
                }
            }
            // A false flag ends the loop. Otherwise it is cleared here, so the next round runs
            // only if settle or the frame callback sets it again.
            if (!current.element) {
                return Unit
            }
            current.element = false
            val delta = offsetRef.element - ((steps.element as AnimState).valueState.value as Number).toFloat()
            val isLast = (stateRef.element as ScrollOffset).isLast
            if (!isLast) {
                val absDelta = abs(delta)
                // Example with threshold 100, step 5 and delta 250. The view jumps by 100, the
                // AnimState is copied at the old value plus 100, and the remaining 150 gives a
                // tween of round(150 / 5) = 30, capped at 100.
                if (!(absDelta < threshold)) {
                    // Large jumps are split into animated steps of at most the threshold.
                    val stepDelta = sign(delta) * threshold
                    controller.scrollBy(scope, stepDelta)
                    val state = steps.element as AnimState
                    val updated = AnimationSpecs.copyState(
                        state, (state.valueState.value as Number).toFloat() + stepDelta, 0.0f, 30,
                    )
                    steps.element = updated
                    durationMillis = (abs(offsetRef.element - (updated.valueState.value as Number).toFloat()) / step)
                        .roundToInt().coerceAtMost(100)
                    val animation = steps.element as AnimState
                    val target = offsetRef.element
                    // The frame callback gets current as its flag, so a target that moves during
                    // the tween makes the loop run another round.
                    val onFrame = ScrollActionLambda(controller, stateRef, offsetRef, metrics, current, 0)
                    pending = current
                    this.scope = scope
                    loopFlag = pending
                    settleFlag = null
                    this.duration = durationMillis
                    label = 2
                    val lastValue = Ref.FloatRef()
                    lastValue.element = (animation.valueState.value as Number).toFloat()
                    val spec = AnimationSpecs.tweenSpec(durationMillis, 2, Easings.linear)
                    val block = AnimationStepBlock(0, lastValue, controller, scope, onFrame)
                    // Any non-suspended result becomes Unit, so after the tween the loop always
                    // continues at resumePoint 1.
                    var animated = FlowUtils.animateState(animation, target, spec, true, block, this)
                    if (animated !== COROUTINE_SUSPENDED) {
                        animated = Unit
                    }
                    if (animated === suspended) return suspended
                    resumePoint = 1
                    continue
                }
            }
            // Small gaps, and any gap once the offset isLast, are scrolled in one call with no
            // animation. settle then runs with 50L, and its Boolean becomes the loop flag.
            pending = current
            controller.scrollBy(scope, delta)
            this.scope = scope
            loopFlag = pending
            settleFlag = pending
            label = 1
            outcome = ScrollController.settle(controller, stateRef, offsetRef, metrics, steps, 50L, this)
            if (outcome === suspended) return suspended
            loop = pending
            resumePoint = 3
        }
    }
}
