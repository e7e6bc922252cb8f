/*
 * Packs sixteen small bodies into one two-argument function. A caller builds ContentLambda with
 * three captured values and a case number, and invoke casts those values and its own arguments to
 * what that case needs. Case 0 turns a requested scroll value into a consumed delta and keeps its
 * running total in a Ref shared between calls. Cases 1, 2, 3, 8, 10, 12, 13 and 14 only forward to
 * another composable. The rest compose under a skip check and remember callbacks in composer
 * slots; cases 7, 9, 11 and the last one also open layout nodes, and each closes every group it
 * opens.
 */
package app.tasks

import app.action.ChapterAction
import app.anilist.AnilistMedia
import app.anilist.AnilistMediaTag
import app.anilist.AnilistStatItem
import app.anilist.DownloadJob
import app.anilist.ListStatus
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.check.PreconditionUtils
import app.compare.ComparatorByKey
import app.compose.MediaDetailUi
import app.compose.ReaderLaunchAction
import app.compose.SourceScreenKt
import app.core.Composer
import app.core.ComposerEmpty
import app.core.ComposerKt
import androidx.compose.runtime.MutableState
import app.download.model.DataConverter
import app.draw.RowLayout
import app.flow3.Alignment2
import app.flow3.ComposablesKt
import androidx.compose.ui.Modifier
import app.font.ColorSpec
import app.foundation.BackgroundKt
import app.foundation.ClickableKt
import app.graphics.Color
import app.graphics.ImageBitmapFactory
import app.hash.HashCombiner
import app.layout.Arrangement
import app.layout.BoxDefaults
import app.layout.BoxFactory
import app.layout.BoxKt
import app.layout.BoxLayout
import app.layout.SizeKt
import app.layout.WeightModifier
import app.layoutnode.LayoutModifiers
import app.library.BackupSettings
import app.library.MainViewModel
import app.library.ResourceHolder
import app.library.ResourceKeys
import app.library.StringResources
import app.data.query.AppColors
import app.material.CardKt
import app.data.query.ContentColors as ColorScheme
import app.data.query.IconUtils
import app.data.query.TextKt
import app.data.query.AppColors as Typography
import app.data.query.LocalAppColors as TypographyKt
import app.model.MainUiState
import app.node.ComposeNodeSetters
import app.onboarding.ContentRenderer
import app.onboarding.SettingsScreens
import app.onboarding.StatLambda
import app.paint.Measurement
import app.reader2.ReaderComposables
import app.reader2.ReaderScreen
import app.render.ImageVector
import app.select.StatKeySelector
import app.shape.ShapeKt
import app.shell.LibraryTab
import app.sources.ComposableLambda
import app.sources.ComposerHelpers
import app.text.SelectionEditor
import app.ui.content.FilterItems
import app.ui.content.TextLambda
import app.flow3.UiComponents as UiComponentsKt
import app.util.AppUtils

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

// First-commit cases of app.tasks.ContentLambda that can't compile, kept out of the build (listed in left-out.txt), inside
// the member they belong to: every case but 15 (the settings panel's category, which the built class has), over names no
// file declares (ScrollScope, SelectionEditor, ReaderComposables, IconUtils, ComposablesKt, TaskDispatcher, MessageScreen,
// SettingsScreens.SettingsSection/SettingsDialog/ContentRenderer ...). The built class keeps them reduced to a throw.
/** Two-argument lambda whose behaviour is chosen by [caseId]; the three captured values are cast per case. */
class ContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Each case reads arg0 and arg1 differently: case 0 takes two Floats, every other case takes a
     * Composer and an Int of flags. A mismatched caseId and arguments fails at the first cast with
     * a ClassCastException.
     */
    override fun invoke(arg0: Any?, arg1: Any?) {
        // Both alignments and the sentinel below are read on every call, whatever the case. The
        // vertical one goes to the row policies and the horizontal one to the column policies.
        val verticalCenter = Alignment2.CenterVertically
        val horizontalCenter = Alignment2.CenterHorizontally
        // Sentinel for a remembered slot that holds nothing yet. It is compared by identity (===),
        // so a stored value that merely equals it does not count as empty.
        val empty = ComposerEmpty.Empty
        // Every size, padding and weight chain in the composing cases starts from this empty
        // Modifier, so a captured modifier affects only the call it is passed to.
        val base = Modifier
        // Which captured slot holds what changes from case to case: the modifier is first in cases
        // 1, 11 and 12, second in 8 and 13, and third in 3 and 10. Whoever builds a ContentLambda
        // must follow the slot order of the case it names. Case 15 has no branch of its own, so it
        // and every value outside 0 to 14 reach the last branch.
        when (caseId) {
            // Case 0 is the only case that composes nothing and takes no composer.
            0 -> {
                // The same Ref must reach every call of this case. A fresh Ref on each call would
                // start the running total at 0 every time.
                val ref = first as Ref.FloatRef
                val mover = second as Mover
                val scrollScope = third as ScrollScope
                val floatValue = arg0 as Float
                // The second Float is unused, but the cast still fails if it is not a Float.
                arg1 as Float
                // The requested delta is the new value minus what has already been consumed and
                // stored in ref. For example, ref 10 and value 25 request 15. The direction is
                // reversed before the value becomes an offset, so both directions go through the
                // same path.
                val offset = mover.toOffset(mover.reverseIfNeeded(floatValue - ref.element))
                // The scroll logic is taken from scrollScope on each call, not kept between calls,
                // and the scroll runs in its nestedScope. What comes back is an offset, which the
                // mover turns back into a float.
                val logic = scrollScope.logic
                // The consumed offset is turned back into a float and reversed again, so it is in
                // the same direction as floatValue before it is added to ref.
                val consumed = mover.reverseIfNeeded(mover.toFloat(logic.performScroll(logic.nestedScope, offset, 1)))
                // ref keeps the running total consumed. If 12 of the 15 above are consumed, ref
                // becomes 22, and the next call asks only for what is left beyond 22.
                ref.element += consumed
            }

            1 -> {
                // The forwarding cases start here. They draw nothing of their own, never call
                // shouldExecute or skipToGroupEnd, and hand the captured values to the callee in
                // the order they were captured.
                val modifier = first as Modifier
                val editor = second as SelectionEditor
                // content is passed on, not invoked, so SelectionArea decides where it is
                // composed.
                val content = third as ComposableLambda
                val composer = arg0 as Composer
                arg1 as Int
                // The incoming flags are cast and then dropped. The call always passes a fixed
                // value built by updateChangedFlags instead. Cases 2, 3, 8, 10, 12, 13 and 14
                // follow the same pattern.
                ReaderComposables.SelectionArea(modifier, editor, content, composer, ComposerKt.updateChangedFlags(385))
            }

            2 -> {
                val media = first as AnilistMedia
                val listStatus = second as ListStatus
                // onClick goes to StatusSelector as captured, and nothing here wraps or remembers
                // it.
                val onClick = third as Function0<Unit>
                val composer = arg0 as Composer
                arg1 as Int
                FilterItems.StatusSelector(media, listStatus, onClick, composer, ComposerKt.updateChangedFlags(1))
            }

            3 -> {
                val backupSettings = first as BackupSettings
                // The callback is cast with an Any? parameter, so the cast does not check what the
                // card passes to it.
                val function1 = second as Function1<Any?, Unit>
                val modifier = third as Modifier
                val composer = arg0 as Composer
                arg1 as Int
                UiComponentsKt.backupSettingsCard(backupSettings, function1, modifier, composer, ComposerKt.updateChangedFlags(1))
            }

            4 -> {
                // Only label must be present. Either icon source may be null, but a null label
                // fails its cast.
                val imageVector = first as ImageVector?
                val measurement = second as Measurement?
                val label = third as String
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                // The second argument is false only when the two low flag bits equal 2. For
                // example, flags 2 give false and flags 3 give true. When shouldExecute returns
                // false, the whole group is skipped.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    when {
                        // The vector icon takes precedence over the painter. With neither one
                        // present, only the label is shown, with no icon and no 7-unit spacer.
                        imageVector != null -> {
                            // Each branch opens and closes its own replace group, keyed
                            // differently from the others. This keeps the slot layout consistent
                            // when a later recomposition takes a different branch.
                            composer.startReplaceGroup(-986923381)
                            // The icon is 18 square with no content description.
                            IconUtils.icon(imageVector, null, SizeKt.size(base, 18f), 0L, composer, 432, 8)
                            BoxDefaults.Spacer(composer, SizeKt.width(base, 7f))
                            composer.end(false)
                        }

                        measurement != null -> {
                            composer.startReplaceGroup(-986741628)
                            // The painter icon uses the same size and the same spacer, so the
                            // label keeps its position whichever source supplies the icon.
                            IconUtils.iconFromPainter(measurement, null, SizeKt.size(base, 18f), 0L, composer, 440, 8)
                            BoxDefaults.Spacer(composer, SizeKt.width(base, 7f))
                            composer.end(false)
                        }

                        else -> {
                            // This empty group is needed as well. Without it, the no-icon branch
                            // would leave the group structure different from the other two
                            // branches.
                            composer.startReplaceGroup(-986583714)
                            composer.end(false)
                        }
                    }
                    // The label is composed after the icon group closes, so its slots sit at the
                    // same place whichever branch ran.
                    TextKt.Text(label, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662)
                } else {
                    // When the group is skipped, nothing is recomposed, and the previous icon and
                    // label stay as they were.
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                // Chips are built in list order, and the set decides only which ones show as
                // selected. A set holding the name Action marks the tag named Action and leaves
                // the rest unselected.
                val list = first as List<AnilistMediaTag>
                val set = second as Set<Any?>
                val function2 = third as Function2<Any?, Any?, Unit>
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Each tag uses one remembered slot, in list order. A chip is selected when
                    // the set contains the tag's name, not the tag itself.
                    for (tag in list) {
                        // Membership is looked up by name, so two tags that share a name are
                        // selected together.
                        val contains = set.contains(tag.name)
                        // The non-short-circuit `or` makes all three change checks run on every
                        // pass. Each check reads a slot, so stopping early would misalign the
                        // slots that follow.
                        val changed = composer.changed(function2) or composer.changedInstance(tag) or composer.changedInstance(set)
                        // No key is given per tag, so slots are matched by position. After a tag
                        // is inserted earlier in the list, each later chip first finds the
                        // previous tag's callback, and the tag check above is what lets it be
                        // rebuilt for the new tag.
                        var remembered = composer.rememberedValue()
                        // The callback is rebuilt when any of the three checks reports a change or
                        // the slot is still empty. Otherwise the stored callback is reused.
                        if (changed || remembered === empty) {
                            // The callback captures function2, this tag and this set instance, so
                            // a new set instance rebuilds the callback of every chip.
                            remembered = TaskDispatcher(function2, tag, set, 15)
                            composer.updateRememberedValue(remembered)
                        }
                        // ComposerHelpers.composableLambda makes the same call as
                        // rememberUpdatedCallback, so each chip's label body is remembered under
                        // the same fixed key for every tag.
                        UiComponentsKt.SelectableChip(contains, remembered as Function0<Unit>, null, false, ComposerHelpers.composableLambda(21044914, TextLambda(tag, 1), composer), composer, 24576, 44)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val downloadJob = first as DownloadJob
                // Case 6 keeps three remembered callbacks for one download row. The job is not
                // among the first callback's keys, so a new job with the same view model and
                // chapter keeps the old chapter callback.
                val mainViewModel = second as MainViewModel
                val sourceChapter = third as SourceChapter
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Three callbacks are remembered in a fixed order, one slot each. Reordering
                    // them would hand each one the value stored by another.
                    val changed = composer.changedInstance(mainViewModel) or composer.changedInstance(sourceChapter)
                    var remembered = composer.rememberedValue()
                    // Each of the three callbacks is rebuilt on its own. A changed chapter
                    // rebuilds only the first, and a changed job rebuilds only the second and
                    // third.
                    if (changed || remembered === empty) {
                        remembered = ChapterAction(25, mainViewModel, sourceChapter)
                        composer.updateRememberedValue(remembered)
                    }
                    val function0 = remembered as Function0<Unit>
                    // The two launch callbacks run separate change checks, with slots of their
                    // own, even though they test the same two values.
                    val changed2 = composer.changedInstance(downloadJob) or composer.changedInstance(mainViewModel)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === empty) {
                        // This callback and the next one capture the same job and view model and
                        // differ only in their first argument, 0 or 1.
                        remembered2 = ReaderLaunchAction(0, downloadJob, mainViewModel)
                        composer.updateRememberedValue(remembered2)
                    }
                    val function02 = remembered2 as Function0<Unit>
                    val changed3 = composer.changedInstance(downloadJob) or composer.changedInstance(mainViewModel)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 === empty) {
                        remembered3 = ReaderLaunchAction(1, downloadJob, mainViewModel)
                        composer.updateRememberedValue(remembered3)
                    }
                    // DownloadItem receives the callbacks in the order they were remembered: the
                    // chapter action first, then the launch actions built with 0 and 1.
                    SourceScreenKt.DownloadItem(downloadJob, function0, function02, remembered3 as Function0<Unit>, composer, 0)
                } else {
                    // A skipped pass leaves the three stored callbacks untouched, because their
                    // slots are never read.
                    composer.skipToGroupEnd()
                }
            }

            // Case 7 builds a row that holds an icon badge and a column with the title above the
            // subtitle. All three captured values must be non-null.
            7 -> {
                val imageVector = first as ImageVector
                val title = second as String
                val subtitle = third as String
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The row is padded by 14 and 13, and its children are 12 apart and centred
                    // vertically.
                    val rowModifier = BoxDefaults.paddingSymmetric(base, 14f, 13f)
                    val rowPolicy = BoxFactory.rowMeasurePolicy(Arrangement.spacedBy(12f), verticalCenter, composer, 54)
                    // The key hash, the local map and the materialized modifier are read before
                    // startReusableNode opens the row node. Every node block below follows this
                    // order.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val rowMaterialized = ComposablesKt.materializeModifier(composer, rowModifier)
                    // Constructor is read once and builds both the row node and the column node in
                    // this case.
                    val constructor = ComposeNodeSetters.Constructor
                    // A node is created only while inserting; on later passes the existing node is
                    // reused. In both cases every property is set again, and setNodeProperty is
                    // expected to apply only changed values.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
                    // Properties are set in a fixed order: policy, local map, key hash, callback,
                    // modifier. Every node block in this file uses that order.
                    ComposerKt.setNodeProperty(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeSetters.SetLocalMap
                    ComposerKt.setNodeProperty(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeNodeSetters.SetKeyHash
                    ComposerKt.setNodeProperty(composer, hashCode, setKeyHash)
                    val keyHashCallback = ComposeNodeSetters.KeyHashCallback
                    ComposerKt.applyNodeCallback(composer, keyHashCallback)
                    val setModifier = ComposeNodeSetters.SetModifier
                    ComposerKt.setNodeProperty(composer, rowMaterialized, setModifier)
                    // The badge is the row's first child. The column after it carries weight 1.
                    MediaDetailUi.IconBadge(imageVector, null, composer, 0, 2)
                    // The weight is the constant 1, so this check passes. coerceAtMost caps the
                    // weight at Float.MAX_VALUE, which leaves 1 unchanged.
                    if (!(1.0f > 0.0)) {
                        PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weightModifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // Inside the column, the title and subtitle are 2 apart and centred
                    // horizontally.
                    val columnPolicy = BoxKt.columnMeasurePolicy(Arrangement.spacedBy(2f), horizontalCenter, composer, 6)
                    val columnHash = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentLocalMap()
                    // The column's modifier is only the weight, with no padding or size.
                    val columnMaterialized = ComposablesKt.materializeModifier(composer, weightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, columnPolicy, setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, columnLocalMap, setLocalMap)
                    // The column sets its key hash through HashCombiner.setKeyHash, using the same
                    // setter and callback the row passes to the separate setNodeProperty and
                    // applyNodeCallback calls.
                    HashCombiner.setKeyHash(columnHash, composer, setKeyHash, composer, keyHashCallback)
                    ComposerKt.setNodeProperty(composer, columnMaterialized, setModifier)
                    val typographyLocal = TypographyKt.LocalTypography
                    // The title uses the heading style at medium weight. The subtitle uses the
                    // caption style in the muted text colour, and both styles are read from the
                    // theme locals.
                    val headingStyle = (composer.consume(typographyLocal) as Typography).headingStyle
                    TextKt.Text(title, null, 0L, 0L, ColorSpec.weightMedium, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 1572864, 0, 131006)
                    val captionStyle = (composer.consume(typographyLocal) as Typography).captionStyle
                    TextKt.Text(subtitle, null, (composer.consume(AppColors.LocalColors) as ColorScheme).mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066)
                    // The first end(true) closes the column node and the second closes the row
                    // node. They must match the two startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val media = first as AnilistMedia
                val modifier = second as Modifier
                val onClick = third as Function0<Unit>
                val composer = arg0 as Composer
                arg1 as Int
                MediaDetailUi.MediaCard(media, modifier, onClick, composer, ComposerKt.updateChangedFlags(1))
            }

            9 -> {
                // Case 9 lists every status as a selectable row inside one full-width column.
                // selected changes only how a row looks, never which rows appear.
                val onSelect = first as Function1<Any?, Unit>
                val mutableState = second as MutableState<Boolean>
                val selected = third as ListStatus
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The column fills the full width before its padding is applied.
                    val columnModifier = BoxDefaults.paddingWithDefaults(SizeKt.fillMaxWidth(base, 1.0f), 0.0f, 6f, 1)
                    val columnPolicy = BoxKt.columnMeasurePolicy(Arrangement.Top, horizontalCenter, composer, 0)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val columnMaterialized = ComposablesKt.materializeModifier(composer, columnModifier)
                    val constructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, columnPolicy, ComposeNodeSetters.SetMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeNodeSetters.SetLocalMap)
                    ComposerKt.setNodeProperty(composer, hashCode, ComposeNodeSetters.SetKeyHash)
                    ComposerKt.applyNodeCallback(composer, ComposeNodeSetters.KeyHashCallback)
                    ComposerKt.setNodeProperty(composer, columnMaterialized, ComposeNodeSetters.SetModifier)
                    // This replace group wraps the whole loop, so the six rows share one group and
                    // are matched by position on the next pass.
                    composer.startReplaceGroup(76312688)
                    // The six statuses are always listed in this fixed order, one row per status,
                    // each with its own remembered click slot.
                    for (listStatus in listOf(ListStatus.CURRENT, ListStatus.PLANNING, ListStatus.COMPLETED, ListStatus.PAUSED, ListStatus.DROPPED, ListStatus.REPEATING)) {
                        // Each row reads the theme's medium shape for its own clip.
                        val clipped = RowLayout.clip(SizeKt.fillMaxWidth(base, 1.0f), ShapeKt.roundedShape((composer.consume(ResourceKeys.LocalTheme) as ResourceHolder).shapes.medium))
                        // The status is compared by ordinal. The callback is rebuilt when onSelect
                        // or the status changes, but not when mutableState changes.
                        val changed = composer.changed(onSelect) or composer.changedInt(listStatus.ordinal)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === empty) {
                            remembered = TaskDispatcher(onSelect, listStatus, mutableState, 17)
                            composer.updateRememberedValue(remembered)
                        }
                        // The clip is applied before the click handling, so the clickable area has
                        // the same rounded shape as the row.
                        val clickable = ClickableKt.clickable(15, null, remembered as Function0<Unit>, clipped, false)
                        val spacing = 10f
                        // The row is padded by 14 and by the same 10 used as the gap between icon,
                        // label and check. The padding comes after the clickable, so the padded
                        // area still responds to clicks.
                        val rowModifier = BoxDefaults.paddingSymmetric(clickable, 14f, spacing)
                        val rowPolicy = BoxFactory.rowMeasurePolicy(Arrangement.spacedBy(spacing), verticalCenter, composer, 54)
                        val rowHash = composer.compoundKeyHash.hashCode()
                        val rowLocalMap = composer.currentLocalMap()
                        val rowMaterialized = ComposablesKt.materializeModifier(composer, rowModifier)
                        val rowConstructor = ComposeNodeSetters.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        ComposerKt.setNodeProperty(composer, rowPolicy, ComposeNodeSetters.SetMeasurePolicy)
                        ComposerKt.setNodeProperty(composer, rowLocalMap, ComposeNodeSetters.SetLocalMap)
                        ComposerKt.setNodeProperty(composer, rowHash, ComposeNodeSetters.SetKeyHash)
                        ComposerKt.applyNodeCallback(composer, ComposeNodeSetters.KeyHashCallback)
                        ComposerKt.setNodeProperty(composer, rowMaterialized, ComposeNodeSetters.SetModifier)
                        // With COMPLETED selected, the third row gets the primary tint, a bold
                        // label and the check. The other five rows get the muted tint, normal
                        // weight and the empty group.
                        val statusIcon = MediaDetailUi.iconFor(listStatus)
                        val iconSize = 18f
                        val iconModifier = SizeKt.size(base, iconSize)
                        val tint: Long
                        // The selected status uses the primary tint and every other status uses
                        // the muted tint. Each branch has its own group, as with the check mark
                        // below.
                        if (listStatus == selected) {
                            composer.startReplaceGroup(1865070130)
                            tint = (composer.consume(AppColors.LocalColors) as ColorScheme).primary
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1865180521)
                            tint = (composer.consume(AppColors.LocalColors) as ColorScheme).mutedText
                            composer.end(false)
                        }
                        IconUtils.icon(statusIcon, null, iconModifier, tint, composer, 432, 0)
                        val label = DataConverter.statusLabel(listStatus, composer)
                        if (!(1.0f > 0.0)) {
                            PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // The label takes the row's weighted space, so the check icon stays at the
                        // end. The label is bold only for the selected status.
                        TextKt.Text(label, WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true), 0L, 0L, if (listStatus == selected) ColorSpec.weightBold else ColorSpec.weightNormal, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262076)
                        if (listStatus == selected) {
                            composer.startReplaceGroup(1865673545)
                            // The check uses the same 18 size as the status icon and always the
                            // primary tint.
                            IconUtils.icon(AppUtils.checkIcon(), null, SizeKt.size(base, iconSize), (composer.consume(AppColors.LocalColors) as ColorScheme).primary, composer, 432, 0)
                            composer.end(false)
                        } else {
                            // An empty group on rows that are not selected keeps the slot
                            // structure the same as on the row that shows the check.
                            composer.startReplaceGroup(1866029115)
                            composer.end(false)
                        }
                        // This closes the row node for this status. The loop's replace group is
                        // closed after the loop ends.
                        composer.end(true)
                    }
                    // end(false) closes the replace group opened before the loop, and end(true)
                    // closes the column node.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                val source = first as SourceDescriptor
                val text = second as String
                val modifier = third as Modifier
                val composer = arg0 as Composer
                arg1 as Int
                SourceScreenKt.SourceHeader(source, text, modifier, composer, ComposerKt.updateChangedFlags(1))
            }

            11 -> {
                // Case 11 places content in a box whose modifier carries an onPlaced callback
                // built from mutableState.
                val modifier = first as Modifier
                val mutableState = second as MutableState<Boolean>
                val content = third as ComposableLambda
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var remembered = composer.rememberedValue()
                    // Created only on the first composition, because no key is checked. A
                    // different mutableState passed later keeps the callback built from the first
                    // one.
                    if (remembered === empty) {
                        remembered = StateCallback(mutableState, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    // onPlaced is chained onto the captured modifier, so the captured modifier's
                    // own parts come before it.
                    val placedModifier = LayoutModifiers.onPlaced(modifier, remembered as Function1<Any?, Unit>)
                    // The box aligns its content to the top start. The callback from onPlaced runs
                    // on placement, not during composition.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment2.TopStart, true)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val boxMaterialized = ComposablesKt.materializeModifier(composer, placedModifier)
                    val constructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The box node gets its properties in the same order as the rows and columns
                    // elsewhere in this file.
                    ComposerKt.setNodeProperty(composer, boxPolicy, ComposeNodeSetters.SetMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeNodeSetters.SetLocalMap)
                    ComposerKt.setNodeProperty(composer, hashCode, ComposeNodeSetters.SetKeyHash)
                    ComposerKt.applyNodeCallback(composer, ComposeNodeSetters.KeyHashCallback)
                    ComposerKt.setNodeProperty(composer, boxMaterialized, ComposeNodeSetters.SetModifier)
                    // The content receives 0 as its flags and is composed inside the box node,
                    // before the box is closed.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                val modifier = first as Modifier
                val text = second as String
                val function0 = third as Function0<Unit>
                val composer = arg0 as Composer
                arg1 as Int
                ReaderScreen.MessageScreen(modifier, text, function0, composer, ComposerKt.updateChangedFlags(1))
            }

            13 -> {
                val title = first as String
                val modifier = second as Modifier
                val content = third as ComposableLambda
                val composer = arg0 as Composer
                arg1 as Int
                SettingsScreens.SettingsSection(title, modifier, content, composer, ComposerKt.updateChangedFlags(385))
            }

            14 -> {
                val contentRenderer = first as ContentRenderer
                // The second slot's callback is passed before the third's, in the order they were
                // captured.
                val onConfirm = second as Function0<Unit>
                val onDismiss = third as Function0<Unit>
                val composer = arg0 as Composer
                arg1 as Int
                SettingsScreens.SettingsDialog(contentRenderer, onConfirm, onDismiss, composer, ComposerKt.updateChangedFlags(49))
            }

            else -> {
                // The else branch handles every caseId other than 0 to 15, including negative
                // values.
                val title = first as String
                // stats is cast as List<*>, so element types are checked only later, one item at a
                // time.
                val stats = second as List<*>
                // nameFormatter is a composable that takes a stat name. It is invoked once for
                // each shown row.
                val nameFormatter = third as Function3<Any?, Any?, Any?, Any?>
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The column is padded 14 on every side. Its spacing of 10 is also the gap
                    // inside each stat row.
                    val columnModifier = BoxDefaults.paddingAll(base, 14f)
                    val spacing = 10f
                    val columnPolicy = BoxKt.columnMeasurePolicy(Arrangement.spacedBy(spacing), horizontalCenter, composer, 6)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val columnMaterialized = ComposablesKt.materializeModifier(composer, columnModifier)
                    val constructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, columnPolicy, ComposeNodeSetters.SetMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeNodeSetters.SetLocalMap)
                    ComposerKt.setNodeProperty(composer, hashCode, ComposeNodeSetters.SetKeyHash)
                    ComposerKt.applyNodeCallback(composer, ComposeNodeSetters.KeyHashCallback)
                    ComposerKt.setNodeProperty(composer, columnMaterialized, ComposeNodeSetters.SetModifier)
                    val headingStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).headingStyle
                    // The title is bold in the heading style and stays visible even when no stat
                    // qualifies.
                    TextKt.Text(title, null, 0L, 0L, ColorSpec.weightBold, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 1572864, 0, 131006)
                    // Keep only entries with a count and a non-blank name, then show the top five.
                    val filtered = ArrayList<Any?>()
                    // Every element must be an AnilistStatItem; any other type fails the cast. A
                    // zero or negative count and a blank name are both dropped.
                    for (item in stats) {
                        val stat = item as AnilistStatItem
                        if (stat.count > 0 && !stat.name.isBlank()) {
                            filtered.add(item)
                        }
                    }
                    // Suppose there are eight items and two of them have count 0. Six items are
                    // sorted, and the first five in the comparator's order are shown, whatever
                    // their positions were in stats.
                    val keySelector = StatKeySelector(2)
                    // take(5) keeps at most five entries, and fewer if fewer pass the filter. Only
                    // the kept entries are sorted with the key selector.
                    val topStats = filtered.sortedWith(ComparatorByKey(11, keySelector)).take(5)
                    // When nothing passes the filter, a single muted caption from
                    // profile_stats_empty is shown in place of the rows.
                    if (topStats.isEmpty()) {
                        // The two outcomes open replace groups with different keys, so switching
                        // between the caption and the rows replaces that whole part.
                        composer.startReplaceGroup(1305675065)
                        val emptyText = StringResources.stringResource(com.renvono.app.R.string.profile_stats_empty, composer)
                        val captionStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).captionStyle
                        TextKt.Text(emptyText, null, (composer.consume(AppColors.LocalColors) as ColorScheme).mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066)
                        // The caption's group closes here. In any one pass, only one of the two
                        // groups is ever opened.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1305991730)
                        // The list is cast back to AnilistStatItem elements, which the loop above
                        // has already checked one by one.
                        for (stat in topStats as List<AnilistStatItem>) {
                            val rowModifier = SizeKt.fillMaxWidth(base, 1.0f)
                            // Each stat row holds the accent bar, a weighted column with the name
                            // and count, and a trailing card. The children are 10 apart and
                            // centred vertically.
                            val rowPolicy = BoxFactory.rowMeasurePolicy(Arrangement.spacedBy(spacing), verticalCenter, composer, 54)
                            val rowHash = composer.compoundKeyHash.hashCode()
                            val rowLocalMap = composer.currentLocalMap()
                            val rowMaterialized = ComposablesKt.materializeModifier(composer, rowModifier)
                            val rowConstructor = ComposeNodeSetters.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(rowConstructor)
                            } else {
                                composer.useNode()
                            }
                            val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
                            ComposerKt.setNodeProperty(composer, rowPolicy, setMeasurePolicy)
                            val setLocalMap = ComposeNodeSetters.SetLocalMap
                            ComposerKt.setNodeProperty(composer, rowLocalMap, setLocalMap)
                            val setKeyHash = ComposeNodeSetters.SetKeyHash
                            ComposerKt.setNodeProperty(composer, rowHash, setKeyHash)
                            val keyHashCallback = ComposeNodeSetters.KeyHashCallback
                            ComposerKt.applyNodeCallback(composer, keyHashCallback)
                            val setModifier = ComposeNodeSetters.SetModifier
                            ComposerKt.setNodeProperty(composer, rowMaterialized, setModifier)
                            // A 3 by 34 bar, filled with the theme accent at 72% alpha and clipped
                            // to the small shape.
                            val barModifier = SizeKt.sizeWithHeight(base, 3f, 34f)
                            val themeLocal = ResourceKeys.LocalTheme
                            // The clip to the theme's small shape comes before the background, so
                            // the rectangle fill is cut to that rounded shape.
                            BoxLayout.Box(BackgroundKt.background(RowLayout.clip(barModifier, ShapeKt.roundedShape((composer.consume(themeLocal) as ResourceHolder).shapes.small)),
                                Color.copyWithAlpha(0.72f, (composer.consume(themeLocal) as ResourceHolder).colors.accent), ImageBitmapFactory.Rectangle), composer, 0)
                            if (!(1.0f > 0.0)) {
                                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            // The weight lets the name and count column take the space left
                            // between the bar and the card.
                            val weightModifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                            val innerPolicy = BoxKt.columnMeasurePolicy(Arrangement.spacedBy(2f), horizontalCenter, composer, 6)
                            val innerHash = composer.compoundKeyHash.hashCode()
                            val innerLocalMap = composer.currentLocalMap()
                            val innerMaterialized = ComposablesKt.materializeModifier(composer, weightModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                // Every node in this file comes from the one
                                // ComposeNodeSetters.Constructor. The measure policy and the
                                // modifier set afterwards are what make a node a row or a column.
                                composer.createNode(rowConstructor)
                            } else {
                                composer.useNode()
                            }
                            ComposerKt.setNodeProperty(composer, innerPolicy, setMeasurePolicy)
                            ComposerKt.setNodeProperty(composer, innerLocalMap, setLocalMap)
                            // As in case 7, the key hash goes through HashCombiner.setKeyHash
                            // here, at the same point where the row sets it directly.
                            HashCombiner.setKeyHash(innerHash, composer, setKeyHash, composer, keyHashCallback)
                            ComposerKt.setNodeProperty(composer, innerMaterialized, setModifier)
                            // nameFormatter is called as a composable with this composer and 0 as
                            // flags. Its result must be a String, or the cast fails.
                            val displayName = nameFormatter.invoke(stat.name, composer, 0) as String
                            val typographyLocal = TypographyKt.LocalTypography
                            val labelStyle = (composer.consume(typographyLocal) as Typography).labelStyle
                            // The name uses the label style at medium weight. The count below uses
                            // the caption style in muted text.
                            TextKt.Text(displayName, null, 0L, 0L, ColorSpec.weightMedium, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer, 1572864, 24960, 110526)
                            val count = stat.count
                            // The count selects the plural form and is also the single format
                            // argument. For example, 1 and 7 can choose different wording.
                            val countText = StringResources.pluralResource(com.renvono.app.R.plurals.manga_count, count, arrayOf<Any?>(count), composer)
                            val captionStyle = (composer.consume(typographyLocal) as Typography).captionStyle
                            val colorsLocal = AppColors.LocalColors
                            TextKt.Text(countText, null, (composer.consume(colorsLocal) as ColorScheme).mutedText, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, captionStyle, composer, 0, 24960, 110586)
                            // This closes the name and count column. The card is then added to the
                            // same row, after the column.
                            composer.end(true)
                            // The card sits on the theme's small shape, with the surface variant
                            // at 62% alpha as its container and the muted text as its content
                            // colour. Its content is StatLambda for this stat, wrapped with the
                            // same fixed key on every row, and each call happens inside its own
                            // row's node group.
                            CardKt.Card(null, ShapeKt.roundedShape((composer.consume(themeLocal) as ResourceHolder).shapes.small),
                                Color.copyWithAlpha(0.62f, (composer.consume(colorsLocal) as ColorScheme).surfaceVariant), (composer.consume(colorsLocal) as ColorScheme).mutedText, 0.0f, 0.0f,
                                null, ComposerHelpers.composableLambda(-978516037, StatLambda(3, stat), composer), composer, 12582912, 113)
                            // This closes the row for this stat. After the loop, end(false) closes
                            // the group for the list branch.
                            composer.end(true)
                        }
                        composer.end(false)
                    }
                    // This closes the outer column that holds the title and either the rows or the
                    // empty message.
                    composer.end(true)
                } else {
                    // When the group is skipped, the title, the rows and the caption all keep
                    // their last composed state.
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    // The fourth argument is ignored; the fifth selects the case.
    constructor(first: Any?, second: Any?, third: Any?, unusedFlags: Int, caseId: Int) : this(first, second, third, caseId)
}
