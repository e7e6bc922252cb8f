package app.onboarding

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The Sources page's parts its decompiled rows (SourceItemContent) call. */
object BackupFormatter {
    /** A row's icon: the source's icon by its package, its initial without one. */
    @JvmStatic
    @Composable
    fun SourceHeader(packageName: String?, name: String, language: String, modifier: Modifier) =
        SourceHelpers.sourceIcon(packageName ?: "", name, null, modifier)

    /** A language tag as the settings store it: trimmed, lowercased, "pt_BR" as "pt-br". */
    @JvmStatic
    fun languageName(tag: String): String = tag.trim().lowercase(java.util.Locale.ROOT).replace('_', '-')

    /** A language code as the name shown for it. */
    @JvmStatic
    fun languageLabel(code: String, composer: Composer): String = locale.languageDisplayName(code)

    /** An icon button with its content description. */
    @JvmStatic
    @Composable
    fun ActionIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true) {
        IconButton(onClick, modifier ?: Modifier, enabled) { Icon(icon, contentDescription) }
    }
}
