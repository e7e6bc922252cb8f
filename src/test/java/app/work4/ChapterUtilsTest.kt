/*
 * Checks ChapterUtils's helpers for ranking, filtering and selecting sources, using four
 * SourceDescriptor values built in fields (id, name, language, package). No Android runtime is
 * involved: every assertion builds MainUiState or lists directly.
 */
package app.work4

import app.anilist.SourceDescriptor
import app.model.MainUiState
import app.onboarding.SourceHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChapterUtilsTest {
    private val en = SourceDescriptor(1, "Alpha", "en", "pkg.a")
    private val ptBr = SourceDescriptor(2, "Beta", "pt_BR", "pkg.b")
    private val multi = SourceDescriptor(3, "Gamma", "all", "pkg.c")
    private val ja = SourceDescriptor(4, "Delta", "ja", "pkg.d")

    @Test
    fun sourcesRankAndFilterByTheUsersLanguages() {
        // Ranks follow this set's order: en 0, pt_BR 1 against "pt-br", all 2, and ja, which is
        // not in the set, 3.
        val languages = linkedSetOf("en", "pt-br", "all")
        assertEquals(listOf(0, 1, 2, 3), listOf(en, ptBr, multi, ja).map { ChapterUtils.languageRank(it, languages) })
        // "pkg.b:2" joins package and id with a colon and disables ptBr; ja drops out because its
        // language is not in the set.
        assertEquals(listOf(en, multi), ChapterUtils.filterSources(listOf(en, ptBr, multi, ja), languages, setOf("pkg.b:2")))
        // "all" is left out of the tags, and the other two keep their set order.
        assertEquals(listOf("en", "pt-br"), ChapterUtils.languageTags(MainUiState(sourceLanguages = languages)))
        assertFalse(SourceHelpers.isEnabled(MainUiState(disabledSourceKeys = setOf("pkg.b:2")), ptBr))
        // The expected order matches the names Alpha, Delta, Gamma.
        assertEquals(listOf(en, ja, multi), app.sources.sortSources(listOf(multi, ja, en)))
    }

    @Test
    fun selectionFallsBackToTheFirstVisibleSource() {
        assertEquals(multi, ChapterUtils.findSelectedSource(3L, "pkg.c", listOf(en, multi), listOf(en, multi, ja)))
        // Delta is not among the visible sources, so the first visible one, en, is chosen.
        assertEquals(en, ChapterUtils.findSelectedSource(4L, "pkg.d", listOf(en, multi), listOf(en, multi, ja)))
        // With no visible sources there is nothing to fall back to, so the result is null.
        assertEquals(null, ChapterUtils.findSelectedSource(null, null, emptyList(), listOf(ja)))
    }

    @Test
    fun sortIsNoFilterButAGenreIs() {
        assertFalse(ChapterUtils.hasActiveFilters(MainUiState(browseSort = "POPULARITY_DESC")))
        assertTrue(ChapterUtils.hasActiveFilters(MainUiState(browseGenres = setOf("Action"))))
        // With default state the given section key comes back unchanged.
        assertEquals("browse:section:trending", ChapterUtils.browseSectionKey(MainUiState(), "browse:section:trending"))
    }
}
