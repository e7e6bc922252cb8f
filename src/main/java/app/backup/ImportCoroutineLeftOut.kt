// First-commit members of app.backup.ImportCoroutine.kt that can't compile, kept out of the build (listed in
// left-out.txt). They are library copies: foundation's TextFieldScrollerPosition clamp needs ColumnLayout.maxOffset
// (app.core.ColumnLayout is the app's int state and has none), and CursorAnimationState's restart needs a job
// holder's job and execute (jobs.JobHolder is an empty stand-in; the real class is internal to foundation). The
// built file keeps both reduced to a throw.
package app.backup

import app.core.AnimatedFloat
import app.core.ColumnLayout
import jobs.JobHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Keeps the offset within 0..maxOffset of the layout.
fun clampOffset(offset: AnimatedFloat, layout: ColumnLayout): suspend CoroutineScope.() -> Unit = {
    offset.value = offset.value.coerceIn(0f, layout.maxOffset)
}

// Replaces the running job with a new one; false if another job was registered in the meantime.
suspend fun JobHolder.restart(): Boolean = coroutineScope {
    // The old job is detached before the new one launches, so no one else can cancel or join it
    // through the holder while it winds down.
    val previous = job.getAndSet(null)
    // next is a child of the coroutineScope, so a failure in cancelAndJoin or execute fails the
    // scope and restart throws it instead of returning.
    val next = launch {
        // The previous job is cancelled and awaited inside the new coroutine, so execute never
        // runs alongside it. The caller is not held up by the wait before the new job is
        // registered.
        previous?.cancelAndJoin()
        // If next is cancelled while still waiting on previous, cancelAndJoin throws
        // CancellationException and execute never runs; with no previous job the wait is skipped.
        execute()
    }
    // This runs straight after launch, but coroutineScope returns only once next completes. A
    // false result does not cancel next.
    job.compareAndSet(null, next)
}
