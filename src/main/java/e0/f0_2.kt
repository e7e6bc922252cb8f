package e0

import androidx.compose.ui.Modifier

/** foundation-layout's FillElement under its obfuscated name: the real fill modifier it holds. */
class f0_2(modifier: Modifier) : Modifier by modifier
