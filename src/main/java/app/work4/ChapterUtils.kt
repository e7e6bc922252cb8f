/*
 * Statics used across screens: icon vectors, browse-section keys and filter checks, language-based
 * source filtering and ranking, backup scheduling, and null-tolerant wrappers around LazyColumn
 * and LazyRow. Besides the icon fields, the only state is the lazily built download vector and the
 * extension vector kept in DataConverter.extensionIcon. Source languages are compared after
 * normalizeTag, so the user's set must already hold trimmed, lowercase, hyphenated tags for
 * filterSources and languageRank to match. For example, with languages {"en", "pt-br"}, a source
 * tagged "pt_BR" ranks 1 and one tagged "ja" ranks 2, the set's size. findSelectedSource falls
 * back to the first visible source, or null when none is visible.
 */
package app.work4

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.anilist.AnilistMedia
import app.anilist.AnilistMediaPage
import app.anilist.SourceDescriptor
import app.download.model.BrowseResult
import app.download.model.DataConverter
import app.model.MainUiState
import core.BrowseFilters
import java.util.Locale

/**
 * Statics the app's screens and repositories share: icons, browse cache keys and filters, and the
 * source language rules.
 */
object ChapterUtils {
    /** Icons the composables build on first use and keep here. */
    @JvmField var infoIcon: ImageVector? = null
    /**
     * These start null and nothing in this object writes them, so readers must handle null until
     * another part of the app assigns them.
     */
    @JvmField var backupIcon: ImageVector? = null
    @JvmField var translateIcon: ImageVector? = null
    @JvmField var skipNextIcon: ImageVector? = null

    /**
     * by lazy builds the vector on first access in the default synchronized mode, so concurrent
     * first calls still get one instance.
     */
    private val download by lazy {
        materialIcon("Filled.Download") {
            materialPath {
                // First subpath: a bar 14 wide and 2 high, from (5,20) across to (19,18).
                moveTo(5f, 20f); horizontalLineToRelative(14f); verticalLineToRelative(-2f); horizontalLineTo(5f)
                verticalLineToRelative(2f); close()
                // Second subpath: the arrow. The stem runs between x 9 and 15 from y 3 to 9, and
                // the head's tip is at (12,16).
                moveTo(19f, 9f); horizontalLineToRelative(-4f); verticalLineTo(3f); horizontalLineTo(9f)
                verticalLineToRelative(6f); horizontalLineTo(5f); lineToRelative(7f, 7f); lineToRelative(7f, -7f); close()
            }
        }
    }

    /**
     * Returns the same lazily built instance as getIcon.
     */
    @JvmStatic fun getDownloadIcon(): ImageVector = download

    /** ItemList under the name the Find source sheet (SourceListContent) calls it by. */
    @Composable @JvmStatic
    fun lazyColumn(
        modifier: Modifier, state: LazyListState? = null, contentPadding: PaddingValues? = null,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal? = null,
        flingBehavior: FlingBehavior? = null, userScrollEnabled: Boolean = true, overscrollEffect: Any? = null,
        content: LazyListScope.() -> Unit,
    ) = ItemList(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content)

    @JvmStatic fun getPlayArrowIcon(): ImageVector = Icons.Filled.PlayArrow

    @JvmStatic fun getDeleteIcon(): ImageVector = Icons.Filled.Delete

    @JvmStatic fun bannerIcon(): ImageVector = Icons.Filled.Info

    /** The extension icon, shared with the settings category icon (DataConverter.extensionIcon). */
    @JvmStatic
    fun extensionsIcon(): ImageVector = DataConverter.extensionIcon ?: materialIcon("Filled.Extension") {
        // Built only when DataConverter.extensionIcon is null, then stored there by also, so later
        // calls and the settings category reuse that vector.
        materialPath {
            // One closed subpath starting at (20.5,11). Each reflectiveCurveTo mirrors the
            // previous curve's second control point to finish a rounded tab.
            moveTo(20.5f, 11f); horizontalLineTo(19f); verticalLineTo(7f); curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            horizontalLineToRelative(-4f); verticalLineTo(3.5f); curveTo(13f, 2.12f, 11.88f, 1f, 10.5f, 1f)
            reflectiveCurveTo(8f, 2.12f, 8f, 3.5f); verticalLineTo(5f); horizontalLineTo(4f)
            curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f); verticalLineToRelative(3.8f); horizontalLineTo(3.5f)
            curveToRelative(1.49f, 0f, 2.7f, 1.21f, 2.7f, 2.7f); reflectiveCurveToRelative(-1.21f, 2.7f, -2.7f, 2.7f)
            horizontalLineTo(2f); verticalLineTo(20f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(3.8f)
            verticalLineToRelative(-1.5f); curveToRelative(0f, -1.49f, 1.21f, -2.7f, 2.7f, -2.7f)
            curveToRelative(1.49f, 0f, 2.7f, 1.21f, 2.7f, 2.7f); verticalLineTo(22f); horizontalLineTo(17f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineToRelative(-4f); horizontalLineToRelative(1.5f)
            curveToRelative(1.38f, 0f, 2.5f, -1.12f, 2.5f, -2.5f); reflectiveCurveTo(21.88f, 11f, 20.5f, 11f); close()
        }
    }.also { DataConverter.extensionIcon = it }

    /** The Downloads settings category icon. */
    @JvmStatic fun getIcon(): ImageVector = download

    /** A browse section's cache key: sections fetched with adult titles are kept apart. */
    @JvmStatic
    fun browseSectionKey(state: MainUiState, base: String): String = if (state.showNsfwContent) "$base:adult" else base

    /**
     * Only the trending, popular, manhwa and top100 lists are checked; a result counts as empty
     * when all four are empty.
     */
    @JvmStatic
    fun hasAnyData(result: BrowseResult): Boolean =
        result.trending.isNotEmpty() || result.popular.isNotEmpty() || result.manhwa.isNotEmpty() || result.top100.isNotEmpty()

    /** Whether any browse filter is set; the sort order is not a filter. */
    @JvmStatic
    fun hasActiveFilters(state: MainUiState): Boolean = BrowseFilters(
        formats = state.browseFormats, statuses = state.browseStatuses, genres = state.browseGenres,
        tags = state.browseTags, year = state.browseYear, season = state.browseSeason,
        country = state.browseCountry, includeAdult = state.browseIncludeAdult,
    ).hasFilters()

    /** The user's source language tags, "all" left out, in the order the user ranks them. */
    @JvmStatic
    fun languageTags(state: MainUiState): List<String> = state.sourceLanguages.filter { it != "all" }

    /** A language tag as the settings store it: trimmed, lowercased, "pt_BR" as "pt-br". */
    private fun normalizeTag(tag: String): String = tag.trim().lowercase(Locale.ROOT).replace('_', '-')

    /** A source's place by its language: the position of the language in the user's set, unknown ones last. */
    @JvmStatic
    fun languageRank(source: SourceDescriptor, languages: Set<String>): Int =
        languages.indexOf(normalizeTag(source.lang)).let { if (it < 0) languages.size else it }

    /** A cached result list as one last page. */
    @JvmStatic
    fun toPage(media: List<AnilistMedia>): AnilistMediaPage = AnilistMediaPage(media, 1, false)

    /**
     * Returns the same key that filterSources compares with disabledKeys, because both go through
     * util.sourceKey.
     */
    @JvmStatic
    fun sourceKey(source: SourceDescriptor): String = util.sourceKey(source)

    /**
     * Gives exactly what sourceKey gives for the same source.
     */
    @JvmStatic
    fun sourceKeyOf(source: SourceDescriptor): String = util.sourceKey(source)

    /** The sources in one of the user's languages that the user hasn't disabled. */
    @JvmStatic
    fun filterSources(sources: List<SourceDescriptor>, languages: Set<String>, disabledKeys: Set<String>): List<SourceDescriptor> =
        sources.filter { normalizeTag(it.lang) in languages && util.sourceKey(it) !in disabledKeys }

    /**
     * The selected source among the visible ones (by id, and package when known); a selection that
     * is hidden or gone falls back to the first visible source.
     */
    @JvmStatic
    fun findSelectedSource(id: Long?, packageName: String?, visible: List<SourceDescriptor>, all: List<SourceDescriptor>): SourceDescriptor? =
        visible.firstOrNull { it.id == id && (packageName == null || it.packageName == packageName) } ?: visible.firstOrNull()

    /** The scheduled backups' periodic work for schedule (BackupWorkScheduler.schedule, 15.6): BackupWorker daily, weekly or monthly; OFF cancels it. */
    @JvmStatic
    fun scheduleBackups(context: android.content.Context, schedule: app.library.BackupSchedule) {
        // Both branches use the unique name backup.scheduled, so cancelling and enqueuing always
        // act on the same single job.
        val workManager = androidx.work.WorkManager.getInstance(context)
        val days = when (schedule) {
            // OFF cancels the job and returns at once. let {} turns the returned Operation into
            // Unit so it fits the early return.
            app.library.BackupSchedule.OFF -> return workManager.cancelUniqueWork("backup.scheduled").let {}
            app.library.BackupSchedule.DAILY -> 1L
            app.library.BackupSchedule.WEEKLY -> 7L
            // MONTHLY is a fixed period of 30 days, not a calendar month.
            app.library.BackupSchedule.MONTHLY -> 30L
        }
        // The period is the day count in DAYS. Every value is far above WorkManager's 15-minute
        // minimum. No constraints or initial delay are set.
        val request = androidx.work.PeriodicWorkRequestBuilder<com.renvono.app.BackupWorker>(days, java.util.concurrent.TimeUnit.DAYS).build()
        // UPDATE keeps an existing job and changes its period instead of replacing it, so
        // switching from daily to weekly doesn't re-enqueue the work from scratch.
        workManager.enqueueUniquePeriodicWork("backup.scheduled", androidx.work.ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    /**
     * A lazy column as the decompiled screens call it (the recommendations import preview's list): modifier, state,
     * padding, arrangement, alignment, fling, user scroll, overscroll, then the content that fills its LazyListScope.
     * The arrangement has no default: bit 3 of the Java callers' defaults is LazyColumn's reverseLayout, which R8 dropped.
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    @Suppress("UNUSED_PARAMETER")
    fun ItemList(
        modifier: androidx.compose.ui.Modifier? = null,
        state: androidx.compose.foundation.lazy.LazyListState? = null,
        contentPadding: androidx.compose.foundation.layout.PaddingValues? = null,
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
        horizontalAlignment: androidx.compose.ui.Alignment.Horizontal? = null,
        flingBehavior: androidx.compose.foundation.gestures.FlingBehavior? = null,
        userScrollEnabled: Boolean = true,
        overscrollEffect: Any? = null,
        content: (androidx.compose.foundation.lazy.LazyListScope) -> Any?,
    ) {
        // Each null argument becomes Compose's own default: the plain Modifier, a remembered list
        // state, zero padding, Top, Start and the default fling. reverseLayout is always false.
        // The content's return value is dropped; it only fills the scope.
        androidx.compose.foundation.lazy.LazyColumn(
            modifier ?: androidx.compose.ui.Modifier, state ?: androidx.compose.foundation.lazy.rememberLazyListState(),
            contentPadding ?: androidx.compose.foundation.layout.PaddingValues(), false,
            verticalArrangement ?: androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment ?: androidx.compose.ui.Alignment.Start,
            flingBehavior ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(), userScrollEnabled,
        ) { content(this) }
    }

    /**
     * A lazy row as the decompiled screens call it (GridLambda, the recommendations row): modifier, state, padding,
     * arrangement, alignment, fling, user scroll (default on), overscroll, then the content that fills its LazyListScope.
     */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun itemRow(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, horizontalArrangement: Arrangement.Horizontal?,
        verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean = true,
        overscrollEffect: Any? = null, content: (LazyListScope) -> Any?,
    ) {
        // The same substitution as ItemList, for a row: Start arrangement, Top alignment,
        // reverseLayout false.
        androidx.compose.foundation.lazy.LazyRow(
            modifier ?: Modifier, state ?: androidx.compose.foundation.lazy.rememberLazyListState(), contentPadding ?: PaddingValues(),
            false, horizontalArrangement ?: Arrangement.Start, verticalAlignment ?: Alignment.Top,
            flingBehavior ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(), userScrollEnabled,
        ) { content(this) }
    }
}
