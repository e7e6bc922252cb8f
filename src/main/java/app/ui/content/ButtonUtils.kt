package app.ui.content

/** The browse tab's shared sizes and selectors, under the name its decompiled parts call. */
object ButtonUtils {
    /** Horizontal padding of the browse landing list and its empty text, in dp. */
    @JvmField val horizontalPadding: Float = 16f
}
