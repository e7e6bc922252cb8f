/*
 * Copies a BoxWithConstraintsScope's packed constraints and its maximum width and height, as dp
 * floats, at construction. b() and a() return those stored numbers, so they describe the scope as
 * it was when it was wrapped.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package e0

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.layout.BoxConstraintsScope

/**
 * BoxWithConstraintsScopeImpl under its obfuscated name (app.layout.BoxConstraintsScope, the real scope wrapped):
 * the field b is its packed constraints, b() maxWidth and a() maxHeight as dp floats.
 */
class u_2(scope: BoxWithConstraintsScope) : BoxConstraintsScope(scope) {
    @JvmField val b: Long = scope.constraints.value
    private val width = scope.maxWidth.value
    private val height = scope.maxHeight.value

    fun b(): Float = width
    fun a(): Float = height
}
