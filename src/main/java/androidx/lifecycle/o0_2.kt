/*
 * Exposes a ViewModel's viewModelScope to Java as a static call that returns that scope.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** viewModelScope under R8's name for its accessor (tasks.DispatchLambda launches its actions in it). */
object o0_2 {
    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
