/*
 * Lets Java call the column-scoped AnimatedVisibility. It enters the given ColumnScope with
 * with(), so the column overload is chosen, replaces each null argument with a default, and
 * forwards the call; content runs inside the animated scope.
 */
package animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * ColumnScope.AnimatedVisibility under the name Java calls it by, with its composer: the column's scope, visible,
 * then modifier, enter, exit and label (null: the column's defaults, fade and expand/shrink vertically).
 */
object VisibilityKt {
    @Composable @JvmStatic
    fun animatedVisibility(
        scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: @Composable AnimatedVisibilityScope.() -> Any?,
    ) {
        // The ColumnScope receiver is what makes the call resolve to the column overload of
        // AnimatedVisibility.
        with(scope) {
            // The slot lambda only invokes content and drops whatever it returns.
            AnimatedVisibility(
                visible, modifier ?: Modifier, enter ?: (fadeIn() + expandVertically()), exit ?: (fadeOut() + shrinkVertically()),
                label ?: "AnimatedVisibility",
            ) { content() }
        }
    }
}
