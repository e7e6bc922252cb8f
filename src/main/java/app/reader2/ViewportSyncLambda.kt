/*
 * Runs one pointer gesture over a reader viewport until every pointer lifts, and routes each event
 * down one of two paths. Single-finger drags at scale up to 1.01 that the bounds don't claim feed
 * a velocity tracker and, once mostly sideways past touch slop, get consumed so onFling can follow
 * release. Multi-touch events, or drags the bounds allow along the dominant axis, go to onStep and
 * are consumed. Local flags carry state between events, and release calls at most one of onEnd or
 * onFling.
 */
package app.reader2

import app.CursorUtil
import app.tasks.PointerUtil
import app.tasks.ScrollRunner
import b2.b_2
import b2.c
import b2.e
import b2.f
import input.pointer.Listener
import input.pointer.SelectionPhase
import input.pointer.previousUptime
import input.pointer.uptime
import ui.density.q_2
import tracking.PathTracker
import kotlin.coroutines.Continuation
import kotlin.math.abs

/**
 * Callbacks fire in a fixed order: onStart once before the first onStep, onStep on every pan-path
 * event, then at most one end callback after release.
 */
internal class ViewportSyncLambda(
    private val scaleProvider: () -> Float,
    private val velocityFn: (Float, Float, Float) -> PanBounds,
    private val mode: AxisMode,
    private val onStart: () -> Unit,
    private val onStep: (b_2, b_2, Float) -> Unit,
    private val onEnd: (q_2, Float, Float) -> Unit,
    private val onFling: (b_2, q_2, Float, Float) -> Unit,
) {
    /**
     * The Java handlers' form: the callbacks come as plain function objects (merged lambda groups), the gesture
     * lambda's continuation last, unused.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        scaleProvider: Function0<*>,
        velocityFn: Function3<*, *, *, *>,
        mode: AxisMode,
        onStart: Function0<*>,
        onStep: Function3<*, *, *, *>,
        onEnd: Function3<*, *, *, *>,
        onFling: Function4<*, *, *, *, *>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(
        scaleProvider as () -> Float,
        velocityFn as (Float, Float, Float) -> PanBounds,
        mode,
        onStart as () -> Unit,
        onStep as (b_2, b_2, Float) -> Unit,
        onEnd as (q_2, Float, Float) -> Unit,
        onFling as (b_2, q_2, Float, Float) -> Unit,
    )

    suspend operator fun invoke(scope: Listener) {
        // The primary tracker follows raw drag positions for onFling; the secondary follows
        // positions passed through applyScrollDirection for onEnd.
        val primaryVelocityTracker = PathTracker(11)
        val secondaryVelocityTracker = PathTracker(11)

        ScrollRunner.awaitFirstDown(scope, 2)
        // isPanStarted latches after onStart and never clears within the gesture, which also rules
        // out onFling at the end.
        var isPanStarted = false
        var isTrackingSecondaryPointer = false
        var isScrollBoostActive = false
        var isSecondaryVelocityTrackingActive = false
        var totalPanOffset = 0L

        while (true) {
            val event = scope.awaitEvent(SelectionPhase.Main)
            // The gesture ends on the first event with no pressed change; the end callbacks run
            // only after this break.
            if (event.changes.all { !it.pressed }) break

            val scale = scaleProvider()
            val touchCount = event.changes.count { it.pressed }
            val isMultiTouch = touchCount > 1

            val panRaw = PointerUtil.centroid(event, true)
            // 9205357640488583168L is the packed "unspecified" offset
            val pan = if (!b_2.c(panRaw, 9205357640488583168L)) {
                b_2.e(panRaw, PointerUtil.centroid(event, false))
            } else {
                0L
            }

            val b = scope.layout
            // The layout size packs its first dimension in the high 32 bits and its second in the
            // low 32 bits.
            val bounds = velocityFn(scale, (b.size shr 32).toInt().toFloat(), (b.size and 0xFFFFFFFFL).toInt().toFloat())
            // Exactly one pointer is pressed here, since the loop has not broken.
            val atEdge = bounds.canPan() && !isMultiTouch

            var syncBoth = false
            if (mode == AxisMode.Horizontal) {
                // Horizontal mode syncs only when the pan's first component is strictly larger in
                // magnitude; pan (4, 3) qualifies, (3, 3) does not.
                if (atEdge && bounds.horizontal > 0.5f &&
                    abs(Float.fromBits((pan shr 32).toInt())) > abs(Float.fromBits((pan and 0xFFFFFFFFL).toInt()))
                ) {
                    syncBoth = true
                }
            } else {
                // A tie goes to the horizontal test, so pan (3, 3) with only the vertical bound
                // above 0.5 does not sync.
                if (atEdge && (
                        (bounds.horizontal > 0.5f &&
                            abs(Float.fromBits((pan shr 32).toInt())) >= abs(Float.fromBits((pan and 0xFFFFFFFFL).toInt()))
                        ) ||
                            (bounds.vertical > 0.5f &&
                                abs(Float.fromBits((pan and 0xFFFFFFFFL).toInt())) > abs(Float.fromBits((pan shr 32).toInt()))
                                )
                        )
                ) {
                    syncBoth = true
                }
            }

            if (!isMultiTouch && !syncBoth) {
                // A larger scale wipes the drag state, so the drag must pass the slop test again
                // from zero.
                if (scale <= 1.01f) {
                    val drag = event.changes.firstOrNull { pointer -> pointer.pressed }
                    if (drag != null) {
                        // Seeding with the previous uptime and position gives the tracker two
                        // samples on the first tracked move.
                        if (!isTrackingSecondaryPointer) {
                            primaryVelocityTracker.reset()
                            primaryVelocityTracker.samples.add(drag.previousUptime, drag.previousPosition)
                            isTrackingSecondaryPointer = true
                        }
                        primaryVelocityTracker.samples.add(drag.uptime, drag.position)
                        totalPanOffset = b_2.f(totalPanOffset, pan)

                        // Boost latches once the total first component passes touch slop and 1.25
                        // times the second; with slop 8, (20, 10) passes since 20 > 12.5, but (20,
                        // 17) fails since 20 < 21.25.
                        if (!isScrollBoostActive) {
                            val totalX = abs(Float.fromBits((totalPanOffset shr 32).toInt()))
                            if (totalX > scope.viewConfiguration().touchSlop() &&
                                totalX > abs(Float.fromBits((totalPanOffset and 0xFFFFFFFFL).toInt())) * 1.25f
                            ) {
                                isScrollBoostActive = true
                            }
                        }

                        // Every change is consumed, not only the tracked pointer.
                        if (isScrollBoostActive) {
                            for (pointer in event.changes) {
                                pointer.consume()
                            }
                        }
                    }
                } else {
                    primaryVelocityTracker.reset()
                    isScrollBoostActive = false
                    totalPanOffset = 0L
                    isTrackingSecondaryPointer = false
                }
            } else {
                var rotationFactor = 1f
                if (isMultiTouch) {
                    val spanA = PointerUtil.centroidSize(event, true)
                    val spanB = PointerUtil.centroidSize(event, false)
                    // The factor stays 1 for single touch or when either size is zero, so the
                    // division never runs on a zero size.
                    if (spanA != 0f && spanB != 0f) {
                        rotationFactor = spanA / spanB
                    }
                }

                // Pan passes only while bounds allow it or a pan has started, so a started pan
                // keeps moving past the bounds.
                val correctedPan = when {
                    bounds.canPan() || isPanStarted -> {
                        when (mode) {
                            AxisMode.Horizontal -> {
                                // Clears the low 32 bits (0f has all-zero raw bits); pan (3, 5)
                                // becomes (3, 0).
                                pan and 0xFFFFFFFF00000000uL.toLong() or
                                    (0f.toRawBits().toLong() and 0xFFFFFFFFL)
                            }
                            else -> pan
                        }
                    }
                    else -> 0L
                }

                if (!isPanStarted) {
                    onStart()
                    isPanStarted = true
                }

                if (syncBoth) {
                    val drag = event.changes.firstOrNull { pointer -> pointer.pressed }
                    if (drag != null) {
                        // Seeded once per run of sync events; any pan-path event that isn't a sync
                        // event clears it.
                        if (!isSecondaryVelocityTrackingActive) {
                            secondaryVelocityTracker.reset()
                            secondaryVelocityTracker.samples.add(
                                drag.previousUptime,
                                applyScrollDirection(drag.previousPosition, mode),
                            )
                            isSecondaryVelocityTrackingActive = true
                        }
                        secondaryVelocityTracker.samples.add(
                            drag.uptime,
                            applyScrollDirection(drag.position, mode),
                        )
                    }
                } else {
                    secondaryVelocityTracker.reset()
                    isSecondaryVelocityTrackingActive = false
                }

                val centroid = PointerUtil.centroid(event, true)
                onStep(b_2(centroid), b_2(correctedPan), rotationFactor)

                for (pointer in event.changes) {
                    pointer.consume()
                }
            }
        }

        // Drag-path events leave the secondary flag alone, so onEnd needs the latest pan-path
        // event to have been a sync event.
        if (isPanStarted && isSecondaryVelocityTrackingActive) {
            var velocity = secondaryVelocityTracker.calculateVelocity(
                CursorUtil.packFloats(Float.MAX_VALUE, Float.MAX_VALUE),
            )
            // Horizontal mode keeps only the x component of the fling velocity
            if (mode == AxisMode.Horizontal) {
                velocity = CursorUtil.packFloats(q_2.b(velocity), 0f)
            }
            onEnd(
                q_2(velocity),
                (scope.layout.size shr 32).toInt().toFloat(),
                (scope.layout.size and 0xFFFFFFFFL).toInt().toFloat(),
            )
        } else if (!isPanStarted && isScrollBoostActive && isTrackingSecondaryPointer) {
            // Reached only for a drag that never entered the pan path, passed the boost test and
            // was tracked.
            onFling(
                b_2(totalPanOffset),
                q_2(
                    primaryVelocityTracker.calculateVelocity(
                        CursorUtil.packFloats(Float.MAX_VALUE, Float.MAX_VALUE),
                    )
                ),
                (scope.layout.size shr 32).toInt().toFloat(),
                (scope.layout.size and 0xFFFFFFFFL).toInt().toFloat(),
            )
        }
    }
}
