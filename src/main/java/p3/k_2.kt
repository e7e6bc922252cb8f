package p3

import app.text.BrushSpec

/** TextAlign boxed from its int value (3 is Center) under the R8 name LoadMoreLambda constructs: app.text.BrushSpec. */
class k_2(value: Int) : BrushSpec(value)
