package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.library.StringResources

/** The browse tab's shared sizes and selectors, under the name its decompiled parts call. */
object ButtonUtils {
    /** Horizontal padding of the browse landing list and its empty text, in dp. */
    @JvmField val horizontalPadding: Float = 16f

    /** An option's label: its text, or its string resource. */
    @JvmStatic
    fun optionLabel(option: BrowseOption, composer: Composer): String =
        option.labelRes?.let { StringResources.stringResource(it, composer) } ?: option.label

    /** The browse options sheet's covers per row (FilterItems.coverColumnsSelector). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun CoversPerRowSelector(columns: Int, onChange: (Int) -> Unit, modifier: Modifier?) = FilterItems.coverColumnsSelector(columns, onChange, modifier)

    /** The browse options sheet's cover framing (FilterItems.coverFramingSelector). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun CoverFramingSwitch(wholeCovers: Boolean, onChange: (Boolean) -> Unit) = FilterItems.coverFramingSelector(wholeCovers, onChange)
}
