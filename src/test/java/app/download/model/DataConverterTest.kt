/*
 * Checks that DataConverter.withTitleLanguage puts the chosen language's title into userPreferred,
 * falls back to the romaji name when that title is blank, and returns the media unchanged when it
 * has neither.
 */
package app.download.model

import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.AnilistTitleLanguage
import org.junit.Assert.assertEquals
import org.junit.Test

class DataConverterTest {
    /**
     * Every field other than the title is empty or null, so only the title can change the result.
     */
    private fun media(title: AnilistTitle) = AnilistMedia(
        1, null, title, null, null, null, null, null, null, null, null, null, null, null, null,
        emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
    )

    @Test
    fun showsTheTitleInTheChosenLanguageAndFallsBackToRomaji() {
        // The arguments run romaji, English, native, then preferred, as the assertions below show.
        val both = media(AnilistTitle("Shingeki", "Attack", "進撃", "Shingeki"))
        assertEquals("Attack", DataConverter.withTitleLanguage(both, AnilistTitleLanguage.ENGLISH).title.userPreferred)
        assertEquals("進撃", DataConverter.withTitleLanguage(both, AnilistTitleLanguage.NATIVE).title.nativeName)
        // Choosing NATIVE keeps nativeName and also copies it into userPreferred.
        assertEquals("進撃", DataConverter.withTitleLanguage(both, AnilistTitleLanguage.NATIVE).title.userPreferred)
        val noEnglish = media(AnilistTitle("Shingeki", " ", null, "進撃"))
        // A blank English title (" ") counts as missing, so userPreferred takes the romaji
        // "Shingeki".
        assertEquals("Shingeki", DataConverter.withTitleLanguage(noEnglish, AnilistTitleLanguage.ENGLISH).title.userPreferred)
        val onlyPreferred = media(AnilistTitle(null, null, null, "Titan"))
        // With no romaji and no native title, the result equals the input.
        assertEquals(onlyPreferred, DataConverter.withTitleLanguage(onlyPreferred, AnilistTitleLanguage.NATIVE))
    }
}
