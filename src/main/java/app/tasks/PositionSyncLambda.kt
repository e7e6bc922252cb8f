/*
 * Drives scrolling from drag samples: each pass turns the current sample's offset into a delta on
 * the logic's axis, scrolls the receiver, and returns once that sample is final. Otherwise it
 * awaits the next sample, records it in the tracker's axis samplers and merges one already-queued
 * sample, keeping the latest in the shared Ref.
 */
package app.tasks

import app.sampling.AxisSampler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class PositionSyncLambda(
    val input: SyncPositionChannel,
    val channel: MotionLogic,
    val state: Ref.ObjectRef<DragSample>,
) : suspend (ScrollReceiver) -> Unit {
    override suspend fun invoke(receiver: ScrollReceiver) {
        while (true) {
            val delta = channel.axisValue(channel.orient(state.element.offset))
            val motion = input.motion
            // The value returned by scrollBy, not the requested delta, is what gets oriented and
            // dispatched.
            motion.dispatch(motion.orient(receiver.scrollBy(1, motion.constrain(motion.toOffset(delta)))))
            // The final check comes after the scroll, so a final sample's delta is still applied
            // before returning.
            if (state.element.isFinal) {
                return
            }
            state.element = coroutineScope(AwaitSampleLambda(input.events, null))
            val sample = state.element
            val tracker = input.tracker
            val time = sample.timeMillis
            val offset = sample.offset
            // The offset packs x in the high and y in the low 32 bits
            (tracker.horizontal as AxisSampler).addSample(Float.fromBits((offset shr 32).toInt()), time)
            (tracker.vertical as AxisSampler).addSample(Float.fromBits((offset and 0xffffffffL).toInt()), time)
            // At most one queued sample is drained per pass; it is recorded in the tracker too, so
            // both samples are sampled before they are merged.
            val pending = SyncPositionChannel.pollNext(input.events)
            if (pending != null) {
                val pendingTracker = input.tracker
                val pendingTime = pending.timeMillis
                val pendingOffset = pending.offset
                (pendingTracker.horizontal as AxisSampler).addSample(
                    Float.fromBits((pendingOffset shr 32).toInt()),
                    pendingTime
                )
                (pendingTracker.vertical as AxisSampler).addSample(
                    Float.fromBits((pendingOffset and 0xffffffffL).toInt()),
                    pendingTime
                )
                state.element = state.element.merge(pending)
            }
        }
    }
}
