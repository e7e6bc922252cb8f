/*
 * Groups static helpers for a media library screen in a companion object. Each icon builder
 * creates its ImageVector once, stores it in a companion field and returns that instance on later
 * calls. The JSON helpers and tag-list helpers normalise input, and the tag helpers all pass
 * through trimmedNonBlankDistinct, so renames, removals and the editor dirty check compare lists
 * in one trimmed, case-insensitively de-duplicated form. withCustomListRemoved and
 * withCustomListRenamed delegate to applyEntryUpdates, which builds a new MainUiState in which
 * entries from the supplied map win over the local transform. Room helpers forward to
 * androidx.room utilities, poly1305 relies on load32 and store32 for little-endian conversion, and
 * layout presets round-trip through encodeEntry and parseEntries.
 */
@file:Suppress("UNCHECKED_CAST")

package app.library

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import androidx.compose.ui.text.input.getTextAfterSelection
import androidx.compose.ui.text.input.getTextBeforeSelection
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.roundToIntRect as toIntRect
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.SQLiteConnection
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.LayoutPreset
import app.anilist.ListStatus
import app.cache.queries.ConverterUtils as EntityMappers
import app.cache.queries.AnilistListEntry as ListEntryEntity
import app.download.model.ReplacingTransform as CustomListRename
import app.download.model.ScoreFormat as ScoreParser
import app.lists.CustomListRemoval
import app.model.LibraryItem as LibraryEntry
import app.library.AppContainer as LibraryRepository
import app.model.MainUiState
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Serializable
import java.util.Arrays
import java.util.Base64
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared helpers: icon builders, JSON and tag-list utilities, library entry updates,
 * database helpers and a few layout composables.
 */
abstract class AppUtils : f4.s0_2 {

    override fun a() {}

    override fun b() {}

    companion object {
        @JvmField
        var spareIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        /**
         * Holds the vector built by expandMoreIcon; null until its first call, then returned
         * unchanged by every later call.
         */
        @JvmField
        var expandMoreIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        /**
         * Holds the vector built by linkIcon; null until its first call.
         */
        @JvmField
        var linkIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        /**
         * Holds the vector built by refreshIcon; null until its first call.
         */
        @JvmField
        var refreshIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var otherIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        /**
         * Holds the vector built by tuneIcon; null until its first call.
         */
        @JvmField
        var tuneIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        /** Returns up to [maxChars] characters following the selection. */
        @JvmStatic
        fun textAfterSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
            return value.getTextAfterSelection(maxChars)
        }

        /** Returns up to [maxChars] characters preceding the selection. */
        @JvmStatic
        fun textBeforeSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
            return value.getTextBeforeSelection(maxChars)
        }

        /**
         * Builds the "Filled.Tune" 24x24 vector from a fixed sequence of path commands on the
         * first call, stores it in tuneIconCache and returns the cached instance afterwards, so
         * the path is only rebuilt while the field is still null.
         */
        @JvmStatic
        fun tuneIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            val cached = tuneIconCache
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.Tune", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = h2.i0_2.a
            val fill = c2.s0_2(c2.u_2.b)
            val path = a0.a_2(23, 0.toByte())
            path.w(3.0f, 17.0f)
            path.I(2.0f)
            path.s(6.0f)
            path.I(-2.0f)
            path.u(3.0f, 17.0f)
            path.l()
            path.w(3.0f, 5.0f)
            path.I(2.0f)
            path.s(10.0f)
            path.u(13.0f, 5.0f)
            path.u(3.0f, 5.0f)
            path.l()
            path.w(13.0f, 21.0f)
            path.I(-2.0f)
            path.s(8.0f)
            path.I(-2.0f)
            path.s(-8.0f)
            path.I(-2.0f)
            path.s(-2.0f)
            path.I(6.0f)
            path.s(2.0f)
            path.l()
            path.w(7.0f, 9.0f)
            path.I(2.0f)
            path.u(3.0f, 11.0f)
            path.I(2.0f)
            path.s(4.0f)
            path.I(2.0f)
            path.s(2.0f)
            path.u(9.0f, 9.0f)
            path.u(7.0f, 9.0f)
            path.l()
            path.w(21.0f, 13.0f)
            path.I(-2.0f)
            path.u(11.0f, 11.0f)
            path.I(2.0f)
            path.s(10.0f)
            path.l()
            path.w(15.0f, 9.0f)
            path.s(2.0f)
            path.u(17.0f, 7.0f)
            path.s(4.0f)
            path.u(21.0f, 5.0f)
            path.s(-4.0f)
            path.u(17.0f, 3.0f)
            path.s(-2.0f)
            path.I(6.0f)
            path.l()
            h2.e_2.a(builder, path.b as ArrayList<*>, fill)
            return builder.b().also { tuneIconCache = it }
        }

        /** True unless [value] is a UTF-8 continuation byte. */
        @JvmStatic
        fun isNotContinuationByte(value: Byte): Boolean = value > -65

        /**
         * Blends linearly from start to stop by fraction without clamping, for example lerp(0f,
         * 10f, 0.25f) gives 0.25 * 10 + 0.75 * 0 = 2.5, and a fraction of 1.5 overshoots to 15.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float = fraction * stop + (1 - fraction) * start

        /**
         * Rounds the scaled difference with Math.round, so lerpInt(0.5f, 1, 4) gives 1 +
         * round(1.5) = 3; Math.round rounds halves upward, so -1.5 becomes -1.
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int =
            start + Math.round((stop - start).toDouble() * fraction).toInt()

        /** Reads an unsigned little-endian 32-bit value. */
        @JvmStatic
        fun load32(bytes: ByteArray, offset: Int): Long {
            // Masking each byte with 0xff stops sign extension; bytes 01 02 03 04 at offset give
            // 0x04030201. The caller must ensure offset + 3 is inside the array.
            val low = (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            // The final mask with 0xffffffffL keeps the result non-negative when the top byte is
            // 0x80 or higher, because the Int shift alone would produce a negative number.
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        /**
         * Returns the trimmed, blank-free, case-insensitively de-duplicated form of the receiver,
         * keeping the first occurrence of each entry.
         */
        @JvmStatic
        fun Iterable<String>.trimmedNonBlankDistinct(): ArrayList<String> {
            // Holds lowercased forms already kept; HashSet.add returns false for a repeat, which
            // drops it while the first spelling survives.
            val seen = HashSet<String>()
            // Trimming happens before the blank and duplicate checks, so [" Action ", "action",
            // "", "Drama"] becomes ["Action", "Drama"], keeping the casing of the first
            // occurrence.
            return map { raw -> raw.trim() }
                .filter { !it.isBlank() }
                .filterTo(ArrayList()) { seen.add(it.lowercase(Locale.ROOT)) }
        }

        /** Returns the non-null values of [array], or an empty list when it is null. */
        @JvmStatic
        fun jsonValues(array: JSONArray?): List<Any> {
            // A missing array is treated as empty rather than an error, so callers need no null
            // check.
            if (array == null) {
                return emptyList()
            }
            val values = ArrayList<Any>()
            for (index in 0 until array.length()) {
                // Only Kotlin null is skipped; a JSONObject.NULL sentinel is a non-null object and
                // is kept in the result.
                val value = array.opt(index)
                if (value != null) {
                    values.add(value)
                }
            }
            return values
        }

        /**
         * Returns null for a missing key or a JSON null; a value that cannot be read as a number
         * yields optInt's fallback of 0 rather than null.
         */
        @JvmStatic
        fun JSONObject.optIntOrNull(name: String): Int? =
            if (has(name) && !isNull(name)) optInt(name) else null

        /** Returns the value of [name] when present, not null and not blank. */
        @JvmStatic
        fun JSONObject.optStringOrNull(name: String): String? = takeIf { it.has(name) && !it.isNull(name) }
            ?.optString(name)
            ?.takeIf { !it.isBlank() }

        /**
         * Forwards to Room's performBlocking after an unchecked cast; block is expected to take
         * the SQLiteConnection Room passes in.
         */
        @JvmStatic
        fun performBlocking(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? {
            return androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block as (SQLiteConnection) -> Any?)
        }

        /**
         * Suspending counterpart of performBlocking with the same unchecked cast of block to a
         * connection lambda.
         */
        @JvmStatic
        suspend fun performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? {
            return androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block as (SQLiteConnection) -> Any?)
        }

        /** Runs block (its DAO calls) in one transaction of db when inclusive is set, else as it is. */
        suspend fun <R> runTransactionSuspending(db: RoomDatabase, includeWrapper: Boolean, inclusive: Boolean, block: suspend () -> R): R =
            if (inclusive) db.withTransaction { block() } else block()

        /**
         * Swapping Kotlin null for JSONObject.NULL keeps the key in the object, since org.json
         * removes a key when put is given null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.putNullable(name: String, value: Any?): JSONObject = put(name, value ?: JSONObject.NULL)

        /**
         * Replaces every casing variant of [targetName] with [replacement] and returns a
         * trimmed/blank-free/distinct list.
         */
        @JvmStatic
        fun Iterable<String>.replaceWithCaseInsensitive(targetName: String, replacement: String): ArrayList<String> {
            // Matching runs before trimming, so with target "action" the item "ACTION " is not
            // replaced; the trim pass then keeps it as "ACTION" next to the replacement.
            val replaced = map { item ->
                if (item.equals(targetName, ignoreCase = true)) replacement else item
            }
            return replaced.trimmedNonBlankDistinct()
        }

        @JvmStatic
        fun roundToIntRect(rect: Rect): IntRect = rect.toIntRect()

        @JvmStatic
        fun setObjectArgument(scope: Any, index: Int, value: Any?) {
            throw IllegalStateException("library-copy branch: compose runtime Operations.setObject")
        }

        @JvmStatic
        fun setObjectArguments(scope: Any, index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
            throw IllegalStateException("library-copy branch: compose runtime Operations.setObjects")
        }

        /**
         * Keeps only String elements; numbers, nested objects and JSONObject.NULL are dropped, and
         * a null array gives an empty list.
         */
        @JvmStatic
        fun jsonStrings(array: JSONArray?): ArrayList<String> =
            jsonValues(array).filterIsInstanceTo(ArrayList<String>())

        /**
         * Clamps the column count to 2..8, so 1 becomes 2 and 10 becomes 8.
         */
        @JvmStatic
        fun coerceGridColumns(value: Int): Int = value.coerceIn(2, 8)

        /**
         * Collapses the layouts at ordinals 2 and 3 into COVER_GRID; every other ordinal is
         * returned unchanged.
         */
        @JvmStatic
        fun normalizedLayout(layout: LibraryLayout): LibraryLayout {
            val ordinal = layout.ordinal
            if (ordinal != 2 && ordinal != 3) {
                return layout
            }
            return LibraryLayout.COVER_GRID
        }

        /** Writes the low 32 bits of [value] little-endian. */
        @JvmStatic
        fun store32(bytes: ByteArray, offset: Int, value: Long) {
            // Writes the four lowest bytes, least significant first, into offset..offset+3; higher
            // bits of value are discarded, so store32 after load32 round-trips the same bytes.
            var remaining = value
            var index = 0
            while (index < 4) {
                bytes[offset + index] = (0xffL and remaining).toInt().toByte()
                index++
                remaining = remaining shr 8
            }
        }

        /**
         * Puts each element in list order without conversion, so nested lists are added as the
         * list objects themselves.
         */
        @JvmStatic
        fun toJsonArray(values: List<*>): JSONArray {
            val array = JSONArray()
            for (value in values) {
                array.put(value)
            }
            return array
        }

        /**
         * The packed Long holds the float bits of x in its high 32 bits and of y in its low 32
         * bits.
         */
        @JvmStatic
        fun cornerRadiusToString(packed: Long): String {
            val xBits = (packed shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (packed and 0xffffffffL).toInt()
            // Equal radii give the circular form; NaN never equals itself, so a NaN radius always
            // prints as elliptical, while 0.0 and -0.0 compare equal.
            if (x == Float.fromBits(yBits)) {
                return "CornerRadius.circular(" + app.util.AppUtils.formatOneDecimal(Float.fromBits(xBits)) + ")"
            }
            return "CornerRadius.elliptical(" + app.util.AppUtils.formatOneDecimal(Float.fromBits(xBits)) + ", " +
                app.util.AppUtils.formatOneDecimal(Float.fromBits(yBits)) + ")"
        }

        /** Runs a reflective [check], logging [message] when it fails or a member is missing. */
        @JvmStatic
        fun guardReflection(message: String, check: () -> Boolean): Boolean {
            // Only the three reflection exceptions are caught and logged with a prefix, after
            // which the method returns false; any other exception propagates to the caller.
            try {
                val passed = check()
                if (!passed) {
                    Log.e("ReflectionGuard", message)
                }
                return passed
            } catch (e: ClassNotFoundException) {
                Log.e("ReflectionGuard", "ClassNotFound: $message")
            } catch (e: NoSuchMethodException) {
                Log.e("ReflectionGuard", "NoSuchMethod: $message")
            } catch (e: NoSuchFieldException) {
                Log.e("ReflectionGuard", "NoSuchField: $message")
            }
            return false
        }

        /**
         * Passes two CustomListRemoval instances that differ only in their second argument: one
         * transforms each library entry and the edited entry, the other transforms the editor's
         * custom-list set.
         */
        @JvmStatic
        fun withCustomListRemoved(
            state: MainUiState,
            customLists: List<*>,
            updatedEntries: Map<Int, AnilistListEntry>,
            listName: String,
            message: String,
        ): MainUiState = applyEntryUpdates(
            state,
            customLists,
            updatedEntries,
            CustomListRemoval(listName, 1),
            CustomListRemoval(listName, 2),
            message,
        )

        /**
         * Drops every record with the same media id before appending the new one, so the result
         * holds that media exactly once; it is then sorted with the same comparator
         * applyEntryUpdates uses.
         */
        @JvmStatic
        fun upsertSorted(entries: List<LibraryEntry>, media: AnilistMedia, entry: AnilistListEntry): List<LibraryEntry> = entries
            .filterNot { record ->
                record.media.id == media.id
            }
            .plus(LibraryEntry(media, entry))
            .sortedWith(androidx.recyclerview.widget.l(22))

        /** Recomputes whether the entry editor differs from the entry being edited. */
        @JvmStatic
        fun updateEditorDirty(state: MainUiState): MainUiState {
            // A new entry is always dirty, and an existing edit with no selected entry is never
            // dirty; otherwise each field is compared in order and the first mismatch sets
            // changed.
            val dirty: Boolean
            if (!state.isCreatingEntry) {
                val original = state.selectedListEntry
                var changed = false
                if (original != null) {
                    // Unparsable or negative progress text counts as 0, so "abc" and "-3" both
                    // match a stored progress of 0.
                    val progress = state.editProgress.toIntOrNull()?.coerceAtLeast(0) ?: 0
                    val score = ScoreParser.parseScore(state.editScore, state.scoreFormat)
                    val notes = state.editNotes.trim().let { if (it.isBlank()) null else it }
                    // An entry hidden from status lists only matches when the editor status is
                    // UNKNOWN, whatever its stored status is.
                    val statusMatches = if (original.hiddenFromStatusLists) {
                        state.editStatus == ListStatus.UNKNOWN
                    } else {
                        state.editStatus == original.status
                    }
                    if (statusMatches && progress == original.progress) {
                        val originalScore = original.score
                        // Scores match when both are null or differ by less than 0.0001, so 7.5
                        // against 7.50004 counts as unchanged while a null against 0.0 counts as
                        // changed.
                        if (score == null && originalScore == null ||
                            score != null && originalScore != null && Math.abs(score - originalScore) < 0.0001
                        ) {
                            // Notes are compared after trimming, with blank treated as null on
                            // both sides, so "  " in the editor matches stored null notes.
                            val originalNotes = original.notes?.trim()?.takeIf { !it.isBlank() }
                            // Custom lists are normalised on both sides before an order-sensitive
                            // list comparison, so casing and spacing differences in a repeated
                            // name do not mark the editor dirty.
                            if (notes != originalNotes || state.editPrivate != original.isPrivate ||
                                state.editCustomLists.trimmedNonBlankDistinct() != original.customLists.trimmedNonBlankDistinct()
                            ) {
                                changed = true
                            }
                        } else {
                            changed = true
                        }
                    } else {
                        changed = true
                    }
                }
                dirty = changed
            } else {
                dirty = true
            }
            // editorSaved is reset on every recompute, so any edit clears an earlier saved
            // indicator.
            return state.copy(isEditorDirty = dirty, editorSaved = false)
        }

        /**
         * Passes two CustomListRename instances with first argument 0 and 1: the first transforms
         * library entries and the edited entry, the second the editor's custom-list set.
         */
        @JvmStatic
        fun withCustomListRenamed(
            state: MainUiState,
            customLists: List<*>,
            updatedEntries: Map<Int, AnilistListEntry>,
            oldName: String,
            newName: String,
            message: String,
        ): MainUiState = applyEntryUpdates(
            state,
            customLists,
            updatedEntries,
            CustomListRename(0, oldName, newName),
            CustomListRename(1, oldName, newName),
            message,
        )

        @JvmStatic
        fun LazyList(vararg arguments: Any?) {
            throw IllegalStateException("library-copy branch: compose foundation LazyList")
        }

        /** Applies [updatedEntries] (or [entryTransform]) to every library entry and the edited entry. */
        @JvmStatic
        fun applyEntryUpdates(
            state: MainUiState,
            customLists: List<*>,
            updatedEntries: Map<Int, AnilistListEntry>,
            entryTransform: (Any?) -> Any?,
            customListTransform: (Any?) -> Any?,
            message: String,
        ): MainUiState {
            // An entry in updatedEntries for the media id wins; only entries missing from the map
            // go through entryTransform, whose result is cast to AnilistListEntry.
            val updated = state.libraryItems.map { record ->
                val entry = updatedEntries[record.media.id] ?: entryTransform(record.entry) as AnilistListEntry
                record.copy(entry = entry)
            }
            // Sorting happens after the update, and libraryMedia is taken from the sorted list, so
            // both lists share one order.
            val entries = updated.sortedWith(androidx.recyclerview.widget.l(22))
            val media = entries.map { record -> record.media }
            var editing: AnilistListEntry? = null
            val original = state.selectedListEntry
            if (original != null) {
                // Looks up the edited entry by its mediaId in the same map first, so it stays
                // consistent with the matching library item.
                editing = updatedEntries[original.mediaId] ?: entryTransform(original) as AnilistListEntry?
            }
            // customLists and the transformed edit set are unchecked casts; isUpdatingCustomLists
            // is cleared and message is set in the same copy.
            return state.copy(
                customListNames = customLists as List<String>,
                libraryMedia = media,
                libraryItems = entries,
                selectedListEntry = editing,
                editCustomLists = customListTransform(state.editCustomLists) as Set<String>,
                isUpdatingCustomLists = false,
                message = message,
            )
        }

        @JvmStatic
        fun LazyVerticalGrid(vararg arguments: Any?) {
            throw IllegalStateException("library-copy branch: compose foundation LazyVerticalGrid")
        }

        /** Removes every casing variant of [tag] and re-applies the trim/de-dup pass. */
        @JvmStatic
        fun removeTag(tag: String, tags: Iterable<String>): ArrayList<String> =
            tags.filterNot { it.equals(tag, ignoreCase = true) }.trimmedNonBlankDistinct()

        /** Loads the stored list entries joined with their media, one entry per media id. */
        @JvmStatic
        suspend fun loadLibraryEntries(repository: LibraryRepository): List<LibraryEntry> {
            // Display settings are read once and applied to every media row mapped below.
            val displaySettings = repository.settings.displaySettings()
            // Indexing media by id makes each list-entry join a map lookup; if two media rows
            // share an id, the last one wins.
            val mediaById = repository.database.mediaDao().getAll().associateBy { media -> media.id }
            val listEntryDao = repository.database.listEntryDao()
            val listEntries = listEntryDao.getAll()
            val entries = ArrayList<LibraryEntry>()
            for (listEntry in listEntries) {
                // List entries whose media row is missing are skipped rather than producing a
                // partial item.
                val media = mediaById[listEntry.mediaId]
                val entry = if (media != null) {
                    LibraryEntry(EntityMappers.toMedia(media, displaySettings), EntityMappers.toListEntry(listEntry))
                } else {
                    null
                }
                if (entry != null) {
                    entries.add(entry)
                }
            }
            // distinctBy keeps the first entry per media id in DAO order before sorting with the
            // l(6) comparator, which differs from the l(22) comparator used by applyEntryUpdates
            // and upsertSorted.
            return entries.distinctBy { entry -> entry.media.id }.sortedWith(androidx.recyclerview.widget.l(6))
        }

        /**
         * Skips the first element of entries, then reads each remaining record as
         * "raw|encodedTitle|listLayout|coverGridMode".
         */
        @JvmStatic
        fun parseEntries(raw: String, entries: List<String>): ArrayList<LayoutPreset> = entries
            .drop(1)
            .mapNotNullTo(ArrayList()) { entry ->
                val parts = entry.split('|')
                // Records without exactly four parts, or whose first part differs from raw, are
                // dropped; Base64url text contains no '|', so the title cannot split a record.
                if (parts.size != 4 || parts[0] != raw) {
                    return@mapNotNullTo null
                }
                // runCatching turns a title that fails Base64 decoding into a dropped record
                // instead of an exception, while non-numeric layout fields fall back to 0, so
                // "raw|<title>|1|x" gives listLayout 1 and coverGridMode 0.
                runCatching {
                    LayoutPreset(
                        title = decodeBase64Url(parts[1]),
                        listLayout = parts[2].toIntOrNull() ?: 0,
                        coverGridMode = parts[3].toIntOrNull() ?: 0,
                    )
                }.getOrNull()
            }

        /**
         * Produces the record format parseEntries reads; the title is Base64url-encoded so '|' or
         * other characters in it survive the split.
         */
        @JvmStatic
        fun encodeEntry(entry: LayoutPreset, raw: String): String = listOf(
            raw,
            encodeBase64Url(entry.title),
            entry.listLayout.toString(),
            entry.coverGridMode.toString(),
        ).joinToString("|")

        /** Writes an XML backup of [entries] into a new document under [folderUri]. */
        @JvmStatic
        @Throws(IOException::class)
        fun exportBackup(repository: LibraryRepository, folderUri: Uri, entries: List<*>) {
            // The document name is built from the stored viewer name, while the raw, unsanitised
            // name is passed into the backup content.
            val contentResolver = repository.context.contentResolver
            val settings = repository.settings
            val viewerName = settings.prefs.getString("anilist.viewer.name", null)
            // Characters outside letters, digits, '.', '_' and '-' become '_', so "a b/c" gives
            // "a_b_c"; a missing or blank name falls back to "user".
            val safeName = viewerName
                ?.trim()
                ?.takeIf { !it.isBlank() }
                ?.let { Regex("[^A-Za-z0-9._-]").replace(it, "_") }
                ?: "user"
            // The current time in milliseconds makes each file name distinct; a null document Uri
            // from createBackupDocument throws NullPointerException here.
            val documentUri = app.util.AppUtils.createBackupDocument(
                contentResolver,
                folderUri,
                "text/xml",
                "renvono_anilist_backup_" + safeName + "_" + System.currentTimeMillis() + ".xml",
            )!!
            val xml = app.CursorUtil.buildBackupContent(entries, settings.prefs.getString("anilist.viewer.name", null), settings.exportSettings())
            val stream = repository.context.contentResolver.openOutputStream(documentUri)
            if (stream != null) {
                // use closes the writer and the underlying stream even when write throws, and the
                // XML is written as UTF-8.
                OutputStreamWriter(stream, Charsets.UTF_8).use { writer ->
                    writer.write(xml)
                }
                return
            }
            // Reached only when the content resolver returns no output stream for the new
            // document.
            okio.a_2.s("Could not open backup file")
        }

        @JvmStatic
        fun requireComposition(anchor: Any?): Any? {
            throw IllegalStateException("library-copy branch: compose runtime requireNotNull anchor")
        }

        /**
         * Converts each pair to the matching typed Bundle put; the when branches are
         * order-sensitive, since several types overlap.
         */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle? {
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                when (value) {
                    // A null value is stored with putString so the key is still present in the
                    // Bundle.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Object arrays are routed by component type; this branch precedes the
                        // Serializable check because Java arrays are Serializable.
                        val componentType = value.javaClass.componentType
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            // String is checked before CharSequence because every String is a
                            // CharSequence; an Integer array falls through to the Serializable
                            // case.
                            String::class.java.isAssignableFrom(componentType) ->
                                bundle.putStringArray(key, value as Array<String>)
                            CharSequence::class.java.isAssignableFrom(componentType) ->
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            Serializable::class.java.isAssignableFrom(componentType) ->
                                bundle.putSerializable(key, value as Serializable)
                            else -> {
                                androidx.fragment.app.o_2.k(
                                    "Illegal value array type ",
                                    componentType.canonicalName,
                                    " for key \"",
                                    key,
                                    34,
                                )
                                // An array whose component type matches none of the cases makes
                                // the whole result null after o_2.k is called, so earlier pairs
                                // are discarded too.
                                return null
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        androidx.fragment.app.o_2.k(
                            "Illegal value type ",
                            value.javaClass.canonicalName,
                            " for key \"",
                            key,
                            34,
                        )
                        // Any unsupported value type also abandons the Bundle and returns null.
                        return null
                    }
                }
            }
            return bundle
        }

        /** Poly1305 one-time authenticator over [data] with a 32-byte [key]; returns a 16-byte tag. */
        @JvmStatic
        fun poly1305(key: ByteArray, data: ByteArray): ByteArray? {
            // The first 16 key bytes form r, split into five 26-bit limbs with Poly1305 clamping
            // applied by the masks; the last 16 bytes are the s value added at the end.
            if (key.size == 32) {
                val r0 = load32(key, 0) and 0x3ffffffL
                val r1 = (load32(key, 3) shr 2) and 0x3ffff03L
                val r2 = (load32(key, 6) shr 4) and 0x3ffc0ffL
                val r3 = (load32(key, 9) shr 6) and 0x3f03fffL
                val r4 = (load32(key, 12) shr 8) and 0xfffffL
                // Since 2^130 is congruent to 5 modulo 2^130 - 5, the limb products that overflow
                // 2^130 are folded back by multiplying them by 5.
                val s1 = r1 * 5L
                val s2 = r2 * 5L
                val s3 = r3 * 5L
                val s4 = r4 * 5L
                val block = ByteArray(17)
                var h1 = 0L
                var h2 = 0L
                var h3 = 0L
                var h4 = 0L
                var h0 = 0L
                var offset = 0
                // Processes 16-byte blocks; 20 bytes of data give one full block and one 4-byte
                // block, and empty data skips the loop so the tag equals the s half of the key.
                while (offset < data.size) {
                    var length = Math.min(16, data.size - offset)
                    System.arraycopy(data, offset, block, 0, length)
                    // Appends the 0x01 marker after the data; for a full block it lands in
                    // block[16] and contributes 2^128 through the shl 24 in limb four.
                    block[length] = 1
                    // A partial block zeroes everything after the marker, including any bytes left
                    // from the previous block.
                    if (length != 16) {
                        length++
                        Arrays.fill(block, length, 17, 0.toByte())
                    }
                    val a0 = h0 + (load32(block, 0) and 0x3ffffffL)
                    val a1 = h1 + ((load32(block, 3) shr 2) and 0x3ffffffL)
                    val a2 = h2 + ((load32(block, 6) shr 4) and 0x3ffffffL)
                    val a3 = h3 + ((load32(block, 9) shr 6) and 0x3ffffffL)
                    val a4 = h4 + (((load32(block, 12) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
                    // Each product stays under about 2^56 and the five-term sums under 2^59, so
                    // the Long arithmetic cannot overflow before carries are taken.
                    val d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)))
                    val d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 shr 26)
                    val d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 shr 26)
                    val d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 shr 26)
                    val d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 shr 26)
                    h4 = d4 and 0x3ffffffL
                    // The carry out of the top limb is multiplied by 5 and added back into limb
                    // zero, keeping h below about 2^130.
                    val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                    offset += 16
                    h2 = d2 and 0x3ffffffL
                    h3 = d3 and 0x3ffffffL
                    h0 = carry and 0x3ffffffL
                    h1 = (d1 and 0x3ffffffL) + (carry shr 26)
                }
                // Final carry propagation and reduction modulo 2^130 - 5
                val c2 = h2 + (h1 shr 26)
                val t2 = c2 and 0x3ffffffL
                val c3 = h3 + (c2 shr 26)
                val t3 = c3 and 0x3ffffffL
                val c4 = h4 + (c3 shr 26)
                val t4 = c4 and 0x3ffffffL
                val c0 = (c4 shr 26) * 5L + h0
                val t0 = c0 and 0x3ffffffL
                val t1 = (h1 and 0x3ffffffL) + (c0 shr 26)
                // g is h + 5 - 2^130, the 67108864 being 2^26 removed from the top limb; a
                // negative g, seen through its sign bit, means h was already below the modulus.
                val g0 = t0 + 5L
                val g1 = t1 + (g0 shr 26)
                val g2 = t2 + (g1 shr 26)
                val g3 = t3 + (g2 shr 26)
                val g4 = t4 + (g3 shr 26) - 67108864L
                // keepMask is all ones when g is negative, selecting h, and zero otherwise,
                // selecting g, with no branch on the value.
                val keepMask = g4 shr 63
                val takeMask = keepMask.inv()
                val f1 = (t1 and keepMask) or (g1 and 0x3ffffffL and takeMask)
                val f2 = (t2 and keepMask) or (g2 and 0x3ffffffL and takeMask)
                val f3 = (t3 and keepMask) or (g3 and 0x3ffffffL and takeMask)
                // Repacks the 26-bit limbs into four 32-bit words and adds s word by word with
                // carries, giving the tag modulo 2^128.
                val w0 = load32(key, 16) + (((t0 and keepMask) or (g0 and 0x3ffffffL and takeMask) or (f1 shl 26)) and 0xffffffffL)
                val w1 = load32(key, 20) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL) + (w0 shr 32)
                val w2 = load32(key, 24) + (((f2 shr 12) or (f3 shl 14)) and 0xffffffffL) + (w1 shr 32)
                val w3 = (load32(key, 28) + (((f3 shr 18) or (((t4 and keepMask) or (g4 and takeMask)) shl 8)) and 0xffffffffL) + (w2 shr 32)) and
                    0xffffffffL
                val tag = ByteArray(16)
                store32(tag, 0, w0 and 0xffffffffL)
                store32(tag, 4, w1 and 0xffffffffL)
                store32(tag, 8, w2 and 0xffffffffL)
                store32(tag, 12, w3)
                return tag
            }
            // For any other key length the method calls okio.a_2.u with this message and returns
            // null if that call returns.
            okio.a_2.u("The key length in bytes must be 32.")
            return null
        }

        /** Builds the emoji font config from the first system provider of the emoji font, if any. */
        @JvmStatic
        fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
            // Returns null when no system font provider for the emoji font is found.
            return DefaultEmojiCompatConfig.create(context)
        }

        /** Creates a flow that re-emits when any of [tableNames] (or their view tables) change. */
        @JvmStatic
        fun createTableFlow(db: RoomDatabase, tableNames: Array<String>, mapper: Function1<*, *>): Flow<Any?> {
            // The flow is created with inTransaction false and re-runs mapper on each notified
            // change; mapper is unchecked-cast to a connection lambda.
            return androidx.room.coroutines.createFlow(db, false, tableNames, mapper as (SQLiteConnection) -> Any?)
        }

        @JvmStatic
        fun databaseBuilder(context: Context, databaseClass: Class<*>, name: String): RoomDatabase.Builder<RoomDatabase>? {
            // The unchecked cast lets callers pass any class; Room validates it when the builder
            // builds the database.
            return Room.databaseBuilder(context, databaseClass as Class<RoomDatabase>, name)
        }

        /**
         * Throws IllegalArgumentException on malformed Base64, which parseEntries catches through
         * runCatching.
         */
        @JvmStatic
        fun decodeBase64Url(value: String): String = String(Base64.getUrlDecoder().decode(value), Charsets.UTF_8)

        /** Returns the default locale's language code and tag (lowercased) plus "all". */
        @JvmStatic
        fun preferredLanguageTags(): Set<String> = buildSet {
            val locale = Locale.getDefault()
            val language = locale.language
            val root = Locale.ROOT
            val languageCode = language.lowercase(root)
            // For a US English default locale this yields {"en", "en-us", "all"}; the root locale
            // has a blank language and the tag "und", giving {"und", "all"}.
            val languageTag = locale.toLanguageTag().lowercase(root)
            if (!languageCode.isBlank()) {
                add(languageCode)
            }
            if (!languageTag.isBlank()) {
                add(languageTag)
            }
            // "all" is always present, so the set is never empty.
            add("all")
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: SQLiteConnection) {
            androidx.room.util.dropFtsSyncTriggers(connection)
        }

        /**
         * Uses the URL-safe alphabet with padding, which decodeBase64Url accepts back.
         */
        @JvmStatic
        fun encodeBase64Url(value: String): String =
            Base64.getUrlEncoder().encodeToString(value.toByteArray(Charsets.UTF_8))

        @JvmStatic
        fun equalsPacked(first: Long, second: Long): Boolean = first == second

        /** Fast cube root: bit-level estimate refined by two Newton steps. */
        @JvmStatic
        fun fastCbrt(x: Float): Float {
            // Builds a first estimate by integer division of the float's bit pattern, then applies
            // two Newton steps for y^3 = x, each computing y - (y - x / y^2) / 3.
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return refined - (refined - x / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        suspend fun resolveCoroutineContext(db: Any, inTransaction: Boolean): CoroutineContext {
            throw IllegalStateException("library-copy branch: room DBUtil coroutine context")
        }

        @JvmStatic
        fun expandMoreIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            // Builds the "Filled.ExpandMore" vector from a fixed list of seven nodes on the first
            // call and caches it in expandMoreIconCache for every later call.
            val cached = expandMoreIconCache
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.ExpandMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = h2.i0_2.a
            val fill = c2.s0_2(c2.u_2.b)
            val nodes = ArrayList<Any>(32)
            nodes.add(h2.n_2(16.59f, 8.59f))
            nodes.add(h2.m_2(12.0f, 13.17f))
            nodes.add(h2.m_2(7.41f, 8.59f))
            nodes.add(h2.m_2(6.0f, 10.0f))
            nodes.add(h2.u_2(6.0f, 6.0f))
            nodes.add(h2.u_2(6.0f, -6.0f))
            nodes.add(h2.j_2.c)
            h2.e_2.a(builder, nodes, fill)
            return builder.b().also { expandMoreIconCache = it }
        }

        @JvmStatic
        fun linkIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            // Builds the "Filled.Link" vector once from a fixed path and caches it in
            // linkIconCache.
            val cached = linkIconCache
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = h2.i0_2.a
            val fill = c2.s0_2(c2.u_2.b)
            val path = a0.a_2(23, 0.toByte())
            path.w(3.9f, 12.0f)
            path.p(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
            path.s(4.0f)
            path.u(11.0f, 7.0f)
            path.u(7.0f, 7.0f)
            path.p(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
            path.z(2.24f, 5.0f, 5.0f, 5.0f)
            path.s(4.0f)
            path.I(-1.9f)
            path.u(7.0f, 15.1f)
            path.p(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
            path.l()
            path.w(8.0f, 13.0f)
            path.s(8.0f)
            path.I(-2.0f)
            path.u(8.0f, 11.0f)
            path.I(2.0f)
            path.l()
            path.w(17.0f, 7.0f)
            path.s(-4.0f)
            path.I(1.9f)
            path.s(4.0f)
            path.p(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
            path.z(-1.39f, 3.1f, -3.1f, 3.1f)
            path.s(-4.0f)
            path.u(13.0f, 17.0f)
            path.s(4.0f)
            path.p(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
            path.z(-2.24f, -5.0f, -5.0f, -5.0f)
            path.l()
            h2.e_2.a(builder, path.b as ArrayList<*>, fill)
            return builder.b().also { linkIconCache = it }
        }

        @JvmStatic
        fun refreshIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            // Builds the "Filled.Refresh" vector once from a fixed path and caches it in
            // refreshIconCache.
            val cached = refreshIconCache
            if (cached != null) {
                return cached
            }
            val builder = h2.e_2("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = h2.i0_2.a
            val fill = c2.s0_2(c2.u_2.b)
            val path = a0.a_2(23, 0.toByte())
            path.w(17.65f, 6.35f)
            path.o(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
            path.p(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
            path.z(3.57f, 8.0f, 7.99f, 8.0f)
            path.p(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
            path.s(-2.08f)
            path.p(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
            path.p(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
            path.z(2.69f, -6.0f, 6.0f, -6.0f)
            path.p(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
            path.u(13.0f, 11.0f)
            path.s(7.0f)
            path.H(4.0f)
            path.v(-2.35f, 2.35f)
            path.l()
            h2.e_2.a(builder, path.b as ArrayList<*>, fill)
            return builder.b().also { refreshIconCache = it }
        }

        @JvmStatic
        fun selectedText(value: TextFieldValue): AnnotatedString {
            return value.getSelectedText()
        }
    }
}
