package e0

import androidx.compose.ui.Modifier
import app.layout.FillModifier

/** foundation-layout's FillElement under its obfuscated name: the real fill modifier it holds (app.layout.FillModifier). */
class f0_2(modifier: Modifier) : FillModifier(modifier)
