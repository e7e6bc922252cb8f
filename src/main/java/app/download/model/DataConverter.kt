/*
 * Helpers the repositories and screens share. Media titles are rewritten in place for the chosen
 * language, and the next-chapter pick works on MainUiState's chapter list and reading progress.
 * Enum values become localised labels through StringResources with the caller's composer. Icons
 * are built once and then reused, either through a lazy property or through cached fields, and
 * several functions are alternate names for the same implementation.
 */
package app.download.model

import app.anilist.AnilistMedia
import app.anilist.AnilistTitleLanguage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.anilist.DownloadState
import app.library.StringResources
import com.renvono.app.R
import org.json.JSONArray
import app.CursorUtil

/** The media conversions the repositories share. */
object DataConverter {
    /**
     * The media with its shown title (userPreferred) in the chosen language. A title missing in
     * that language falls back to romaji, then to the title AniList preferred.
     */
    @JvmStatic
    fun withTitleLanguage(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia {
        // Only the userPreferred title is replaced; the romaji, english and native titles stay as
        // they were.
        val title = media.title
        val wanted = when (language) {
            AnilistTitleLanguage.ROMAJI -> title.romaji
            AnilistTitleLanguage.ENGLISH -> title.english
            AnilistTitleLanguage.NATIVE -> title.native
        }
        // A blank title counts as missing. Example: ENGLISH with english "  " and romaji "Kimetsu"
        // shows "Kimetsu"; if romaji is also blank or null, userPreferred is kept.
        val shown = wanted?.takeIf { it.isNotBlank() } ?: title.romaji?.takeIf { it.isNotBlank() } ?: title.userPreferred
        // Returns the same instance when the shown title is unchanged, so no copy is made.
        return if (shown == title.userPreferred) media else media.copy(title = title.copy(userPreferred = shown))
    }

    /**
     * Same result as withTitleLanguage.
     */
    @JvmStatic
    fun localizeMedia(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia = withTitleLanguage(media, language)

    /**
     * Same result as withTitleLanguage.
     */
    @JvmStatic
    fun normalizeMedia(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia = withTitleLanguage(media, language)

    /** The items as a JSON array, in iteration order. */
    /** The ten chapters after the last one read (all from the first when none was read), by number: the download dialog's next 10. */
    @JvmStatic
    fun nextChapters(state: app.model.MainUiState): List<app.anilist.SourceChapter> {
        // read is -1 when no chapter URL matches the last progress, and then every chapter
        // qualifies.
        val read = state.sourceChapters.indexOfFirst { it.url == state.lastChapterProgress?.chapterUrl }
        // Chapters numbered equal to or below the last read one are dropped, and fewer than ten
        // remain near the end. Example: with chapters 1 to 20 and chapter 5 last read, the result
        // is chapters 6 to 15.
        return state.sourceChapters.sortedBy { it.chapterNumber }.filter { read < 0 || it.chapterNumber > state.sourceChapters[read].chapterNumber }.take(10)
    }

    /**
     * Each item is put as it is, in iteration order.
     */
    @JvmStatic
    fun toJsonArray(items: Iterable<*>): JSONArray = JSONArray().apply { items.forEach { put(it) } }

    /** Icons the composables build on first use and keep here. */
    @JvmField var extensionIcon: ImageVector? = null
    @JvmField var starIcon: ImageVector? = null

    /**
     * Built on the first call to getPauseIcon or pauseIcon and then shared. The path draws two
     * bars in the icon's 24-unit box, one from x 6 to 10 and one from x 14 to 18, both spanning y
     * 5 to 19.
     */
    private val pause by lazy {
        materialIcon("Filled.Pause") {
            materialPath {
                moveTo(6f, 19f); horizontalLineToRelative(4f); verticalLineTo(5f); horizontalLineTo(6f); verticalLineToRelative(14f); close()
                moveTo(14f, 5f); verticalLineToRelative(14f); horizontalLineToRelative(4f); verticalLineTo(5f); horizontalLineToRelative(-4f); close()
            }
        }
    }

    /**
     * Returns the same lazily built instance as pauseIcon.
     */
    @JvmStatic fun getPauseIcon(): ImageVector = pause

    @JvmStatic fun pauseIcon(): ImageVector = pause

    @JvmStatic fun getSearchIcon(): ImageVector = Icons.Filled.Search

    /** The "find source" banner's action (DetailLambda kind 0): search. */
    @JvmStatic fun actionIcon(): ImageVector = getSearchIcon()

    @JvmStatic fun getCloseIcon(): ImageVector = Icons.Filled.Close

    /** The tour's source match page (SwapHoriz, kept where the settings source row keeps it). */
    @JvmStatic
    fun sourceMatchIcon(): ImageVector = CursorUtil.swapHorizIcon ?: materialIcon("Filled.SwapHoriz") {
        // A SwapHoriz icon already stored in CursorUtil.swapHorizIcon is reused; otherwise one is
        // built and stored there, so later calls and the settings source row share it.
        materialPath {
            moveTo(6.99f, 11f); lineTo(3f, 15f); lineToRelative(3.99f, 4f); verticalLineToRelative(-3f); horizontalLineTo(14f)
            verticalLineToRelative(-2f); horizontalLineTo(6.99f); verticalLineToRelative(-3f); close()
            moveTo(21f, 9f); lineToRelative(-3.99f, -4f); verticalLineToRelative(3f); horizontalLineTo(10f); verticalLineToRelative(2f)
            horizontalLineToRelative(7.01f); verticalLineToRelative(3f); lineTo(21f, 9f); close()
        }
    }.also { CursorUtil.swapHorizIcon = it }

    /** A list status's label, as the library shows it. */
    @JvmStatic
    fun statusLabel(status: ListStatus, composer: Composer): String = StringResources.stringResource(
        when (status) {
            // The when has no else branch, so a new ListStatus value stops compilation until it is
            // given a label. UNKNOWN shows the tracked label.
            ListStatus.CURRENT -> R.string.library_status_reading
            ListStatus.PLANNING -> R.string.library_status_planning
            ListStatus.COMPLETED -> R.string.library_status_completed
            ListStatus.DROPPED -> R.string.library_status_dropped
            ListStatus.PAUSED -> R.string.library_status_paused
            ListStatus.REPEATING -> R.string.library_status_rereading
            ListStatus.UNKNOWN -> R.string.library_status_tracked
        },
        composer,
    )

    /** A download job's state, as the download rows show it. */
    @JvmStatic
    fun stateLabel(state: DownloadState, composer: Composer): String = StringResources.stringResource(
        when (state) {
            // With no else branch, every DownloadState value needs its own string here.
            DownloadState.QUEUED -> R.string.downloads_state_queued
            DownloadState.RUNNING -> R.string.downloads_state_running
            DownloadState.PAUSED -> R.string.downloads_state_paused
            DownloadState.FAILED -> R.string.downloads_state_failed
            DownloadState.COMPLETE -> R.string.downloads_state_complete
        },
        composer,
    )

    /**
     * Any mode other than PAGED gets the webtoon label.
     */
    @JvmStatic
    fun readerModeLabel(mode: ReaderMode, composer: Composer): String =
        StringResources.stringResource(if (mode == ReaderMode.PAGED) R.string.reader_paged else R.string.reader_webtoon, composer)

    /**
     * Same label as readerModeLabel.
     */
    @JvmStatic
    fun modeLabel(mode: ReaderMode, composer: Composer): String = readerModeLabel(mode, composer)

    /**
     * JvmName fixes the JVM method name as toSp so Java code finds it, and there the TextUnit
     * comes back as its packed long.
     */
    @JvmStatic @JvmName("toSp")
    fun toSp(value: Int): TextUnit = value.sp

    /** The Sources page's pager (SourceGridContent): HorizontalPager under the name its caller uses (i8.d_2.c). */
    @JvmStatic
    fun VerticalList(
        state: j0.h0_2, modifier: androidx.compose.ui.Modifier?, contentPadding: Any?, pageSize: Any?, pageSpacing: Float, alignment: Any?,
        fling: Any?, reverseLayout: Boolean, key: Any?, nestedScroll: Any?, snap: Any?, content: Any?, composer: Composer, changed: Int,
    ) = i8.d_2.c(state, modifier, contentPadding, pageSize, pageSpacing, alignment, fling, reverseLayout, key, nestedScroll, snap, content, composer, changed)
}
