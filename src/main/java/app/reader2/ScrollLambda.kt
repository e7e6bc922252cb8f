/*
 * Jumps the owning lazy list to item index kind plus amount at zero offset, ignoring the passed
 * scope.
 */
package app.reader2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ScrollLambda(
    private val owner: LazyListState,
    val kind: Int,
    val amount: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.scrollToItem(kind + amount, 0)
    }
}
