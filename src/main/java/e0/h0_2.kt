package e0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.dp

/** foundation-layout's fixed-dp WindowInsets (WindowInsets(left, top, right, bottom)) under its obfuscated name. */
class h0_2(left: Float, top: Float, right: Float, bottom: Float) : WindowInsets by WindowInsets(left.dp, top.dp, right.dp, bottom.dp)
