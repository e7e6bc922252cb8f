// First-commit members of app.tasks.RenvonoTaskLambda that can't compile, kept out of the build (listed in
// left-out.txt). They are library-copy coroutine bodies over names no file declares: foundation's tap-gesture
// detector (GestureInputScope, PressScope, awaitGestures, awaitTapGesture) and a kotlinx.coroutines channel
// collector (ValueSink, app.state.ValueHolder). The built class keeps each reduced to a throw.
package app.tasks

import app.input.GestureInputScope
import app.state.ValueHolder
import app.ui.ValueSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds two suspend helpers that share no state: detectTaps loops over tap gestures, and collectOn
 * hands channel values to a sink.
 */
@Suppress("UNUSED") class RenvonoTaskLambda {
/**
 * coroutineScope keeps this call from returning until every child started by awaitTapGesture is
 * done; one PressScope is reused for all gestures.
 */
private suspend fun <P> detectTaps(
    input: GestureInputScope,
    onDoubleTap: (P) -> Unit,
    onLongPress: (P) -> Unit,
    onPress: suspend PressScope.(P) -> Unit,
    onTap: (P) -> Unit
) {
    coroutineScope {
        val pressScope = PressScope(input)
        // awaitGestures runs this block once per gesture; passing this@coroutineScope makes every
        // job that awaitTapGesture launches a child of the outer scope, which is what lets
        // coroutineScope wait for them.
        awaitGestures(input) {
            // One pass handles a single press, long press, tap or double tap.
            awaitTapGesture(this@coroutineScope, pressScope, onDoubleTap, onLongPress, onPress, onTap)
        }
    }
}

private suspend fun <T> Channel<T>.collectOn(
    scope: CoroutineScope,
    sink: ValueSink,
    first: ValueHolder,
    second: ValueHolder
){
    // Ends only when the channel is closed and drained.
    for (item in this) {
        // Skip ahead to the newest queued value, if one is waiting.
        val latest = tryReceive().getOrNull() ?: item
        // The loop does not wait for accept to finish before taking the next item.
        scope.launch {
            // Example: with a, b and c queued, the first pass receives a and sends b, and the next
            // receives c and sends c, so a is never accepted. first and second go unchanged to
            // every call.
            sink.accept(latest, first, second)
        }
    }
}
}
