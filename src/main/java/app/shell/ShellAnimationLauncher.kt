/*
 * Moves a tab indicator to the selected tab while a second value stretches out and springs back.
 * Both run as child coroutines in parallel, and the call returns only when both finish.
 */
package app.shell

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchShellAnimations(
    mediaSize: Float,
    tab: Int,
    mediaState: Animatable<Float, AnimationVector1D>,
    maxValue: Float,
    offsetState: Animatable<Float, AnimationVector1D>,
) {
    val targetValue = mediaSize * tab
    // Example: mediaSize 100, tab 2 and indicator at 0 give target 200 and delta 84, capped at
    // maxValue.
    val offsetDelta = (abs(targetValue - mediaState.value) * 0.42f)
        .coerceIn(0f, maxValue)
    val indicatorAnimation = launch {
        mediaState.animateTo(
            targetValue = targetValue,
            animationSpec = spring(dampingRatio = 0.50f, stiffness = 400f),
        )
    }
    val liquidAnimation = launch {
        // A zero delta means the indicator is already at its target, so the stretch step is
        // skipped.
        if (offsetDelta > 0f) {
            offsetState.animateTo(
                targetValue = offsetDelta,
                animationSpec = tween(durationMillis = 90),
            )
        }
        // This step always runs, so the value ends at 0 even if the indicator did not move.
        offsetState.animateTo(
            targetValue = 0f,
            animationSpec = spring(dampingRatio = 0.50f, stiffness = 1500f),
        )
    }
    joinAll(indicatorAnimation, liquidAnimation)
}
