/*
 * Draws material3 buttons and the scrollable tab row, and reads the theme's typography and colour
 * scheme, all through one composable, buttonBody. The branch is chosen by the integer in slot 0 of
 * an argument array. Each entry point packs its arguments and calls run, which invokes the body
 * with the caller's composer and hands back the same array. This is how p and o read the value the
 * body writes into slot 1. Slot layouts differ by kind, so an entry point's packing order and its
 * branch's indices must change together.
 */
package c1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * Wraps a content lambda held as Any into a RowScope block. The scope is passed as the lambda's
 * first argument, with the current composer and a changed value of 0.
 */
@Suppress("UNCHECKED_CAST")
private fun rowContent(content: Any?): @Composable RowScope.() -> Unit =
    { (content as ComposableLambda).invoke(this, currentComposer, 0) }

private val buttonBody: @Composable (Array<Any?>) -> Unit = { a ->
    @Suppress("UNCHECKED_CAST")
    when (a[0]) {
        // Kind 0 reads slot 4 as enabled and slot 3 as content. It uses the button defaults when
        // slot 5 or slot 6 is null.
        0 -> Button(a[1] as () -> Unit, a[2] as Modifier, a[4] as Boolean, (a[5] as androidx.compose.ui.graphics.Shape?) ?: androidx.compose.material3.ButtonDefaults.shape,
            contentPadding = (a[6] as androidx.compose.foundation.layout.PaddingValues?) ?: androidx.compose.material3.ButtonDefaults.ContentPadding, content = rowContent(a[3]))
        1 -> TextButton(a[1] as () -> Unit, a[2] as Modifier, content = rowContent(a[3]))
        2 -> IconButton(a[1] as () -> Unit, a[2] as Modifier) { (a[3] as Function2<Composer, Int, Any?>)(currentComposer, 0) }
        // Kind 4, like any unlisted kind, reaches the else branch, which stores the colour scheme
        // in slot 1.
        3 -> a[1] = MaterialTheme.typography
        // Colours arrive as packed Longs and are rebuilt as Color from their unsigned bits. Edge
        // padding is always zero in this branch.
        5 -> androidx.compose.material3.PrimaryScrollableTabRow(a[1] as Int, containerColor = androidx.compose.ui.graphics.Color((a[2] as Long).toULong()),
            contentColor = androidx.compose.ui.graphics.Color((a[3] as Long).toULong()), edgePadding = androidx.compose.ui.unit.Dp(0f)) {
            (a[4] as Function2<Composer, Int, Any?>)(currentComposer, 0)
        }
        else -> a[1] = MaterialTheme.colorScheme
    }
}

/**
 * R8-merged material3 statics under their obfuscated name, with the caller's composer: a Button, j the scrollable tab row,
 * l TextButton, g IconButton, p MaterialTheme.typography, o MaterialTheme.colorScheme. The
 * parameters R8 kept in between are left at their defaults (the callers pass them all as default; a's enabled, shape and
 * content padding are passed on when given);
 * changed is not passed on (0 = unknown).
 */
@Suppress("UNUSED_PARAMETER")
object d_2 {
    private fun run(args: Array<Any?>, composer: Composer): Array<Any?> =
        args.also { (buttonBody as ComposableLambda).invoke(it, composer, 0) }

    @JvmStatic fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        // enabled, shape and contentPadding as given unless their defaults bits (2, 3, 7) are set
        run(arrayOf(0, onClick, modifier ?: Modifier, content, defaults and 4 != 0 || enabled, if (defaults and 8 == 0) shape else null,
            if (defaults and 128 == 0) contentPadding else null), composer)
    }

    @JvmStatic fun l(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) { run(arrayOf(1, onClick, modifier ?: Modifier, content), composer) }

    @JvmStatic fun g(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) { run(arrayOf(2, onClick, modifier ?: Modifier, content), composer) }

    @JvmStatic fun p(composer: Composer): androidx.compose.material3.Typography =
        run(arrayOf(3, null), composer)[1] as androidx.compose.material3.Typography

    /** The library's tab row (ListContent): selectedTabIndex, container and content colours (packed), the tabs. */
    @JvmStatic fun j(
        a: Int, edgePadding: Float, selectedTabIndex: Int, changed: Int, containerColor: Long, contentColor: Long, composer: Composer,
        modifier: Any?, indicator: Any?, tabs: Any?, divider: Any?, x: Any?,
    ) { run(arrayOf(5, selectedTabIndex, containerColor, contentColor, tabs), composer) }

    @JvmStatic fun o(composer: Composer): androidx.compose.material3.ColorScheme =
        run(arrayOf(4, null), composer)[1] as androidx.compose.material3.ColorScheme
}
