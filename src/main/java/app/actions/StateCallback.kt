/*
 * Reads both states when invoked, not when built, and passes them in order to onComplete; invoke
 * ignores kind.
 */
package app.actions

import androidx.compose.runtime.MutableState

/**
 * The onboarding card's finish (kind 20): hands the chosen library mode and theme, read from
 * their states when it runs, to [onComplete].
 */
class StateCallback(
    private val onComplete: (Any?, Any?) -> Any?,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onComplete(first.value, second.value)
    }
}
