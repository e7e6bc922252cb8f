package e0

import app.align.AlignmentSpacing
import app.layout.SpacedArrangement

/** Arrangement.spacedBy's SpacedAligned under its obfuscated name (app.layout.SpacedArrangement): space in dp, rtlMirror, alignment. */
class f_2(space: Float, rtlMirror: Boolean, alignment: AlignmentSpacing?) : SpacedArrangement(space, rtlMirror, alignment)
