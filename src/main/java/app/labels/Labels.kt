/*
 * Maps each AnilistTitleLanguage to its string resource and resolves it through StringResources
 * with the given composer. The when is exhaustive over the enum, so adding a new language stops
 * this file from compiling until that language gets a label.
 */
package app.labels

import app.anilist.AnilistTitleLanguage
import app.core.Composer
import app.library.StringResources
import com.renvono.app.R

/** Option labels the settings chips show (ContentRenderer kind 2: the title language chips of SettingsSectionLambda kind 13). */
object Labels {
    @JvmStatic
    fun titleLanguageLabel(language: AnilistTitleLanguage, composer: Composer): String = StringResources.string(
        when (language) {
            AnilistTitleLanguage.ROMAJI -> R.string.settings_title_language_romaji
            AnilistTitleLanguage.ENGLISH -> R.string.settings_title_language_english
            AnilistTitleLanguage.NATIVE -> R.string.settings_title_language_native
        },
        composer,
    )
}
