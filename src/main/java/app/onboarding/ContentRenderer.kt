/*
 * Renders the text label for a chosen setting value. Kind 1 maps an AppLanguage to a string
 * resource, and kind 2 takes an AnilistTitleLanguage label from Labels; both draw it through
 * TextComponents.text. Each call gets the composer and a change mask, draws only when shouldRender
 * agrees, and otherwise skips the group. Any other kind throws IllegalStateException.
 */
package app.onboarding

import app.core.UiComposer
import app.data.query.TextComponents
import app.anilist.AnilistTitleLanguage
import app.labels.Labels
import app.library.AppLanguage
import app.library.StringResources
import com.renvono.app.R

/**
 * Several small composable and pointer callbacks; [kind] selects which body runs
 * and [captured] holds the value that body works on.
 */
class ContentRenderer(
    val kind: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val captured = this.captured
        when (kind) {
            1 -> {
                val language = captured as AppLanguage
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // With changed = 2 the arguments are 0 and false; with changed = 3 they are 1 and
                // true, and the composer decides from them.
                if (composer.shouldRender(changed and 0x1, (changed and 0x3) != 0x2)) {
                    // The mapping follows enum declaration order, so reordering the AppLanguage
                    // constants changes which string appears; an ordinal above 4 throws
                    // NoWhenBranchMatchedException.
                    val resId = when (language.ordinal) {
                        0 -> R.string.settings_language_system_default
                        1 -> R.string.settings_language_english
                        2 -> R.string.settings_language_portuguese_brazil
                        3 -> R.string.settings_language_spanish
                        4 -> R.string.settings_language_chinese_simplified
                        else -> throw NoWhenBranchMatchedException()
                    }
                    TextComponents.text(
                        StringResources.string(resId, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            2 -> {
                val titleLanguage = captured as AnilistTitleLanguage
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 0x1, (changed and 0x3) != 0x2)) {
                    TextComponents.text(
                        Labels.titleLanguageLabel(titleLanguage, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Kinds 0 and 3-5 and the pointer callback are out of the build: ContentRendererLeftOut.kt holds them.
            else -> throw IllegalStateException("left out: ContentRenderer kind $kind")
        }
    }
}
