package app.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A label over its value: SourceScreenKt.pairText under the name PlaceholderContent's second kind calls. */
@Composable
fun pairText(leftLabel: String, rightValue: String, modifier: Modifier) = app.compose.pairText(leftLabel, rightValue, modifier)
