@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package e0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * BoxScopeInstance under its obfuscated name ([b]), with R8's specialisations on the empty modifier:
 * e(alignment) is Modifier.align(alignment), g() Modifier.matchParentSize().
 */
class s private constructor(scope: BoxScope) : BoxScope by scope {
    fun e(alignment: Alignment): Modifier = Modifier.align(alignment)
    fun g(): Modifier = Modifier.matchParentSize()

    companion object {
        @JvmField val b = s(BoxScopeInstance)
    }
}
