/*
 * Declares an abstract codec contract over byte ranges and a companion of static helpers that Java
 * callers can reach through @JvmStatic and @JvmField. The helpers fall into a few groups: reducers
 * that take a MainUiState and return an updated copy; packed-float arithmetic; secure token
 * storage setup and teardown; backup document creation; edge-effect and view helpers; and vector
 * icons cached lazily in companion fields. updateSelectedMedia and applySavedEntry both rebuild
 * libraryItems the same way (drop the media id, append, re-sort) and derive libraryMedia from the
 * result, so the two lists stay in step. createEncryptedPrefs and clearSecureTokens share one
 * preferences file name and one master key alias, so clearing undoes what creation set up.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.unit.Density
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.EdgeEffectCompat
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.work.Configuration
import androidx.work.WorkManager
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.anilist.RelatedMedia
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.TitleLanguage
import app.media.MediaTitles
import app.download.model.ScoreFormat as ScoreFormatter
import app.model.LibraryItem
import app.model.MainUiState
import app.model.RecentReadingProgress
import c2.s0_2
import com.renvono.app.R
import app.core.l0_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okio.BufferedSink
import okio.BufferedSource
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.RejectedExecutionException
import javax.crypto.KeyGenerator

/**
 * Subclasses supply validate, decode and encode over a slice of a byte array given by an offset
 * and a limit or length, plus error and event callbacks.
 */
abstract class AppUtils {

    /**
     * Only a validate result of exactly 0 counts as valid; any other value, negative or positive,
     * makes this false.
     */
    open fun isValid(bytes: ByteArray, offset: Int, limit: Int): Boolean {
        return validate(bytes, offset, limit) == 0
    }

    abstract fun validate(bytes: ByteArray, offset: Int, limit: Int): Int

    abstract fun decode(bytes: ByteArray, offset: Int, length: Int): String

    abstract fun encode(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    abstract fun onError(error: Throwable)

    abstract fun onEvent(event: Any)

    companion object {
        // Each cached icon field stays null until its matching icon function first runs, then
        // holds the built vector for reuse; assigning null here forces the next call to rebuild
        // it.
        @JvmField
        var cachedCheckIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var cachedExploreIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var cachedExtraIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var cachedReplayIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var cachedStarBorderIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        // On devices older than API 31, EdgeEffectCompat falls back to onPull and returns
        // deltaDistance unchanged, so stretch-aware results only appear on newer platforms.
        @JvmStatic
        fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
        }

        @JvmStatic
        fun readResponseHead(source: BufferedSource): Any? {
            throw IllegalStateException("library-copy branch: coil disk cache response head read")
        }

        // Returns the source that should serve a chapter, or null when no known source has the
        // chapter's sourceId.
        @JvmStatic
        fun findMatchingNode(state: MainUiState, target: SourceChapter): SourceDescriptor? {
            // Preferred sources come first in the combined list, so when both lists hold a match,
            // find returns the preferred one.
            val allAvailableSources = state.preferredSources + state.availableSources
            val targetLang = state.preferredLanguage

            // Matching runs in three tiers: same id and the preferred language, then same id in
            // any language, then the active source if its id matches. For example, with no entry
            // in the target language, an entry with the same id but another language is chosen
            // before the active source is considered.
            return allAvailableSources.find { it.id == target.sourceId && it.lang == targetLang }
                ?: allAvailableSources.find { it.id == target.sourceId }
                ?: state.activeSource?.takeIf { it.id == target.sourceId }
        }

        @JvmStatic
        fun removeValue(map: Any, key: Any?, value: Any?): Boolean {
            throw IllegalStateException("library-copy branch: compose runtime MultiValueMap.remove")
        }

        @JvmStatic
        fun removeAllValues(map: Any, value: Any?) {
            throw IllegalStateException("library-copy branch: compose runtime MultiValueMap.removeValue")
        }

        // Removes the encrypted token store completely: it empties the preferences, deletes the
        // backing file, then removes the keystore entry whose alias createEncryptedPrefs gets from
        // MasterKeys.
        @SuppressLint("ApplySharedPref")
        @JvmStatic
        fun clearSecureTokens(context: Context) {
            val prefs = context.getSharedPreferences("renvono_tokens", Context.MODE_PRIVATE)
            // commit writes synchronously, so the cleared contents reach disk before the file
            // itself is deleted on the next line.
            prefs.edit().clear().commit()
            context.deleteSharedPreferences("renvono_tokens")
            // Any failure while loading the Android keystore or deleting the key is logged and
            // swallowed, so callers never see an exception from this step.
            runCatching {
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                if (keyStore.containsAlias("_androidx_security_master_key_")) {
                    keyStore.deleteEntry("_androidx_security_master_key_")
                }
            }.onFailure { cause ->
                Log.w("SecureTokenStore", "Could not delete the stale encrypted preferences master key.", cause)
            }
        }

        /** Rounds both floats packed into a long to ints, keeping the packed layout. */
        @JvmStatic
        fun roundPackedFloats(packed: Long): Long {
            // The high 32 bits hold the first float and the low 32 bits the second. Math.round
            // rounds halves up, so 1.5f becomes 2 and -2.5f becomes -2.
            val first = Math.round(Float.fromBits((packed shr 32).toInt()))
            val second = Math.round(Float.fromBits((packed and 0xffffffffL).toInt()))

            // Masking the second value keeps a negative int from sign-extending over the high
            // half. For example, first 2 and second -2 gives 0x00000002_FFFFFFFE. The halves now
            // hold int values, not float bits.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        // Runs a suspending block to completion on the calling thread and returns its result.
        @JvmStatic
        fun runBlockingCall(block: suspend CoroutineScope.() -> Any?): Any? {
            // Clears the thread's interrupt flag before blocking, so a pending interrupt cannot
            // make runBlocking fail at once. The cleared flag is not restored afterwards.
            Thread.interrupted()
            return runBlocking { block() }
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        }

        /** Removes the largest value from the heap, dropping any duplicates of it, and returns it. */
        @JvmStatic
        fun popMaxValue(heap: Any): Int {
            throw IllegalStateException("library-copy branch: compose runtime PrioritySet.takeMax")
        }

        /** Truncates both floats packed into a long to ints, keeping the packed layout. */
        @JvmStatic
        fun truncatePackedFloats(packed: Long): Long {
            // toInt truncates toward zero (2.9f becomes 2, -2.9f becomes -2), maps NaN to 0 and
            // clamps values outside the int range to Int.MIN_VALUE or Int.MAX_VALUE.
            val first = Float.fromBits((packed shr 32).toInt()).toInt()
            val second = Float.fromBits((packed and 0xffffffffL).toInt()).toInt()

            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        /** Converts both ints packed into a long to floats, keeping the packed layout. */
        @JvmStatic
        fun packIntsAsFloatBits(packed: Long): Long {
            // Each int half is converted to a float and stored as its raw IEEE bits, so ints with
            // a magnitude above 2^24 can lose precision. For example, 16777217 is stored as the
            // bits of 16777216.0f.
            val first = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            val second = (packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong()

            return (second and 0xffffffffL) or (first shl 32)
        }

        // NaN and the two infinities are returned as fixed strings before any arithmetic, because
        // the scaling below cannot represent them.
        @JvmStatic
        fun formatOneDecimal(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // decimals always evaluates to 1, so factor is 10 and the decimals > 0 branch is the
            // one taken.
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val whole = scaled.toInt()
            // Rounds at the first decimal by scaling and comparing the fractional part to 0.5. For
            // example, 2.46f scales to 24.6, whole is 24, the remainder 0.6 rounds up to 25, and
            // 25 / 10 gives "2.5". The Int-by-Float division yields a Float.
            val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
            if (decimals > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        // Returns the list status to show: the fallback when there is no entry, UNKNOWN when the
        // entry is hidden from status lists, otherwise the entry's own status.
        @JvmStatic
        fun resolveStatus(entry: AnilistListEntry?, fallback: ListStatus?): ListStatus? {
            if (entry == null) {
                return fallback
            }
            if (entry.hiddenFromStatusLists) {
                return ListStatus.UNKNOWN
            }
            return entry.status
        }

        @JvmStatic
        fun forEachSemanticsNode(node: Any, depth: Int, action: Any) {
            throw IllegalStateException("library-copy branch: compose foundation scrollable semantics walk")
        }

        // Re-localizes every media list and the selected media to the new title language while
        // keeping list order and all non-media fields. RecentReadingProgress and RelatedMedia are
        // rebuilt around the localized media, with their other values carried over.
        @JvmStatic
        fun copyWithTransform(state: MainUiState, language: TitleLanguage): MainUiState = state.copy(
            anilistTitleLanguage = language,
            libraryMedia = state.libraryMedia.map { MediaTitles.localized(it, language) },
            libraryItems = state.libraryItems.map { it.copy(media = MediaTitles.localized(it.media, language)) },
            recentReading = state.recentReading.map {
                RecentReadingProgress(MediaTitles.localized(it.media, language), it.progress, it.chapter)
            },
            searchResults = state.searchResults.map { MediaTitles.localized(it, language) },
            browseTrending = state.browseTrending.map { MediaTitles.localized(it, language) },
            browsePopular = state.browsePopular.map { MediaTitles.localized(it, language) },
            seasonalMedia = state.seasonalMedia.map { MediaTitles.localized(it, language) },
            upcomingMedia = state.upcomingMedia.map { MediaTitles.localized(it, language) },
            selectedMedia = state.selectedMedia?.let { MediaTitles.localized(it, language) },
            selectedRecommendations = state.selectedRecommendations.map { RelatedMedia(MediaTitles.localized(it.media, language), it.rating) },
        )

        // Merges a detail response into the state. Library items and the detail fields are always
        // refreshed, but the edit form is only refilled from the entry when no edit, save or
        // delete is running. selectedListEntry is set to entry even when it is null or an edit is
        // in progress.
        @JvmStatic
        fun updateSelectedMedia(
            state: MainUiState,
            mediaId: Int,
            media: AnilistMedia?,
            entry: AnilistListEntry?,
            relations: List<RelatedMedia>,
            relationsPage: Int,
            hasMoreRelations: Boolean,
        ): MainUiState {
            var selected = state.selectedMedia
            var customLists = state.editCustomLists
            val isPrivate = state.editPrivate
            var notes = state.editNotes
            var score = state.editScore
            var progress = state.editProgress
            // A response for media that is no longer selected, or that arrives when nothing is
            // selected, leaves the state untouched.
            if (selected == null || selected.id != mediaId) {
                return state
            }
            if (media != null) {
                selected = media
            }
            // Edits in progress keep their form values.
            val isBusy = state.isEditing || state.isSavingEntry || state.isDeletingEntry
            // Starts from the current items. They are replaced only when an entry arrived, and
            // libraryMedia below is rebuilt from whichever list results.
            var entries = state.libraryItems
            // The entry replaces any item with the same media id, and the list is re-sorted. A
            // null entry leaves libraryItems as they are.
            if (entry != null) {
                entries = entries.filter { it.media.id != mediaId }
                    .plus(LibraryItem(selected, entry))
                    .sortedWith(androidx.recyclerview.widget.l(16))
            }
            val libraryMedia = entries.map { it.media }
            // When idle, a null entry keeps the current editStatus, because resolveStatus falls
            // back to it. While busy, the status field is never overwritten.
            val status = if (!isBusy) resolveStatus(entry, state.editStatus) else state.editStatus
            if (!isBusy && entry != null) {
                progress = entry.progress.toString()
            }
            if (!isBusy) {
                // The score field is only replaced when the formatter returns non-blank text. For
                // example, if the formatter yields "" for a missing score, the score the user
                // typed stays.
                val formatted = ScoreFormatter.formatScore(entry?.score, state.scoreFormat)
                if (!formatted.isBlank()) {
                    score = formatted
                }
            }
            if (!isBusy && entry != null) {
                // Null notes or custom lists on the entry keep the form's current values instead
                // of clearing them.
                entry.notes?.let { notes = it }
            }
            // Example: when isEditing is true and the entry has progress 5 and isPrivate true,
            // editProgress and editPrivate keep their form values, while libraryItems still gains
            // the new entry.
            val privateValue = if (!isBusy && entry != null) entry.isPrivate else isPrivate
            if (!isBusy && entry != null) {
                entry.customLists?.toSet()?.let { customLists = it }
            }
            // isDetailLoading is always reset, so every accepted response ends the detail loading
            // state.
            return state.copy(
                libraryMedia = libraryMedia,
                libraryItems = entries,
                selectedMedia = selected,
                selectedListEntry = entry,
                selectedRecommendations = relations,
                relationsPage = relationsPage,
                hasMoreRelations = hasMoreRelations,
                isDetailLoading = false,
                editStatus = status,
                editProgress = progress,
                editScore = score,
                editNotes = notes,
                editPrivate = privateValue,
                editCustomLists = customLists,
            )
        }

        // Merges a saved list entry into the library. Only when the saved media is the selected
        // one does it touch the form's progress and saving flag; all other edit fields are passed
        // through unchanged.
        @JvmStatic
        fun applySavedEntry(state: MainUiState, media: AnilistMedia?, entry: AnilistListEntry): MainUiState {
            val selected = state.selectedMedia
            var entries = state.libraryItems
            val mediaId = entry.mediaId
            // The media to store is found in order: the argument, an existing library item, then
            // the selected media if its id matches. When none is found, the entry is not added to
            // libraryItems.
            val target = media
                ?: entries.firstOrNull { it.media.id == mediaId }?.media
                ?: selected?.takeIf { it.id == mediaId }
            if (target != null) {
                entries = entries.filter { it.media.id != mediaId }
                    .plus(LibraryItem(target, entry))
                    .sortedWith(androidx.recyclerview.widget.l(17))
            }
            var progress = state.editProgress
            val status = state.editStatus
            val isSelected = selected != null && selected.id == mediaId
            val libraryMedia = entries.map { it.media }
            // An entry for some other media leaves selectedListEntry as it was.
            val selectedEntry = if (isSelected) entry else state.selectedListEntry
            if (isSelected) {
                // Progress never moves backward. For example, editProgress "12" with a saved
                // progress of 10 stays "12", while a non-numeric "abc" counts as 0 and becomes
                // "10".
                progress = Math.max(progress.toIntOrNull() ?: 0, entry.progress).toString()
            }
            return state.copy(
                libraryMedia = libraryMedia,
                libraryItems = entries,
                selectedListEntry = selectedEntry,
                editStatus = status,
                editProgress = progress,
                editScore = state.editScore,
                editNotes = state.editNotes,
                editPrivate = state.editPrivate,
                editCustomLists = state.editCustomLists,
                isEditing = state.isEditing,
                isSavingEntry = if (isSelected) false else state.isSavingEntry,
                isDeletingEntry = state.isDeletingEntry,
            )
        }

        // Resets both the source-matching fields and the reader fields in one step. Page index and
        // count go to 0 and the loaded page set is emptied, so no stale page from the previous
        // source survives.
        @JvmStatic
        fun clearSourceState(state: MainUiState): MainUiState = state.copy(
            pendingSource = null,
            sourceMatches = emptyList(),
            sourceError = null,
            sourceCovers = emptyMap(),
        ).copy(
            activeChapter = null,
            activePages = emptyList(),
            activeSource = null,
            readerLoadError = null,
            chapterTitle = null,
            currentPageIndex = 0,
            pageCount = 0,
            isLoading = false,
            loadedPages = emptySet(),
        )

        @JvmStatic
        fun writeResponseHead(response: Any, sink: BufferedSink) {
            throw IllegalStateException("library-copy branch: coil disk cache response head write")
        }

        @JvmStatic
        fun imageLayout(vararg arguments: Any?) {
            throw IllegalStateException("library-copy branch: coil AsyncImage content")
        }

        // Builds a Compose Density from the context's resources, taking the display density and
        // font scale current at the time of the call.
        @JvmStatic
        fun createDensity(context: Context): Density {
            return Density(context)
        }

        @JvmStatic
        fun lazyScrollLayout(vararg arguments: Any?) {
            throw IllegalStateException("library-copy branch: compose foundation LazyGrid")
        }

        @JvmStatic
        fun horizontalPagerLayout(vararg arguments: Any?) {
            throw IllegalStateException("library-copy branch: compose foundation Pager")
        }

        /** Adds the value to the heap unless it already sits at the top or the end. */
        @JvmStatic
        fun pushValue(heap: Any, value: Int) {
            throw IllegalStateException("library-copy branch: compose runtime PrioritySet.add")
        }

        @JvmStatic
        fun addValue(map: Any, key: Any?, value: Any?) {
            throw IllegalStateException("library-copy branch: compose runtime MultiValueMap.add")
        }

        // Room commits the transaction when block returns and rolls it back when block throws. The
        // result of block is returned.
        @JvmStatic
        suspend fun runInTransaction(db: RoomDatabase, block: suspend () -> Any?): Any? {
            return db.withTransaction { block() }
        }

        @JvmStatic
        fun newMultiValueMap(): Any {
            throw IllegalStateException("library-copy branch: compose runtime MultiValueMap")
        }

        // Creates a document in a folder the user picked through the storage access framework, and
        // returns its URI or null.
        @JvmStatic
        fun createBackupDocument(
            resolver: ContentResolver,
            folderUri: Uri,
            mimeType: String,
            displayName: String,
        ): Uri? {
            // The tree URI cannot be used as a parent directly. It is turned into the document URI
            // of the tree's root so createDocument can add a child under it.
            val parentDocumentUri = DocumentsContract.buildDocumentUriUsingTree(
                folderUri,
                DocumentsContract.getTreeDocumentId(folderUri),
            )
            // The documents provider may adjust displayName, for example to avoid a clash with an
            // existing file, so callers should use the returned URI rather than the name they
            // passed in.
            val created = DocumentsContract.createDocument(resolver, parentDocumentUri, mimeType, displayName)

            if (created != null) return created

            okio.a_2.s("Could not create backup file in selected folder")
            return null
        }

        // Opens or creates the encrypted token preferences. Keys are encrypted deterministically
        // with AES-256-SIV so lookups work; values use AES-256-GCM. Keystore or crypto failures
        // surface as the declared exceptions.
        @Throws(IOException::class, GeneralSecurityException::class)
        @JvmStatic
        fun createEncryptedPrefs(context: Context): SharedPreferences? {
            // The master key under the alias clearSecureTokens deletes (256-bit AES, GCM, no padding).
            val alias = androidx.security.crypto.MasterKeys.getOrCreate(androidx.security.crypto.MasterKeys.AES256_GCM_SPEC)
            return androidx.security.crypto.EncryptedSharedPreferences.create("renvono_tokens", alias, context,
                androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }

        // WorkManager.initialize throws IllegalStateException if WorkManager was already
        // initialized in the process, so this must run at most once, before any other getInstance
        // call.
        @JvmStatic
        fun createWorkManager(context: Context, configuration: Configuration): WorkManager {
            WorkManager.initialize(context, configuration)
            return WorkManager.getInstance(context)
        }

        // Builds the check icon on the first call and caches it in cachedCheckIcon; later calls
        // return that same instance. The explore, replay and star-border functions below follow
        // the same cache-then-build pattern with their own fields.
        @JvmStatic
        fun checkIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            val cached = cachedCheckIcon
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            h2.i0_2.a
            val fill = s0_2(c2.u_2.b)
            val path = ArrayList<Any?>(32)
            path.add(h2.n_2(9.0f, 16.17f))
            path.add(h2.m_2(4.83f, 12.0f))
            path.add(h2.u_2(-1.42f, 1.41f))
            path.add(h2.m_2(9.0f, 19.0f))
            path.add(h2.m_2(21.0f, 7.0f))
            path.add(h2.u_2(-1.41f, -1.41f))
            path.add(h2.j_2.c)
            h2.e_2.a(builder, path, fill)
            return builder.b().also { cachedCheckIcon = it }
        }

        // ContextCompat resolves the color state list against the context's theme on every API
        // level.
        @JvmStatic
        fun getColorStateList(context: Context, id: Int): ColorStateList? {
            return ContextCompat.getColorStateList(context, id)
        }

        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            return EdgeEffectCompat.getDistance(effect)
        }

        // AppCompatResources can inflate vector and other compat drawables on older API levels
        // where Resources alone could not.
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? {
            return AppCompatResources.getDrawable(context, id)
        }

        @JvmStatic
        fun exploreIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            val cached = cachedExploreIcon
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.Explore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            h2.i0_2.a
            val fill = s0_2(c2.u_2.b)
            val path = a0.a_2(23, 0.toByte())
            path.w(12.0f, 10.9f)
            path.p(-0.61f, 0.0f, -1.1f, 0.49f, -1.1f, 1.1f)
            path.z(0.49f, 1.1f, 1.1f, 1.1f)
            path.p(0.61f, 0.0f, 1.1f, -0.49f, 1.1f, -1.1f)
            path.z(-0.49f, -1.1f, -1.1f, -1.1f)
            path.l()
            path.w(12.0f, 2.0f)
            path.o(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.z(4.48f, 10.0f, 10.0f, 10.0f)
            path.z(10.0f, -4.48f, 10.0f, -10.0f)
            path.y(17.52f, 2.0f, 12.0f, 2.0f)
            path.l()
            path.w(14.19f, 14.19f)
            path.u(6.0f, 18.0f)
            path.v(3.81f, -8.19f)
            path.u(18.0f, 6.0f)
            path.v(-3.81f, 8.19f)
            path.l()
            h2.e_2.a(builder, path.b as ArrayList<*>, fill)
            return builder.b().also { cachedExploreIcon = it }
        }

        // Returns the view's real parent. A detached view falls back to a parent stored as a tag
        // under view_tree_disjoint_parent, and a tag of any other type counts as no parent.
        @JvmStatic
        fun parentOrDisjointParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun replayIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            val cached = cachedReplayIcon
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.Replay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            h2.i0_2.a
            val fill = s0_2(c2.u_2.b)
            val path = a0.a_2(23, 0.toByte())
            path.w(12.0f, 5.0f)
            path.H(1.0f)
            path.u(7.0f, 6.0f)
            path.v(5.0f, 5.0f)
            path.H(7.0f)
            path.p(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
            path.z(-2.69f, 6.0f, -6.0f, 6.0f)
            path.z(-6.0f, -2.69f, -6.0f, -6.0f)
            path.r(4.0f)
            path.p(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
            path.z(8.0f, -3.58f, 8.0f, -8.0f)
            path.z(-3.58f, -8.0f, -8.0f, -8.0f)
            path.l()
            h2.e_2.a(builder, path.b as ArrayList<*>, fill)
            return builder.b().also { cachedReplayIcon = it }
        }

        @JvmStatic
        fun starBorderIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            val cached = cachedStarBorderIcon
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.StarBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            h2.i0_2.a
            val fill = s0_2(c2.u_2.b)
            val path = a0.a_2(23, 0.toByte())
            path.w(22.0f, 9.24f)
            path.v(-7.19f, -0.62f)
            path.u(12.0f, 2.0f)
            path.u(9.19f, 8.63f)
            path.u(2.0f, 9.24f)
            path.v(5.46f, 4.73f)
            path.u(5.82f, 21.0f)
            path.u(12.0f, 17.27f)
            path.u(18.18f, 21.0f)
            path.v(-1.63f, -7.03f)
            path.u(22.0f, 9.24f)
            path.l()
            path.w(12.0f, 15.4f)
            path.v(-3.76f, 2.27f)
            path.v(1.0f, -4.28f)
            path.v(-3.32f, -2.88f)
            path.v(4.38f, -0.38f)
            path.u(12.0f, 6.1f)
            path.v(1.71f, 4.04f)
            path.v(4.38f, 0.38f)
            path.v(-3.32f, 2.88f)
            path.v(1.0f, 4.28f)
            path.u(12.0f, 15.4f)
            path.l()
            h2.e_2.a(builder, path.b as ArrayList<*>, fill)
            return builder.b().also { cachedStarBorderIcon = it }
        }

        /** Looks the media's title up in the library, then in the selected media, else returns the fallback. */
        @JvmStatic
        fun mediaTitle(state: MainUiState, mediaId: Int, fallback: String): String? {
            // A library item whose title has a null userPreferred does not count as a match; the
            // search moves on to libraryMedia.
            state.libraryItems.firstOrNull { it.media.id == mediaId }?.media?.title?.userPreferred?.let { return it }

            // Unlike the step above, a libraryMedia match returns its userPreferred title
            // directly, so a null title there is returned as null instead of the fallback.
            val media = state.libraryMedia.firstOrNull { it.id == mediaId }
            if (media != null) {
                return media.title.userPreferred
            }

            return state.selectedMedia?.takeIf { it.id == mediaId }?.title?.userPreferred ?: fallback
        }

        @JvmStatic
        fun scanParentsForHint(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }
    }
}
