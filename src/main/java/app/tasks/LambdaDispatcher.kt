/*
 * Runs one of many small lambdas through a single Function2 object, picking the branch by the
 * integer kind and casting the one captured value to the type that branch needs. Many branches
 * take a Composer and an Int flag word as arguments. They either emit UI (text, icons, or layout
 * nodes built through the ComposeNodeSetters callbacks) or skip their group. Other branches turn
 * an IntSize and a LayoutDirection into an alignment result, or decide whether a PageLock is kept.
 * A kind that matches no listed case falls through to the icon branch at the end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tasks

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import app.CursorUtil
import app.core.Composer
import app.core.ComposerKt
import app.core.ColumnLayout as IntStateHolder
import app.font.ColorSpec
import app.onboarding.SettingsScreens
import app.ui.content2.IconResolver
import app.graphics.util.getLibraryBooksIcon
import app.layout.Arrangements
import app.layout.BoxDefaults
import app.layout.BoxFactory
import app.layout.BoxKt
import app.layout.Paddings
import app.layout.SizeKt
import app.layout.WeightModifier
import app.data.query.LocalContentColor as ContentColorLocals
import app.data.query.ContentColors
import c1.f1_2 as IconUtils
import app.data.query.TextKt
import app.data.query.AppColors as Typography
import app.data.query.LocalAppColors as TypographyLocals
import app.model.DownloadStorageSummary
import app.model.DownloadedMangaInfo as Shard
import app.node.ComposeNodeSetters
import app.keys.KeyHashes as NodeUpdates
import app.library.BackupContent
import app.library.BackupSchedule
import app.library.BackupSettings
import app.library.PageLock
import app.library.StringResources
import app.anilist.SourceSearchResult
import app.ui.Alignment
import androidx.compose.ui.Alignment as AlignmentKeys
import androidx.compose.ui.Alignment.Vertical
import androidx.compose.ui.Alignment.Horizontal
import app.ui.ComposablesKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.util2.AppUtils
import androidx.compose.ui.graphics.vector.ImageVector
import com.renvono.app.MainActivity
import com.renvono.app.R

/**
 * Two-argument function that runs one of several small lambdas, chosen by [kind], over the [captured] value.
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the captured value first and the kind last, and drops flags, so that callers using
     * this argument order build the same object as the primary constructor.
     */
    constructor(captured: Any?, flags: Int, kind: Int) : this(kind, captured)

    /**
     * Each branch casts p1 and p2 to its own expected types, so passing arguments of the wrong
     * type for the chosen kind fails at the cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds run from 0 to 28. The else arm catches every other value, including negative ones,
        // and treats captured as an IntStateHolder.
        when (kind) {
            0 -> {
                throw IllegalStateException("library-copy branch: compose foundation ScrollableNode scrollBy action")
            }
            1 -> {
                val a = captured as MainActivity
                val c = p1 as Composer
                val f = p2 as Int
                // The low bit and the low two bits of the flag word decide whether the body runs.
                // For example, f = 2 passes 0 and false, while f = 3 passes 1 and true. When
                // shouldExecute returns false, skipToGroupEnd keeps the Composer's group position
                // in step.
                if (c.shouldExecute(f and 1, (f and 3) != 2)) AppUtils.mainScreen(a.viewModel.value, c, 0) else c.skipToGroupEnd()
                return Unit
            }
            2 -> {
                val h = captured as PageLock
                val n = p1 as String
                val o = p2 as PageLock
                // Short-circuit evaluation means the counter is decremented only when o is the
                // captured lock itself. Any other lock is returned untouched. The captured lock
                // yields null only when this decrement brings its count to exactly zero; otherwise
                // it is returned with its count lowered by one.
                return if (o !== h || o.references.decrementAndGet() != 0) o else null
            }
            3 -> {
                val m = captured as Modifier
                val f = p2 as Int
                // Calls the box with the captured modifier and the Composer, passing a flags value
                // derived from the constant 1 instead of from p2.
                BoxDefaults.box(m, p1 as Composer, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val a = captured as Horizontal
                val s = p1 as IntSize
                val o = p2 as LayoutDirection
                // Packs an IntOffset by hand, with x in the high 32 bits and y fixed at zero. For
                // example, an align result of 5 becomes 5 shl 32 = 21474836480, with the low half
                // zero.
                val r = (a.align(0, s.width, o).toLong() shl 32) or (0L and 4294967295L)
                return IntOffset(r)
            }
            5 -> {
                val a = captured as Vertical
                val s = p1 as IntSize
                val o = p2 as LayoutDirection
                // Puts x = 0 in the high half and y in the low half. The 4294967295L mask keeps a
                // negative result from spreading into the high bits: for example, -1 becomes
                // 4294967295, not -1L.
                val r = (0.toLong() shl 32) or (a.align(0, s.height).toLong() and 4294967295L)
                return IntOffset(r)
            }
            6 -> {
                val a = captured as AlignmentKeys
                val s = p1 as IntSize
                val o = p2 as LayoutDirection
                // Aligns a zero-size item inside s, so the returned offset is where a point would
                // sit under this alignment for the given layout direction.
                return a.align(IntSize.Zero, s, o)
            }
            7 -> {
                throw IllegalStateException("library-copy branch: compose foundation handwriting gesture text inclusion")
            }
            8 -> {
                throw IllegalStateException("library-copy branch: haze HazeEffectNode render effect")
            }
            9 -> {
                throw IllegalStateException("library-copy branch: compose PointerInputNode remember observers")
            }
            10 -> {
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) throw NullPointerException() else c.skipToGroupEnd()
                return Unit
            }
            11 -> {
                throw IllegalStateException("library-copy branch: compose runtime snapshot apply observer (ChannelBroadcaster)")
            }
            12 -> {
                throw IllegalStateException("library-copy branch: compose runtime Recomposer invalidation")
            }
            13 -> {
                throw IllegalStateException("library-copy branch: compose runtime snapshotFlow read observer")
            }
            14 -> {
                throw IllegalStateException("library-copy branch: kotlinx.coroutines SafeCollector checkContext")
            }
            15 -> {
                throw IllegalStateException("library-copy branch: kotlinx.coroutines future asDeferred")
            }
            16 -> {
                throw IllegalStateException("library-copy branch: compose foundation text SelectionContainer")
            }
            17 -> {
                throw IllegalStateException("library-copy branch: compose foundation text drag observer")
            }
            18 -> {
                throw IllegalStateException("library-copy branch: compose foundation text Settings content")
            }
            19 -> {
                val n = captured as BackupSettings
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    // Shows the label that AppUtils.labelOf computes for the captured
                    // BackupSettings, with every other text parameter given as a zero, null or
                    // false value.
                    TextKt.text(AppUtils.labelOf(n, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else c.skipToGroupEnd()
                return Unit
            }
            20 -> {
                val s = captured as ImageVector
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    // The steps from here to end(true) build one layout node. The node is created
                    // on first insertion or reused on recomposition. Its measure policy,
                    // composition locals, key hash and modifier are set only after that choice,
                    // because the setters act on the current node. The icon is emitted after the
                    // setters so that it becomes the node's child.
                    val alignment = Alignment.BoxContent
                    val m = Modifier
                    val v = BoxDefaults.measurePolicy(alignment, false)
                    val i = c.compoundKeyHash.hashCode()
                    val u = c.currentCompositionLocalMap()
                    val w = ComposablesKt.materializeModifier(c, m)
                    val factory = ComposeNodeSetters.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposerKt.set(c, v, ComposeNodeSetters.SetMeasurePolicy)
                    ComposerKt.set(c, u, ComposeNodeSetters.SetCompositionLocalMap)
                    ComposerKt.set(c, i, ComposeNodeSetters.SetCompositeKeyHash)
                    ComposerKt.applyUpdate(c, ComposeNodeSetters.UpdateHook)
                    ComposerKt.set(c, w, ComposeNodeSetters.SetModifier)
                    // Draws the captured ImageVector at size 21 inside the node, with no content
                    // description.
                    IconUtils.b(s, null, SizeKt.size(m, 21), 0L, c, 432, 8)
                    // Closes the node opened by startReusableNode. Without this, the icon's parent
                    // and any later siblings would nest wrongly.
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            21 -> {
                val r = captured as SourceSearchResult
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    // Shows the result's source name, passing several values in place of the
                    // defaults used by the other text branches.
                    TextKt.text(r.source.name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, c, 0, 24960, 241662)
                } else c.skipToGroupEnd()
                return Unit
            }
            22 -> {
                throw IllegalStateException("library-copy branch: compose foundation text context menu label")
            }
            // Wraps the read in its own replace group, closed with end(false), and returns a
            // String instead of Unit. Because of the nullable cast, a null label yields the text
            // "null".
            23 -> { val t = captured as TextClassification; val c = p1 as Composer; val f = p2 as Int; c.startReplaceGroup(950061013); val s = (t.label as CharSequence?).toString(); c.end(false); return s }
            // Follows the same pattern as kind 23, but returns the RemoteAction's title as text
            // inside a differently keyed replace group.
            24 -> { val a = captured as RemoteAction; val c = p1 as Composer; val f = p2 as Int; c.startReplaceGroup(-1376593684); val s = a.title.toString(); c.end(false); return s }
            25 -> {
                throw IllegalStateException("library-copy branch: compose runtime SnapshotStateObserver apply")
            }
            26 -> {
                val b = captured as BackupContent
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    // Maps the enum position to a string resource, so reordering the BackupContent
                    // constants changes which label appears. For example, ordinal 2 shows
                    // backup_content_both.
                    val r = when (b.ordinal) {
                        0 -> R.string.backup_content_library
                        1 -> R.string.backup_content_settings
                        2 -> R.string.backup_content_both
                        else -> {
                            okio.a_2.o()
                            return null
                        }
                    }
                    TextKt.text(StringResources.getString(r, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else c.skipToGroupEnd()
                return Unit
            }
            27 -> {
                val s = captured as BackupSchedule
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    // Works like the BackupContent mapping, for four schedule values. For example,
                    // ordinal 3 shows backup_schedule_monthly.
                    val r = when (s.ordinal) {
                        0 -> R.string.backup_schedule_off
                        1 -> R.string.backup_schedule_daily
                        2 -> R.string.backup_schedule_weekly
                        3 -> R.string.backup_schedule_monthly
                        else -> {
                            okio.a_2.o()
                            return null
                        }
                    }
                    TextKt.text(StringResources.getString(r, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else c.skipToGroupEnd()
                return Unit
            }
            28 -> {
                val s = captured as DownloadStorageSummary
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    var i = 0
                    // Builds a full-width row padded by 16 with 14 spacing between its children.
                    // The row holds a weighted column of two texts, followed by the formatted
                    // total size as the row's last child.
                    val m = Paddings.padding(SizeKt.fillMaxWidth(Modifier, 1.0f), 16)
                    val v = Alignment.RowItems
                    val r = BoxFactory.rowMeasurePolicy(Arrangements.spacedBy(14), v, c, 54)
                    val hash = c.compoundKeyHash.hashCode()
                    val u = c.currentCompositionLocalMap()
                    val w = ComposablesKt.materializeModifier(c, m)
                    val factory = ComposeNodeSetters.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
                    ComposerKt.set(c, r, setMeasurePolicy)
                    val setLocals = ComposeNodeSetters.SetCompositionLocalMap
                    ComposerKt.set(c, u, setLocals)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    ComposerKt.set(c, hash, setKeyHash)
                    val updateHook = ComposeNodeSetters.UpdateHook
                    ComposerKt.applyUpdate(c, updateHook)
                    val setModifier = ComposeNodeSetters.SetModifier
                    ComposerKt.set(c, w, setModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Clamps the weight so it never exceeds Float.MAX_VALUE. The modifier marks
                    // the column to fill the row space left over after the size text is measured.
                    val bw = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val dr = BoxKt.columnMeasurePolicy(Arrangements.spacedBy(4), Alignment.ColumnItems, c, 6)
                    val n = c.compoundKeyHash.hashCode()
                    val d = c.currentCompositionLocalMap()
                    val columnModifier = ComposablesKt.materializeModifier(c, bw)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposerKt.set(c, dr, setMeasurePolicy)
                    ComposerKt.set(c, d, setLocals)
                    // Sets the column's key hash through the NodeUpdates helper instead of calling
                    // ComposerKt.set directly as the other nodes do.
                    NodeUpdates.setCompositeKeyHash(n, c, setKeyHash, c, updateHook)
                    ComposerKt.set(c, columnModifier, setModifier)
                    val title = StringResources.getString(R.string.downloads_local_storage, c)
                    val headingStyle = (c.consume(TypographyLocals.LocalTypography) as Typography).headingStyle
                    TextKt.text(title, null, 0L, 0L, ColorSpec.EMPHASIS, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, c, 1572864, 0, 131006)
                    // The summary's first argument is the number of items. The second is the sum
                    // of their fileCount values. For example, two items with 3 and 5 files give
                    // the arguments (2, 8).
                    val shardCount = s.items.size
                    val iterator = s.items.iterator()
                    while (iterator.hasNext()) {
                        i += (iterator.next() as Shard).fileCount
                    }
                    val summary = StringResources.getFormattedString(R.string.downloads_storage_summary, arrayOf<Any>(shardCount, i), c)
                    val typography = TypographyLocals.LocalTypography
                    val captionStyle = (c.consume(typography) as Typography).captionStyle
                    TextKt.text(summary, null, (c.consume(ContentColorLocals.LocalContentColors) as ContentColors).mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, c, 0, 0, 131066)
                    // Closes the column. The size text that follows therefore becomes the row's
                    // second child, not part of the column.
                    c.end(true)
                    val size = SettingsScreens.formatFileSize(s.totalBytes)
                    val valueStyle = (c.consume(typography) as Typography).valueStyle
                    TextKt.text(size, null, 0L, 0L, ColorSpec.EMPHASIS, 0L, null, 0L, 0, false, 0, 0, null, valueStyle, c, 1572864, 0, 131006)
                    // Closes the outer row opened above. The two end(true) calls must match the
                    // two startReusableNode calls in order.
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            else -> {
                val l = captured as IntStateHolder
                val c = p1 as Composer
                val f = p2 as Int
                if (c.shouldExecute(f and 1, (f and 3) != 2)) {
                    val alignment = Alignment.BoxContent
                    val m = Modifier
                    val v = BoxDefaults.measurePolicy(alignment, false)
                    val i = c.compoundKeyHash.hashCode()
                    val u = c.currentCompositionLocalMap()
                    val w = ComposablesKt.materializeModifier(c, m)
                    val factory = ComposeNodeSetters.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposerKt.set(c, v, ComposeNodeSetters.SetMeasurePolicy)
                    ComposerKt.set(c, u, ComposeNodeSetters.SetCompositionLocalMap)
                    ComposerKt.set(c, i, ComposeNodeSetters.SetCompositeKeyHash)
                    ComposerKt.applyUpdate(c, ComposeNodeSetters.UpdateHook)
                    ComposerKt.set(c, w, ComposeNodeSetters.SetModifier)
                    val state = l.intValue()
                    // Picks the icon from the captured int: 0 gives the library books icon, 1
                    // gives the CursorUtil icon, and any other value, including negatives, gives
                    // the IconResolver result.
                    val icon = when (state) { 0 -> getLibraryBooksIcon() else -> if (state != 1) IconResolver.resolve() else CursorUtil.customizeIcon() }
                    // Draws the chosen icon at size 38 inside the box node built just above, with
                    // the same argument pattern as the 21-size icon branch.
                    IconUtils.b(icon, null, SizeKt.size(m, 38), 0L, c, 432, 8)
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
        }
    }
}
