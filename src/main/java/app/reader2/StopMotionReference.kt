/*
 * Stops any running fling and scale jobs on the given motion state when it is called.
 */
package app.reader2

class StopMotionReference(private val motionState: ReaderMotionState) : () -> Unit {
    override fun invoke(): Unit {
        motionState.cancelJobs()
        return Unit
    }

}
