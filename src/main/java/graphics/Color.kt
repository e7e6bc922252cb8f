package graphics

import androidx.compose.ui.graphics.Color as ComposeColor

/** Color's statics as data classes with packed colour fields use them: a hash seed and the colour's text. */
object Color {
    @JvmField val HASH_SEED: Int = 0
    @JvmStatic fun describe(value: Long): String = ComposeColor(value.toULong()).toString()
}
