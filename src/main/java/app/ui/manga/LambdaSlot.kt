package app.ui.manga

import androidx.compose.runtime.Composable

/** The kit's option group (app.flow3.LambdaSlot) under the package its reading settings caller names. */
@Composable
fun LambdaSlot(content: @Composable () -> Any?) = app.flow3.LambdaSlot(content)
