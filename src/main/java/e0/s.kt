/*
 * Gives a BoxScope that forwards to BoxScopeInstance, plus helpers that apply align or
 * matchParentSize to the empty Modifier. The private constructor leaves b as the only instance. f
 * is not composable, so it invokes insetsBody through ComposableLambda with the caller's composer.
 * It then takes back the e2_2 that insetsBody built from WindowInsets.navigationBars and wrote
 * into slot 0.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package e0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

private val insetsBody: @Composable (Array<Any?>) -> Unit = { out -> out[0] = e2_2(WindowInsets.navigationBars) }

/**
 * BoxScopeInstance under its obfuscated name ([b]), with R8's specialisations on the empty modifier:
 * e(alignment) and align(alignment) are Modifier.align(alignment), g() Modifier.matchParentSize(); f(composer) R8 moved here.
 */
class s private constructor(scope: BoxScope) : BoxScope by scope {
    fun e(alignment: Alignment): Modifier = Modifier.align(alignment)
    fun align(alignment: Alignment): Modifier = Modifier.align(alignment)
    fun g(): Modifier = Modifier.matchParentSize()

    companion object {
        @JvmField val b = s(BoxScopeInstance)

        /** WindowInsetsHolder.current() with the caller's composer (see [e2_2]). */
        @JvmStatic fun f(composer: Composer): e2_2 =
            arrayOfNulls<Any>(1).also { (insetsBody as ComposableLambda).invoke(it, composer, 0) }[0] as e2_2
    }
}
