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
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.LayoutPreset
import app.anilist.ListStatus
import app.data.DaoQueryBlock
import app.cache.queries.ConverterUtils as EntityMappers
import app.cache.queries.AnilistListEntry as ListEntryEntity
import app.edit.CustomListRename
import app.download.model.ScoreFormat as ScoreParser
import app.lists.CustomListRemoval
import app.model.LibraryItem as LibraryEntry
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

        @JvmField
        var expandMoreIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var linkIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var refreshIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var otherIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        var tuneIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        /** Returns up to [maxChars] characters following the selection. */
        @JvmStatic
        fun textAfterSelection(value: j3.w_2, maxChars: Int): e3.g_2 {
            val text = value.a
            val selection = value.b
            val start = e3.o0_2.e(selection)
            val end = e3.o0_2.e(selection)
            // Signed addition overflowed exactly when both operands share a sign the result lacks.
            // Example: end = 10 and maxChars = Int.MAX_VALUE wrap sum negative, so the end falls
            // back to the length of text.d.
            val sum = end + maxChars
            // Falls back to the text length when end + maxChars overflows
            return text.subSequence(
                start,
                Math.min(if (((maxChars xor sum) and (end xor sum)) < 0) text.d.length else sum, text.d.length),
            )
        }

        /** Returns up to [maxChars] characters preceding the selection. */
        @JvmStatic
        fun textBeforeSelection(value: j3.w_2, maxChars: Int): e3.g_2 {
            val text = value.a
            val selection = value.b
            val start = e3.o0_2.f(selection)
            // Subtraction overflows only when start and maxChars differ in sign and diff's sign
            // differs from start's. start = 5, maxChars = 10 gives diff = -5, which Math.max turns
            // into 0. start = 5, maxChars = Int.MIN_VALUE overflows and also yields 0.
            val diff = start - maxChars
            // Falls back to 0 when start - maxChars overflows
            return text.subSequence(
                Math.max(0, if (((start xor diff) and (maxChars xor start)) < 0) 0 else diff),
                e3.o0_2.f(selection),
            )
        }

        @JvmStatic
        fun tuneIcon(): androidx.compose.ui.graphics.vector.ImageVector {
            // The icon is built on the first call and stored in tuneIconCache. Later calls return
            // that same instance.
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
         * fraction 0 gives start and 1 gives stop. Values outside 0..1 extrapolate.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float = fraction * stop + (1 - fraction) * start

        /**
         * The difference is rounded, not the result. start 0, stop 10, fraction 0.25 gives 2.5,
         * which Math.round makes 3.
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int =
            start + Math.round((stop - start).toDouble() * fraction).toInt()

        /** Reads an unsigned little-endian 32-bit value. */
        @JvmStatic
        fun load32(bytes: ByteArray, offset: Int): Long {
            // Example: bytes 01 02 03 04 at offset give 0x04030201. Four bytes must exist from
            // offset. The final mask keeps the value unsigned: a top byte of 0x80 or more makes
            // the Int negative, and it would otherwise sign-extend into the Long.
            val low = (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        /**
         * Returns the trimmed, blank-free, case-insensitively de-duplicated form of the receiver,
         * keeping the first occurrence of each entry.
         */
        @JvmStatic
        fun Iterable<String>.trimmedNonBlankDistinct(): ArrayList<String> {
            // seen holds keys lowercased with Locale.ROOT, so the result does not depend on the
            // device locale. HashSet.add returns false for a repeat, so the first spelling wins.
            // [" Foo", "foo", "  ", "Bar"] gives ["Foo", "Bar"].
            val seen = HashSet<String>()
            return map { raw -> raw.trim() }
                .filter { !it.isBlank() }
                .filterTo(ArrayList()) { seen.add(it.lowercase(Locale.ROOT)) }
        }

        /** Returns the non-null values of [array], or an empty list when it is null. */
        @JvmStatic
        fun jsonValues(array: JSONArray?): List<Any> {
            if (array == null) {
                return emptyList()
            }
            val values = ArrayList<Any>()
            for (index in 0 until array.length()) {
                // JSON nulls are stored as JSONObject.NULL, which is not a Kotlin null, so they
                // are kept. Only real null slots are skipped.
                val value = array.opt(index)
                if (value != null) {
                    values.add(value)
                }
            }
            return values
        }

        /**
         * optInt yields 0 for a value that is not numeric, so "abc" gives 0, not null. Only a
         * missing key or an explicit JSON null gives null.
         */
        @JvmStatic
        fun JSONObject.optIntOrNull(name: String): Int? =
            if (has(name) && !isNull(name)) optInt(name) else null

        /** Returns the value of [name] when present, not null and not blank. */
        @JvmStatic
        fun JSONObject.optStringOrNull(name: String): String? = takeIf { it.has(name) && !it.isNull(name) }
            ?.optString(name)
            ?.takeIf { !it.isBlank() }

        @JvmStatic
        fun performBlocking(db: c5.v_2, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? {
            db.a()
            val transactionIds = db.i
            // When db.k() is true and db.l() is false, a context in db.i that carries the
            // c5.c0_2.d element makes this a call from inside a suspending transaction. Blocking
            // access is then refused.
            if (db.k() && !db.l()) {
                val context = transactionIds.get() as CoroutineContext?
                if (context?.get(c5.c0_2.d) != null) {
                    okio.a_2.s("Cannot access database on a different coroutine context inherited from a suspending transaction.")
                    return null
                }
            }
            // Otherwise the stored context, or an empty one, goes to h5.d_2 with the block.
            val context = transactionIds.get() as CoroutineContext? ?: EmptyCoroutineContext
            return f6.v_2.I(h5.d_2(context, db, inTransaction, isReadOnly, block, null))
        }

        @JvmStatic
        suspend fun performSuspending(db: c5.v_2, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? {
            if (db.k() && db.n() && db.l()) {
                return db.q(isReadOnly, h5.b_2(inTransaction, isReadOnly, db, null, block, 1))
            }
            val context = resolveCoroutineContext(db, inTransaction)
            return withContext(context, h5.c_2(null, db, isReadOnly, inTransaction, block))
        }

        /**
         * JSONObject.put with a null value removes the key. Storing JSONObject.NULL keeps the key
         * present with an explicit null.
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
            // Example: ["action", "Action", "Drama"] with target "ACTION" and replacement
            // "Thriller" gives ["Thriller", "Drama"]. If the replacement already exists in the
            // list, the two merge into the first occurrence.
            val replaced = map { item ->
                if (item.equals(targetName, ignoreCase = true)) replacement else item
            }
            return replaced.trimmedNonBlankDistinct()
        }

        /**
         * Math.round on a Float rounds half up, so 1.5 gives 2 and -1.5 gives -1.
         */
        @JvmStatic
        fun roundToIntRect(rect: b2.c_2): q3.k_2 =
            q3.k_2(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d))

        @JvmStatic
        fun setObjectArgument(scope: j1.l0_2, index: Int, value: Any?) {
            scope.j[scope.k - scope.f[scope.g - 1].b + index] = value
        }

        @JvmStatic
        fun setObjectArguments(scope: j1.l0_2, index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
            val base = scope.k - scope.f[scope.g - 1].b
            val arguments = scope.j
            arguments[index + base] = value
            arguments[base + otherIndex] = otherValue
        }

        /**
         * Non-string values such as numbers or nested objects are dropped, not converted.
         */
        @JvmStatic
        fun jsonStrings(array: JSONArray?): ArrayList<String> =
            jsonValues(array).filterIsInstanceTo(ArrayList<String>())

        /**
         * 1 becomes 2 and 12 becomes 8.
         */
        @JvmStatic
        fun coerceGridColumns(value: Int): Int = value.coerceIn(2, 8)

        @JvmStatic
        fun normalizedLayout(layout: LibraryLayout): LibraryLayout {
            // This depends on declaration order. The constants at ordinals 2 and 3 become
            // COVER_GRID, so reordering LibraryLayout changes which layouts collapse.
            val ordinal = layout.ordinal
            if (ordinal != 2 && ordinal != 3) {
                return layout
            }
            return LibraryLayout.COVER_GRID
        }

        /** Writes the low 32 bits of [value] little-endian. */
        @JvmStatic
        fun store32(bytes: ByteArray, offset: Int, value: Long) {
            // Example: 0x104030201 writes 01 02 03 04. Bits above 32 are dropped.
            var remaining = value
            var index = 0
            while (index < 4) {
                bytes[offset + index] = (0xffL and remaining).toInt().toByte()
                index++
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun toJsonArray(values: List<*>): JSONArray {
            val array = JSONArray()
            for (value in values) {
                array.put(value)
            }
            return array
        }

        @JvmStatic
        fun cornerRadiusToString(packed: Long): String {
            // The high 32 bits hold x and the low 32 bits hold y, both as float bits. The
            // comparison uses float ==, so a NaN radius never matches and prints the elliptical
            // form.
            val xBits = (packed shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (packed and 0xffffffffL).toInt()
            if (x == Float.fromBits(yBits)) {
                return "CornerRadius.circular(" + f6.v_2.N(Float.fromBits(xBits)) + ")"
            }
            return "CornerRadius.elliptical(" + f6.v_2.N(Float.fromBits(xBits)) + ", " +
                f6.v_2.N(Float.fromBits(yBits)) + ")"
        }

        /** Runs a reflective [check], logging [message] when it fails or a member is missing. */
        @JvmStatic
        fun guardReflection(message: String, check: () -> Boolean): Boolean {
            // Only the three lookup exceptions are caught and turned into false. Any other
            // exception thrown by check propagates.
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
         * The first CustomListRemoval goes to entries without a value in updatedEntries and to the
         * edited entry. The second goes to editCustomLists.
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
         * Every record for media.id is removed before the new one is added, so exactly one remains
         * for that id. The whole list is re-sorted with the comparator applyEntryUpdates uses.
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
            val dirty: Boolean
            // Creating a new entry is always dirty. Editing with no editingEntry is never dirty.
            if (!state.isCreatingEntry) {
                val original = state.selectedListEntry
                var changed = false
                if (original != null) {
                    // Unparsable or negative progress counts as 0, so an empty field matches an
                    // original progress of 0.
                    val progress = state.editProgress.toIntOrNull()?.coerceAtLeast(0) ?: 0
                    val score = ScoreParser.parseScore(state.editScore, state.scoreFormat)
                    val notes = state.editNotes.trim().let { if (it.isBlank()) null else it }
                    // A placeholder entry counts as unchanged only while the status is still
                    // UNKNOWN.
                    val statusMatches = if (original.hiddenFromStatusLists) {
                        state.editStatus == ListStatus.UNKNOWN
                    } else {
                        state.editStatus == original.status
                    }
                    if (statusMatches && progress == original.progress) {
                        val originalScore = original.score
                        // Scores match when both are null or differ by less than 0.0001, so 7.0
                        // and 7.00001 are equal. One null and one set counts as a change.
                        if (score == null && originalScore == null ||
                            score != null && originalScore != null && Math.abs(score - originalScore) < 0.0001
                        ) {
                            // Notes are compared after trimming, with blank treated as null, so "
                            // " equals no notes.
                            val originalNotes = original.notes?.trim()?.takeIf { !it.isBlank() }
                            // Custom lists are compared as normalized lists. Order still matters,
                            // but blanks and casing duplicates do not.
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
            // Every recompute clears editorSaved, even when nothing changed.
            return state.copy(isEditorDirty = dirty, editorSaved = false)
        }

        /**
         * As with removal, the first rename applies to entries and the second to editCustomLists.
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
        fun LazyList(
            modifier: androidx.compose.ui.Modifier,
            state: g0.e0_2,
            contentPadding: e0.j1_2,
            isVertical: Boolean,
            flingBehavior: a0.g1_2,
            userScrollEnabled: Boolean,
            overscrollEffect: y.p1_2,
            horizontalAlignment: v1.e_2?,
            verticalArrangement: e0.h_2?,
            verticalAlignment: v1.f_2?,
            horizontalArrangement: e0.e_2?,
            content: Function1<*, *>,
            composer: f1.l0_2,
            changed: Int,
            changed1: Int,
            defaultMask: Int,
        ) {
            composer.Y(924924659)
            // A field is filled here only when the caller's bits for it are zero. It gets 4 or 2
            // depending on composer.f or composer.g for that argument.
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(isVertical)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.f(overscrollEffect)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                // This field has no argument test and always gets its low bit. The 0xf1ffffff mask
                // below clears bits 25-27 again.
                dirty = dirty or 0x2000000
            }
            val alignmentDefault = defaultMask and 0x200
            var alignment = horizontalAlignment
            if (alignmentDefault != 0) {
                // A defaulted argument fills both bits of its field: 0x30000000 here, and 6, 0x30
                // or 0x180 in dirty1. Its low bit is then set, so it cannot alone force the body
                // to run.
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(horizontalAlignment)) 536870912 else 268435456)
            }
            val arrangementDefault = defaultMask and 0x400
            var arrangement = verticalArrangement
            var dirty1: Int
            if (arrangementDefault != 0) {
                dirty1 = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.f(verticalArrangement)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            val verticalAlignmentDefault = defaultMask and 0x800
            if (verticalAlignmentDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.f(verticalAlignment)) 32 else 16)
            }
            val horizontalArrangementDefault = defaultMask and 0x1000
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.f(horizontalArrangement)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.h(content)) 2048 else 1024)
            }
            val horizontalArrangementValue: e0.e_2?
            val verticalAlignmentValue: v1.f_2?
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
                composer.U()
                val maskedDirty: Int
                // When bit 0 of changed is set and composer.y() is false, the arguments are used
                // as passed. Defaulted alignment and arrangement are not reset to null.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.S()
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    verticalAlignmentValue = verticalAlignment
                    horizontalArrangementValue = horizontalArrangement
                } else {
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    if (alignmentDefault != 0) {
                        alignment = null
                    }
                    if (arrangementDefault != 0) {
                        arrangement = null
                    }
                    verticalAlignmentValue = if (verticalAlignmentDefault != 0) null else verticalAlignment
                    horizontalArrangementValue = if (horizontalArrangementDefault != 0) null else horizontalArrangement
                }
                composer.q()
                val shifted = maskedDirty shr 3
                val stateBits = shifted and 0xe
                val providerDirty = ((dirty1 shr 6) and 0x70) or stateBits
                val latestContent = f1.i_2.p(content, composer)
                // Shared rule for the rebuild checks below. A field reading 4 forces a rebuild, 2
                // or 6 skips it, and 0 defers to composer.f(state). shifted has moved the state
                // field from bits 4-6 down to bits 1-3.
                val providerChanged = ((providerDirty and 0xe) xor 6) > 4 && composer.f(state) || (providerDirty and 6) == 4
                var providerValue = composer.M()
                val empty = f1.n_2.a
                // A cached value identical to f1.n_2.a means nothing is stored yet, so the value
                // is built on the first pass whatever the bits say.
                if (providerChanged || providerValue === empty) {
                    val intervals = g0.c_2()
                    intervals.a = f1.q1_2(Int.MAX_VALUE)
                    intervals.b = f1.q1_2(Int.MAX_VALUE)
                    val policy = f1.e_2.d
                    val contentState = f1.i_2.j(policy, g0.p_2(latestContent, 0))
                    val providerState = f1.i_2.j(policy, a0.k_2(contentState, state, intervals, 3))
                    providerValue = providerState::value
                    composer.g0(providerValue)
                }
                val itemProvider = providerValue as KProperty0<*>
                val scrollDirty = maskedDirty shr 9
                val semanticsDirty = stateBits or (scrollDirty and 0x70)
                val semanticsStateChanged =
                    if (((semanticsDirty and 0xe) xor 6) > 4 && composer.f(state) || (semanticsDirty and 6) == 4) 1 else 0
                val semanticsChanged = (
                    if (((semanticsDirty and 0x70) xor 0x30) > 32 && composer.g(isVertical) || (semanticsDirty and 0x30) == 32) 1 else 0
                    ) or semanticsStateChanged
                var semanticsValue = composer.M()
                if (semanticsChanged != 0 || semanticsValue === empty) {
                    semanticsValue = g0.e_2(state, isVertical)
                    composer.g0(semanticsValue)
                }
                val semanticState = semanticsValue as i0.y0_2
                var scopeValue = composer.M()
                if (scopeValue === empty) {
                    scopeValue = f1.f0_2.i(EmptyCoroutineContext, composer)
                    composer.g0(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                val graphicsContext = composer.j(u2.k1_2.g) as c2.z_2
                // placementPolicy is i0.m1_2.a only when the u2.k1_2.w value is false, otherwise
                // null. Like graphicsContext, it has no dirty field and is always compared through
                // composer.f.
                val placementPolicy: i0.l1_2? = if (!(composer.j(u2.k1_2.w) as Boolean)) i0.m1_2.a else null
                val shiftedDirty1 = dirty1 shl 18
                val policyDirty = (maskedDirty and 0xfff0) or (scrollDirty and 0x380000) or
                    (shiftedDirty1 and 0x1c00000) or (shiftedDirty1 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
                val policyChanged =
                    ((((policyDirty and 0x70) xor 0x30) > 32 && composer.f(state)) || (policyDirty and 0x30) == 32) or
                        ((((policyDirty and 0x380) xor 0x180) > 256 && composer.f(contentPadding)) || (policyDirty and 0x180) == 256) or
                        ((((policyDirty and 0x1c00) xor 0xc00) > 2048 && composer.g(false)) || (policyDirty and 0xc00) == 2048) or
                        ((((0xe000 and policyDirty) xor 0x6000) > 16384 && composer.g(isVertical)) || (policyDirty and 0x6000) == 16384) or
                        composer.d(0) or
                        ((((policyDirty and 0x380000) xor 0x180000) > 1048576 && composer.f(alignment)) || (policyDirty and 0x180000) == 1048576) or
                        ((((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(verticalAlignmentValue)) || (policyDirty and 0xc00000) == 8388608) or
                        ((((policyDirty and 0xe000000) xor 0x6000000) > 67108864 && composer.f(horizontalArrangementValue)) || (policyDirty and 0x6000000) == 67108864) or
                        ((((policyDirty and 0x70000000) xor 0x30000000) > 536870912 && composer.f(arrangement)) || (policyDirty and 0x30000000) == 536870912) or
                        composer.f(graphicsContext) or
                        composer.f(placementPolicy)
                var measurePolicyValue = composer.M()
                if (policyChanged || measurePolicyValue === empty) {
                    val measurePolicy = g0.s(
                        state,
                        isVertical,
                        contentPadding,
                        itemProvider,
                        arrangement,
                        horizontalArrangementValue,
                        coroutineScope,
                        graphicsContext,
                        placementPolicy,
                        alignment,
                        verticalAlignmentValue,
                    )
                    composer.g0(measurePolicy)
                    measurePolicyValue = measurePolicy
                }
                val measurePolicy = measurePolicyValue as i0.l0_2
                val orientation = if (isVertical) a0.l2_2.Vertical else a0.l2_2.Horizontal
                val scrollModifier: androidx.compose.ui.Modifier
                if (userScrollEnabled) {
                    composer.X(-2077147368)
                    val scrollStateChanged = ((shifted and 0xe) xor 6) > 4 && composer.f(state) || (shifted and 6) == 4
                    val scrollChanged = composer.d(0) or scrollStateChanged
                    var behaviorValue = composer.M()
                    if (scrollChanged || behaviorValue === empty) {
                        behaviorValue = g0.f_2(state)
                        composer.g0(behaviorValue)
                    }
                    scrollModifier = i0.r_2.l(behaviorValue as g0.f_2, state.o, orientation)
                    composer.p(false)
                } else {
                    composer.X(-2076718545)
                    composer.p(false)
                    scrollModifier = androidx.compose.ui.Modifier.Companion
                }
                i0.r_2.a(
                    itemProvider,
                    y.m_2.n(
                        i0.r_2.m(modifier.c(state.l).c(state.m), itemProvider, semanticState, orientation, userScrollEnabled)
                            .c(scrollModifier)
                            .c(state.n.i),
                        state,
                        orientation,
                        overscrollEffect,
                        userScrollEnabled,
                        flingBehavior,
                        state.g,
                        null,
                    ),
                    state.p,
                    measurePolicy,
                    composer,
                    0,
                )
            } else {
                composer.S()
                verticalAlignmentValue = verticalAlignment
                horizontalArrangementValue = horizontalArrangement
            }
            // The restart holder receives the original changed, changed1 and defaultMask, not the
            // computed dirty values.
            val scope = composer.r()
            if (scope != null) {
                scope.d = g0.q_2(
                    modifier,
                    state,
                    contentPadding,
                    isVertical,
                    flingBehavior,
                    userScrollEnabled,
                    overscrollEffect,
                    alignment,
                    arrangement,
                    verticalAlignmentValue,
                    horizontalArrangementValue,
                    content,
                    changed,
                    changed1,
                    defaultMask,
                )
            }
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
            // A value in updatedEntries wins over entryTransform. The transform may return null,
            // which clears that record's list entry.
            val updated = state.libraryItems.map { record ->
                val entry = updatedEntries[record.media.id] ?: entryTransform(record.entry) as AnilistListEntry?
                record.copy(entry = entry)
            }
            // libraryMedia is taken from the sorted entries, so both lists share one order.
            val entries = updated.sortedWith(androidx.recyclerview.widget.l(22))
            val media = entries.map { record -> record.media }
            var editing: AnilistListEntry? = null
            val original = state.selectedListEntry
            if (original != null) {
                editing = updatedEntries[original.mediaId] ?: entryTransform(original) as AnilistListEntry?
            }
            // customListTransform must return a Set<String> for the cast to editCustomLists to
            // hold.
            return state.copy(
                customListNames = customLists,
                libraryMedia = media,
                libraryItems = entries,
                selectedListEntry = editing,
                editCustomLists = customListTransform(state.editCustomLists) as Set<String>,
                isUpdatingCustomLists = false,
                message = message,
            )
        }

        @JvmStatic
        fun LazyVerticalGrid(
            columns: h0.a_2,
            modifier: androidx.compose.ui.Modifier,
            state: h0.x_2,
            contentPadding: e0.j1_2,
            verticalArrangement: e0.h_2,
            horizontalArrangement: e0.e_2,
            flingBehavior: a0.g1_2,
            userScrollEnabled: Boolean,
            overscrollEffect: y.p1_2,
            content: Function1<*, *>,
            composer: f1.l0_2,
            changed: Int,
            defaultMask: Int,
        ) {
            composer.Y(-2072102870)
            var dirty = if ((changed and 6) == 0) (if (composer.f(columns)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            var gridState = state
            if ((changed and 0x180) == 0) {
                // With the default bit 4 set, the state field gets 128 without calling composer.f.
                dirty = dirty or (if ((defaultMask and 4) == 0 && composer.f(state)) 256 else 128)
            }
            val paddingDefault = defaultMask and 8
            var padding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
            }
            // The 0x6000 field has no argument and is always set.
            var dirtyAll = dirty or 0x6000
            if ((changed and 0x30000) == 0) {
                dirtyAll = dirtyAll or (if (composer.f(verticalArrangement)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirtyAll = dirtyAll or (if (composer.f(horizontalArrangement)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirtyAll = dirtyAll or 0x400000
            }
            val scrollDefault = defaultMask and 0x100
            if (scrollDefault != 0) {
                dirtyAll = dirtyAll or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirtyAll = dirtyAll or (if (composer.g(userScrollEnabled)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirtyAll = dirtyAll or 0x10000000
            }
            val contentDirty = if (composer.h(content)) 4 else 2
            var scrollEnabled = userScrollEnabled
            val overscroll: y.p1_2
            val fling: a0.g1_2
            if (composer.P(dirtyAll and 1, (dirtyAll and 0x12492493) != 306783378 || (contentDirty and 3) != 2)) {
                composer.U()
                val empty = f1.n_2.a
                val maskedDirty: Int
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.S()
                    // 0x8e3fffff clears bits 22-24 and 28-30, the flingBehavior and
                    // overscrollEffect fields that were filled with constants above. The 0x380
                    // clear drops the state field when state is defaulted.
                    maskedDirty = (if ((defaultMask and 4) != 0) dirtyAll and 0x380.inv() else dirtyAll) and 0x8e3fffff.toInt()
                    fling = flingBehavior
                    overscroll = overscrollEffect
                } else {
                    // Defaults are a state from h0.y_2.a and zero padding on all sides.
                    // userScrollEnabled becomes true only when its default bit 0x100 is set.
                    if ((defaultMask and 4) != 0) {
                        gridState = h0.y_2.a(composer)
                        dirtyAll = dirtyAll and 0x380.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        padding = e0.l1_2(zero, zero, zero, zero)
                    }
                    val decay = v.b1_2.a(composer)
                    val decayChanged = composer.f(decay)
                    var flingValue = composer.M()
                    // The default fling is rebuilt only when composer.f reports a change in the
                    // decay from v.b1_2.a, or when nothing is cached yet.
                    if (decayChanged || flingValue === empty) {
                        flingValue = a0.t_2(decay)
                        composer.g0(flingValue)
                    }
                    val defaultFling = flingValue as a0.t_2
                    scrollEnabled = if (scrollDefault != 0) true else scrollEnabled
                    overscroll = y.q1_2.a(composer)
                    maskedDirty = dirtyAll and 0x8e3fffff.toInt()
                    fling = defaultFling
                }
                composer.q()
                // The columns field stays at bits 1-3. The horizontalArrangement field moves from
                // bits 19-21 down to 4-6. Cells are rebuilt when either field reads 4, or reads 0
                // and composer.f reports a change.
                val slotsDirty = (maskedDirty and 0xe) or ((maskedDirty shr 15) and 0x70)
                val slotsChanged =
                    (if (((slotsDirty and 0xe) xor 6) > 4 && composer.f(columns) || (slotsDirty and 6) == 4) 1 else 0) or
                        (if ((((slotsDirty and 0x70) xor 0x30) <= 32 || !composer.f(horizontalArrangement)) && (slotsDirty and 0x30) != 32) 0 else 1)
                var slotsValue = composer.M()
                if (slotsChanged != 0 || slotsValue === empty) {
                    slotsValue = h0.c_2(a0.r2_2(8, columns, horizontalArrangement))
                    composer.g0(slotsValue)
                }
                val slots = slotsValue as h0.c_2
                val shifted = maskedDirty shr 3
                f6.v_2.c(
                    modifier,
                    gridState,
                    slots,
                    padding,
                    fling,
                    scrollEnabled,
                    overscroll,
                    verticalArrangement,
                    horizontalArrangement,
                    content,
                    composer,
                    (shifted and 0x1c00000) or
                        ((shifted and 0xe) or 0x30000 or (shifted and 0x70) or (maskedDirty and 0x1c00) or (0xe000 and maskedDirty)) or
                        ((maskedDirty shl 12) and 0x70000000),
                    ((maskedDirty shr 18) and 0xe) or ((contentDirty shl 3) and 0x70),
                )
            } else {
                composer.S()
                fling = flingBehavior
                overscroll = overscrollEffect
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = h0.e_2(
                    columns,
                    modifier,
                    gridState,
                    padding,
                    verticalArrangement,
                    horizontalArrangement,
                    fling,
                    scrollEnabled,
                    overscroll,
                    content,
                    changed,
                    defaultMask,
                )
            }
        }

        /** Removes every casing variant of [tag] and re-applies the trim/de-dup pass. */
        @JvmStatic
        fun removeTag(tag: String, tags: Iterable<String>): ArrayList<String> =
            tags.filterNot { it.equals(tag, ignoreCase = true) }.trimmedNonBlankDistinct()

        /** Loads the stored list entries joined with their media, one entry per media id. */
        @JvmStatic
        suspend fun loadLibraryEntries(repository: LibraryRepository): List<LibraryEntry> {
            val displaySettings = repository.settings.displaySettings()
            // A list entry whose media row is absent is dropped rather than failing.
            val mediaById = repository.database.mediaDao().getAll().associateBy { media -> media.id }
            val listEntryDao = repository.database.listEntryDao()
            // The query runs read-only and outside a transaction.
            val listEntries = performSuspending(listEntryDao.db, true, false, DaoQueryBlock(5, listEntryDao)) as Iterable<ListEntryEntity>
            val entries = ArrayList<LibraryEntry>()
            for (listEntry in listEntries) {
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
            // When two list entries share a media id, distinctBy keeps the first one read, and
            // sorting comes after that.
            return entries.distinctBy { entry -> entry.media.id }.sortedWith(androidx.recyclerview.widget.l(6))
        }

        /**
         * The first element of entries is skipped. Each remaining one must split into exactly four
         * parts (raw|title|listLayout|coverGridMode), with the first equal to raw. Anything else
         * is ignored.
         */
        @JvmStatic
        fun parseEntries(raw: String, entries: List<String>): ArrayList<LayoutPreset> = entries
            .drop(1)
            .mapNotNullTo(ArrayList()) { entry ->
                val parts = entry.split('|')
                if (parts.size != 4 || parts[0] != raw) {
                    return@mapNotNullTo null
                }
                // The URL-safe Base64 alphabet has no '|', so a title cannot break the split. A
                // malformed encoding throws and drops the entry. Non-numeric layout fields fall
                // back to 0.
                runCatching {
                    LayoutPreset(
                        title = decodeBase64Url(parts[1]),
                        listLayout = parts[2].toIntOrNull() ?: 0,
                        coverGridMode = parts[3].toIntOrNull() ?: 0,
                    )
                }.getOrNull()
            }

        /**
         * raw must not contain '|', or the entry splits into more than four parts and parseEntries
         * drops it.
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
            val contentResolver = repository.context.contentResolver
            val settings = repository.settings
            val viewerName = settings.prefs.getString("anilist.viewer.name", null)
            // For the file name, the viewer name is reduced to letters, digits, '.', '_' and '-'.
            // "my name!" becomes "my_name_". A missing or blank name gives "user". The millisecond
            // timestamp keeps repeated exports from colliding.
            val safeName = viewerName
                ?.trim()
                ?.takeIf { !it.isBlank() }
                ?.let { Regex("[^A-Za-z0-9._-]").replace(it, "_") }
                ?: "user"
            val documentUri = f6.v_2.i(
                contentResolver,
                folderUri,
                "text/xml",
                "renvono_anilist_backup_" + safeName + "_" + System.currentTimeMillis() + ".xml",
            )
            // The XML receives the unsanitized viewer name.
            val xml = a.a_2.i(entries, settings.prefs.getString("anilist.viewer.name", null), settings.exportSettings())
            val stream = repository.context.contentResolver.openOutputStream(documentUri)
            // A null stream is an error. use closes the writer and the stream even if write
            // throws. Output is UTF-8.
            if (stream != null) {
                OutputStreamWriter(stream, Charsets.UTF_8).use { writer ->
                    writer.write(xml)
                }
                return
            }
            okio.a_2.s("Could not open backup file")
        }

        @JvmStatic
        fun requireComposition(anchor: i1.b_2?): i1.b_2? {
            if (anchor != null) {
                return anchor
            }
            f1.o_2.b("Inconsistent composition")
            kotlin.collections.b_2.a()
            return null
        }

        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle? {
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                // Branch order matters. Bundle is tested before Parcelable. CharSequence comes
                // before Serializable, so a String goes through putCharSequence. Array<*> comes
                // before Serializable because every Java array is Serializable. A null value is
                // stored with putString, so the key exists and reads back as null.
                when (value) {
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
                        // Arrays are routed by their runtime component type, not by their
                        // contents. An Array<Any> holding only strings matches none of these
                        // branches. String is tested before CharSequence because String implements
                        // it. A Serializable component type stores the whole array with
                        // putSerializable.
                        val componentType = value.javaClass.componentType
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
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
                        // An unsupported value aborts the whole call: null is returned, never a
                        // partial bundle.
                        return null
                    }
                }
            }
            return bundle
        }

        /** Poly1305 one-time authenticator over [data] with a 32-byte [key]; returns a 16-byte tag. */
        @JvmStatic
        fun poly1305(key: ByteArray, data: ByteArray): ByteArray? {
            // A key of any other length reaches the error call and null is returned.
            if (key.size == 32) {
                // r is clamped as Poly1305 requires and split into five 26-bit limbs. Loads at
                // offsets 0, 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and 8, put each limb at bits 0,
                // 26, 52, 78 and 104. The masks also clear the clamped bits inside each limb.
                val r0 = load32(key, 0) and 0x3ffffffL
                val r1 = (load32(key, 3) shr 2) and 0x3ffff03L
                val r2 = (load32(key, 6) shr 4) and 0x3ffc0ffL
                val r3 = (load32(key, 9) shr 6) and 0x3f03fffL
                val r4 = (load32(key, 12) shr 8) and 0xfffffL
                // 2^130 is congruent to 5 modulo 2^130 - 5. So a product term that lands at or
                // above limb 5 folds back into the low limbs multiplied by 5. Precomputing s1..s4
                // saves that multiply on every block.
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
                // An empty data array skips the loop and leaves h at zero, so the tag is just key
                // bytes 16..31.
                while (offset < data.size) {
                    var length = Math.min(16, data.size - offset)
                    System.arraycopy(data, offset, block, 0, length)
                    // The 0x01 byte after the message bytes marks the block length. In a full
                    // block it lands in block[16] and becomes bit 128 through the shift by 24 on
                    // the fifth limb (104 + 24). In a short block it sits inside the first 16
                    // bytes, and block[16] is zeroed with the rest of the tail.
                    block[length] = 1
                    if (length != 16) {
                        length++
                        Arrays.fill(block, length, 17, 0.toByte())
                    }
                    val a0 = h0 + (load32(block, 0) and 0x3ffffffL)
                    val a1 = h1 + ((load32(block, 3) shr 2) and 0x3ffffffL)
                    val a2 = h2 + ((load32(block, 6) shr 4) and 0x3ffffffL)
                    val a3 = h3 + ((load32(block, 9) shr 6) and 0x3ffffffL)
                    val a4 = h4 + (((load32(block, 12) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
                    // Each accumulated limb stays below about 2^27 and each r or s factor below
                    // 2^29. Every product is therefore under 2^56, and a five-term sum fits in a
                    // signed Long.
                    val d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)))
                    val d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 shr 26)
                    val d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 shr 26)
                    val d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 shr 26)
                    val d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 shr 26)
                    h4 = d4 and 0x3ffffffL
                    // Overflow above limb 4 is folded into limb 0 multiplied by 5. The carry out
                    // of limb 0 goes to limb 1, which may exceed 26 bits until the next block or
                    // the final pass.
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
                // g = h + 5 - 2^130. If h is below the modulus, g4 goes negative, keepMask (its
                // sign spread over 64 bits) is all ones and h is kept. Otherwise g, the reduced
                // value, is taken. The choice is made with masks rather than a branch.
                val g0 = t0 + 5L
                val g1 = t1 + (g0 shr 26)
                val g2 = t2 + (g1 shr 26)
                val g3 = t3 + (g2 shr 26)
                val g4 = t4 + (g3 shr 26) - 67108864L
                val keepMask = g4 shr 63
                val takeMask = keepMask.inv()
                val f1 = (t1 and keepMask) or (g1 and 0x3ffffffL and takeMask)
                val f2 = (t2 and keepMask) or (g2 and 0x3ffffffL and takeMask)
                val f3 = (t3 and keepMask) or (g3 and 0x3ffffffL and takeMask)
                // The 130-bit result is repacked into four 32-bit words and added to key bytes
                // 16..31, carrying each word's overflow (w0 shr 32 and so on) into the next. The
                // carry out of w3 is dropped, so the sum is taken mod 2^128.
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
            okio.a_2.u("The key length in bytes must be 32.")
            return null
        }

        /** Builds the emoji font config from the first system provider of the emoji font, if any. */
        @JvmStatic
        fun createEmojiConfig(context: Context): n4.r_2? {
            val packageManager = context.packageManager
            m6.c_2.l(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var provider: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM. Only providers in system apps
                // qualify, and the first one found wins.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    provider = info
                    break
                }
            }
            val fontRequest: c4.f_2? = if (provider != null) {
                try {
                    val authority = provider.authority
                    val packageName = provider.packageName
                    // 64 is PackageManager.GET_SIGNATURES. Every signature goes into the single
                    // certificate set of the request.
                    val signatures = packageManager.getPackageInfo(packageName, 64).signatures
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    c4.f_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates), null, null)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A provider whose package cannot be looked up yields no config instead of
                    // throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (fontRequest != null) n4.r_2(n4.q_2(context, fontRequest)) else null
        }

        /** Creates a flow that re-emits when any of [tableNames] (or their view tables) change. */
        @JvmStatic
        fun createTableFlow(db: c5.v_2, tableNames: Array<String>, mapper: Function1<*, *>): e5.l {
            val tracker = db.g()
            // The copy keeps later changes to the caller's array from altering the observed names.
            val names = tableNames.copyOf()
            val observer = tracker.b
            val resolvedSet = buildSet<String> {
                for (name in names) {
                    // Names are looked up lowercased. A name with an entry in observer.c is
                    // replaced by that set, otherwise it is kept as given. The set drops
                    // duplicates.
                    val viewTables = observer.c[name.lowercase(Locale.ROOT)] as Set<String>?
                    if (viewTables != null) {
                        addAll(viewTables)
                    } else {
                        add(name)
                    }
                }
            }
            val resolved = resolvedSet.toTypedArray()
            val tableIds = IntArray(resolved.size)
            var lookup: Pair<Array<String>, IntArray>? = resolved to tableIds
            for (index in resolved.indices) {
                val name = resolved[index]
                // Every resolved name needs a table id. An unknown name reaches the error call and
                // ends the lookup.
                val id = observer.f[name.lowercase(Locale.ROOT)] as Int?
                if (id == null) {
                    okio.a_2.u("There is no table with name $name")
                    lookup = null
                    break
                }
                tableIds[index] = id
            }
            val (lookupNames, lookupIds) = lookup!!
            // conflate keeps only the latest pending emission, so a slow collector handles one
            // rather than each change.
            val tableFlow = flow(c5.k0_2(observer, lookupIds, lookupNames, null)).conflate()
            return e5.l(tableFlow, db, mapper)
        }

        @JvmStatic
        fun databaseBuilder(context: Context, databaseClass: Class<*>, name: String): c5.s? {
            // Blank names and ":memory:" are rejected. Any other name builds.
            if (!name.isBlank()) {
                if (name != ":memory:") {
                    return c5.s(context, databaseClass, name)
                }
                okio.a_2.u("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            } else {
                okio.a_2.u("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return null
        }

        @JvmStatic
        fun decodeBase64Url(value: String): String = String(Base64.getUrlDecoder().decode(value), Charsets.UTF_8)

        /** Returns the default locale's language code and tag (lowercased) plus "all". */
        @JvmStatic
        fun preferredLanguageTags(): Set<String> = buildSet {
            val locale = Locale.getDefault()
            val language = locale.language
            val root = Locale.ROOT
            val languageCode = e6.g0_2.q(root, language, root)
            // The tag is lowercased with Locale.ROOT, so "en-US" becomes "en-us". The set keeps
            // insertion order and collapses a code equal to the tag. "all" is always present.
            val languageTag = locale.toLanguageTag().lowercase(root)
            if (!languageCode.isBlank()) {
                add(languageCode)
            }
            if (!languageTag.isBlank()) {
                add(languageTag)
            }
            add("all")
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: n5.a_2) {
            // All names are read and the statement closed before any DROP runs, so sqlite_master
            // is not changed while it is being read.
            val triggers = buildList<String> {
                val statement = connection.t("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                statement.use {
                    while (it.s()) {
                        add(it.o(0))
                    }
                }
            }
            for (trigger in triggers) {
                // Only triggers with this prefix are dropped. All other triggers are kept.
                if (trigger.startsWith("room_fts_content_sync_")) {
                    a.b_2.v(connection, "DROP TRIGGER IF EXISTS $trigger")
                }
            }
        }

        @JvmStatic
        fun encodeBase64Url(value: String): String =
            Base64.getUrlEncoder().encodeToString(value.toByteArray(Charsets.UTF_8))

        @JvmStatic
        fun equalsPacked(first: Long, second: Long): Boolean = first == second

        /** Fast cube root: bit-level estimate refined by two Newton steps. */
        @JvmStatic
        fun fastCbrt(x: Float): Float {
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each step is Newton's method for y^3 = x, computing y - (y - x / y^2) / 3. Two steps
            // refine the bit-level estimate.
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return refined - (refined - x / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        suspend fun resolveCoroutineContext(db: c5.v_2, inTransaction: Boolean): CoroutineContext {
            val transactionElement = coroutineContext[c5.c0_2.d] as c5.c0_2?
            val transactionContext = transactionElement?.c
            // A transaction element in the caller's context adds its context c to the base. With
            // db.k() true and no such element, a requested transaction runs on db.b instead.
            if (db.k()) {
                if (transactionContext != null) {
                    return db.a_3.coroutineContext + transactionContext
                }
                if (inTransaction) {
                    return db.b
                }
                return db.a_3.coroutineContext
            }
            return db.a_3.coroutineContext + (transactionContext ?: EmptyCoroutineContext)
        }

        @JvmStatic
        fun expandMoreIcon(): androidx.compose.ui.graphics.vector.ImageVector {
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
        fun selectedText(value: j3.w_2): e3.g_2 {
            val text = value.a
            val selection = value.b
            return text.subSequence(e3.o0_2.f(selection), e3.o0_2.e(selection))
        }
    }
}
