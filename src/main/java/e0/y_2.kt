/*
 * Keeps a single instance, a, behind a private constructor; the companion's a(scope) returns the
 * weighted() modifier of the scope passed in.
 */
package e0

import androidx.compose.ui.Modifier
import app.layout.BoxScope

/**
 * ColumnScopeInstance under its obfuscated name (app.layout.BoxScope is its other name): [a] the
 * instance a Column's content gets, a(scope) Modifier.weight(1f) on the empty modifier.
 */
class y_2 private constructor() : BoxScope() {
    companion object {
        @JvmField val a = y_2()
        @JvmStatic fun a(scope: y_2): Modifier = scope.weighted()
    }
}
