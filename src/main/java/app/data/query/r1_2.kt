/*
 * Draws a material3 ListItem for callers that pass a Composer and a defaults mask. a gates each
 * optional slot by its bit into an eight-slot array. listItemBody, invoked with the caller's
 * composer, turns the slot lambdas into composables through optionalSlot and resolves null colours
 * and elevation floats.
 */
package app.data.query

import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * ListItem needs a headline, so a null headline becomes an empty composable. null colours fall
 * back to ListItemDefaults.colors(), elevations are read as dp, and the modifier is always plain
 * Modifier.
 */
@Suppress("UNCHECKED_CAST")
private val listItemBody: @Composable (Array<Any?>) -> Unit = { a ->
    ListItem(
        headlineContent = optionalSlot(a[0]) ?: {}, modifier = Modifier, overlineContent = optionalSlot(a[1]), supportingContent = optionalSlot(a[2]),
        leadingContent = optionalSlot(a[3]), trailingContent = optionalSlot(a[4]), colors = a[5] as ListItemColors? ?: ListItemDefaults.colors(),
        tonalElevation = (a[6] as Float).dp, shadowElevation = (a[7] as Float).dp,
    )
}

/**
 * material3 ListItem under its obfuscated name, with the caller's composer; its slots are composable lambdas.
 * R8 dropped the modifier (every caller leaves it); defaults keeps the original bit numbers (0 headline,
 * 2 overline, 3 supporting, 4 leading, 5 trailing, 6 colors, 7 tonal, 8 shadow elevation). changed is not passed
 * on (0 = unknown).
 */
object r1_2 {
    /**
     * The headline always passes through because bit 0 is not checked. Example: defaults = (1 shl
     * 2) or (1 shl 7) drops the overline and sets tonal elevation to 0f, which becomes 0.dp.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        headline: Any?, overline: Any?, supporting: Any?, leading: Any?, trailing: Any?, colors: ListItemColors?,
        tonalElevation: Float, shadowElevation: Float, composer: Composer, changed: Int, defaults: Int,
    ) {
        // A clear bit means the caller supplied that argument.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        // The order matches listItemBody's indices 0 to 7, and a dropped slot is stored as null or
        // 0f.
        val args = arrayOf<Any?>(
            headline, if (set(2)) overline else null, if (set(3)) supporting else null, if (set(4)) leading else null,
            if (set(5)) trailing else null, if (set(6)) colors else null,
            if (set(7)) tonalElevation else 0f, if (set(8)) shadowElevation else 0f,
        )
        (listItemBody as ComposableLambda).invoke(args, composer, 0)
    }
}
