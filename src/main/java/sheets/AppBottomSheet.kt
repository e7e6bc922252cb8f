/*
 * Shows the kit's BottomSheet with the integer width limit passed as a float and fillHeight set to
 * false.
 */
package sheets

import androidx.compose.runtime.Composable
import app.flow3.BottomSheet

/** A bottom sheet over a scrim, at most maxWidth wide (the kit's BottomSheet). */
@Composable
fun AppBottomSheet(onDismissRequest: () -> Unit, maxWidth: Int, content: @Composable () -> Unit) {
    BottomSheet(onDismissRequest, maxWidth.toFloat(), fillHeight = false) { content() }
}
