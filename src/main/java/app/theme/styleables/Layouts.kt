/*
 * Aliases two library values: Alignment2.start is Alignment.Start, and this package's
 * Modifier.none is the library's empty Modifier companion.
 */
package app.theme.styleables

/** Column's default alignment (Start) under the name Alignment2. */
object Alignment2 {
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
}

/** The empty Modifier under the name Modifier.none. */
object Modifier {
    @JvmField val none: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
