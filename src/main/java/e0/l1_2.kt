package e0

import app.layout.InsetValues

/** foundation-layout's PaddingValuesImpl under its obfuscated name: PaddingValues(start, top, end, bottom) in dp (app.layout.InsetValues). */
class l1_2(start: Float, top: Float, end: Float, bottom: Float) : InsetValues(start, top, end, bottom)
