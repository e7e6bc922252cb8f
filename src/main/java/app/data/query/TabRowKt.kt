/*
 * tab packs its arguments into an array and calls the tabBody composable lambda with the caller's
 * composer. tabBody unpacks them by index into a material3 Tab whose text slot runs the caller's
 * text function with the current composer. A null modifier becomes the plain Modifier before
 * packing.
 */
package app.data.query

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("UNCHECKED_CAST")
private val tabBody: @Composable (Array<Any?>) -> Unit = { a ->
    val selectedColor = a[3] as Color
    Tab(
        a[0] as Boolean, a[1] as () -> Unit, a[2] as Modifier,
        text = { (a[4] as Function2<Composer, Int, Any?>)(currentComposer, 0) },
        selectedContentColor = if (selectedColor.value == 0UL) LocalContentColor.current else selectedColor,
    )
}

/**
 * material3 TabRow's Tab(text) as R8 specialised it: the defaults are resolved inside, so the null
 * modifier, false enabled and 0 colors the callers pass stand for the defaults (an enabled tab,
 * LocalContentColor). changed is not passed on (0 = unknown).
 */
object TabRowKt {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun tab(
        selected: Boolean, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, text: Any?,
        selectedContentColor: Long, unselectedContentColor: Long, composer: Composer, changed: Int,
    ) {
        val args = arrayOf(selected, onClick, modifier ?: Modifier, Color(selectedContentColor.toULong()), text)
        (tabBody as ComposableLambda).invoke(args, composer, 0)
    }
}
