/*
 * Wraps a target as a one-argument function: each call casts it to MutableState and writes the
 * argument into its value.
 */
package a0

import androidx.compose.runtime.MutableState

/**
 * An R8 lambda group under its obfuscated name: kind 21 (the Sources header's query) stores its argument in the state;
 * the other kinds' callers are out of the build.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class a1(private val target: Any?, kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (target as MutableState<Any?>).value = value
    }
}
