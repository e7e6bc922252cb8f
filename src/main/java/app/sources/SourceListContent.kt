/*
 * Builds a two-mode composable lambda for a sources screen. In kind 1 it lays out a column: a
 * header row with a weighted title and active-count column plus activate-all and deactivate-all
 * buttons, then one entry per source drawn through SourceHelpers.sourceEntry. In kind 0 it passes
 * its stored arguments back into SourcesPanel.render. Both constructors keep everything in untyped
 * fields that invoke casts back, so each field's real type depends on kind. Click handlers are
 * stored in the composer and rebuilt only when their inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sources

import app.anilist.SourceDescriptor
import app.extensions.ExtensionIndexEntry
import app.onboarding.BooleanCallback
import app.library.AppTheme
import app.library.StringResources
import app.library.ThemeLocals
import app.model.MainUiState
import app.onboarding.BulkToggleAction
import app.onboarding.SourceHelpers
import app.onboarding.SourceListLabels
import app.data.query.a6_2
import androidx.compose.material3.Typography
import app.data.query.h6_2
import c1.n0_2
import app.data.query.o0_2
import com.renvono.app.R
import androidx.compose.foundation.layout.LayoutWeightElement
import e0.r1_2
import e0.x1_2
import app.core.l0_2

/**
 * Kind 0 re-runs [SourcesPanel.render] with the stored arguments (the panel is kept in [items]);
 * kind 1 draws the source list: a header with the title, the active count and the two bulk buttons,
 * followed by one entry per source.
 */
public class SourceListContent : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke: 0 for the panel re-render, any other value (set to 1 here) for
     * the list drawing.
     */
    @JvmField
    val kind: Int
    /**
     * Holds the SourcesPanel in kind 0 and the list of sources in kind 1.
     */
    @JvmField
    val items: Any?
    @JvmField
    val onBulkChange: Any?
    @JvmField
    val titleKey: Any?
    @JvmField
    val count: Int
    /**
     * In kind 1 a MainUiState read for each source's enabled flag; in kind 0 it is only passed on
     * to render.
     */
    @JvmField
    val state: Any?
    @JvmField
    val index: Any?
    @JvmField
    val badgeOf: Any?
    @JvmField
    val selectedKey: Any?
    @JvmField
    val onEntryToggle: Any?
    @JvmField
    val onPrimaryAction: Any?
    @JvmField
    val onSecondaryAction: Any?

    constructor(
        count: Int,
        titleKey: String,
        selectedKey: String?,
        items: List<*>,
        index: Map<*, *>,
        badgeOf: Function1<*, *>,
        onPrimaryAction: Function1<*, *>,
        onSecondaryAction: Function1<*, *>,
        onBulkChange: Function2<*, *, *>,
        onEntryToggle: Function2<*, *, *>,
        state: MainUiState,
    ) {
        // The list form; count is the number of active sources shown in the header, while the list
        // size is the total.
        this.kind = 1
        this.items = items
        this.onBulkChange = onBulkChange
        this.titleKey = titleKey
        this.count = count
        this.state = state
        this.index = index
        this.badgeOf = badgeOf
        this.selectedKey = selectedKey
        this.onEntryToggle = onEntryToggle
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
    }

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val kind = this.kind
        val count = this.count
        val items = this.items
        when (kind) {
            0 -> {
                val panel = items as SourcesPanel
                val composer = composerArg as l0_2
                // Here count is not a source count: it goes through f1.i_2.t with the low bit
                // forced on, and flagsArg is ignored.
                val flags = f1.i_2.t(count) or 1
                panel.render(
                    onBulkChange, titleKey, state, index, badgeOf, selectedKey, onEntryToggle,
                    onPrimaryAction, onSecondaryAction, composer, flags,
                )
                return Unit
            }
            else -> {
                // These casts hold only for objects built by the kind 1 constructor, which takes
                // these exact types.
                val list = items as List<*>
                val bulkChange = onBulkChange as Function2<*, *, *>
                val headingKey = titleKey as String
                val uiState = state as MainUiState
                val entries = index as Map<String, *>
                val badge = badgeOf as Function1<Any?, Any?>
                val selected = selectedKey as String?
                val entryToggle = onEntryToggle as Function2<*, *, *>
                val primary = onPrimaryAction as Function1<*, *>
                val secondary = onSecondaryAction as Function1<*, *>
                val composer = composerArg as l0_2
                val flags = flagsArg as Int
                // The check gets the low bit of flags and whether the low two bits differ from 2.
                // For flags 2 it receives 0 and false; for flags 3 it receives 1 and true. When it
                // returns false, the whole layout is skipped and the else branch runs.
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    val modifier = androidx.compose.ui.Modifier.Companion
                    val columnModifier = e0.b_2.s(modifier, 0.0f, 6f, 1)
                    val spacing = 2f
                    val columnArrangement = e0.i_2.g(spacing)
                    val alignment = v1.b_2.m
                    val columnPolicy = e0.v_2.a(columnArrangement, alignment, composer, 6)
                    // The column, the row and the text column each repeat the same sequence of
                    // hash, locals, materialized modifier, node set-up and the five t2.h_2
                    // setters, differing only in policy and modifier, so a change to one usually
                    // belongs in all three.
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = v1.a_2.c(composer, columnModifier)
                    val nodeFactory = t2.h_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = t2.h_2.f
                    f1.i_2.q(composer, columnPolicy, setPolicy)
                    val setLocals = t2.h_2.e
                    f1.i_2.q(composer, columnLocals, setLocals)
                    val setHash = t2.h_2.g
                    f1.i_2.q(composer, columnHash, setHash)
                    val setKeyHash = t2.h_2.h
                    f1.i_2.n(composer, setKeyHash)
                    val setModifier = t2.h_2.d
                    f1.i_2.q(composer, columnMaterialized, setModifier)

                    // Header row
                    val rowModifier = e0.b_2.r(x1_2.c(modifier, 1.0f), 12f, spacing)
                    // The header row spaces its children 8 apart, wider than the 2 used between
                    // column entries.
                    val rowPolicy = r1_2.a(e0.i_2.g(8f), v1.b_2.k, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = v1.a_2.c(composer, rowModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, rowPolicy, setPolicy)
                    f1.i_2.q(composer, rowLocals, setLocals)
                    // w1.a_2.f receives the same hash and the two setters that the column passed
                    // in two separate calls.
                    w1.a_2.f(rowHash, composer, setHash, composer, setKeyHash)
                    f1.i_2.q(composer, rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is the constant 1.0, so the range check passes and coerceAtMost
                    // leaves it at 1.0. With fill set to true, the text column takes all the row
                    // width the two buttons leave.
                    val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)

                    // Title and active count, stacked in the weighted part of the row
                    val textPolicy = e0.v_2.a(e0.i_2.c, alignment, composer, 0)
                    val textHash = composer.T.hashCode()
                    val textLocals = composer.l()
                    val textMaterialized = v1.a_2.c(composer, weight)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, textPolicy, setPolicy)
                    f1.i_2.q(composer, textLocals, setLocals)
                    w1.a_2.f(textHash, composer, setHash, composer, setKeyHash)
                    f1.i_2.q(composer, textMaterialized, setModifier)
                    // The heading resolves its key through SourceHelpers.localized and takes its
                    // color and title style from the AppTheme local.
                    val heading = SourceHelpers.localized(headingKey, composer)
                    val themeLocal = ThemeLocals.localTheme
                    val headingStyle = (composer.j(themeLocal) as AppTheme).typography.title
                    a6_2.b(
                        heading, null, (composer.j(themeLocal) as AppTheme).colors.text, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, headingStyle, composer, 0, 0, 131066,
                    )
                    // The count text is formatted from two numbers: for count 3 and ten sources
                    // the arguments are 3 and 10.
                    val countText = StringResources.stringResource(
                        R.string.sources_active_of_count,
                        arrayOf<Any>(count, list.size),
                        composer,
                    )
                    val countStyle = (composer.j(h6_2.a) as androidx.compose.material3.Typography).bodySmall
                    a6_2.b(
                        countText, null, c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, countStyle, composer, 0, 0, 131066,
                    )
                    composer.p(true)

                    // Bulk buttons
                    val bulkChanged = composer.f(bulkChange) or composer.h(list)
                    var activateAll: Any? = composer.M()
                    val empty = f1.n_2.a
                    if (bulkChanged || activateAll === empty) {
                        activateAll = BulkToggleAction(bulkChange, list, 0)
                        composer.g0(activateAll)
                    }
                    c1.d_2.l(
                        activateAll as Function0<Unit>, null, false, null, null, null,
                        SourceListLabels.activateAll, composer, 805306368, 510,
                    )
                    // The second button repeats the check for its own stored value. Its action
                    // differs from the first only by the third argument, 1 instead of 0.
                    val bulkChangedAgain = composer.f(bulkChange) or composer.h(list)
                    var deactivateAll: Any? = composer.M()
                    if (bulkChangedAgain || deactivateAll === empty) {
                        deactivateAll = BulkToggleAction(bulkChange, list, 1)
                        composer.g0(deactivateAll)
                    }
                    c1.d_2.l(
                        deactivateAll as Function0<Unit>, null, false, null, null, null,
                        SourceListLabels.deactivateAll, composer, 805306368, 510,
                    )
                    composer.p(true)

                    // One entry per source
                    composer.X(-446829592)
                    // Sources are drawn in list order, and every source gets an entry whether or
                    // not it has an index entry.
                    for (source in list as List<SourceDescriptor>) {
                        val enabled = SourceHelpers.isEnabled(uiState, source)
                        // Ids are compared as strings, so index keys and selectedKey must use the
                        // same id text; a null selectedKey selects nothing.
                        val id = source.id.toString()
                        val entry = entries[id] as ExtensionIndexEntry?
                        val entryForBadge = entries[id] as ExtensionIndexEntry?
                        val badgeText = if (entryForBadge != null) badge.invoke(entryForBadge) as String? else null
                        val isSelected = selected == id
                        // Each source keeps its own toggle callback. It is rebuilt only when the
                        // check on entryToggle and this source is true or nothing is stored yet,
                        // and it is passed the tag 17 with them.
                        val entryChanged = composer.f(entryToggle) or composer.h(source)
                        var onToggle: Any? = composer.M()
                        if (entryChanged || onToggle === empty) {
                            onToggle = BooleanCallback(17, entryToggle, source)
                            composer.g0(onToggle)
                        }
                        SourceHelpers.sourceEntry(
                            source, enabled, entry, badgeText, isSelected, onToggle as Function1<*, *>,
                            primary, secondary, composer, 0,
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    // Runs in place of the layout when the check on flags returns false.
                    composer.S()
                }
                return Unit
            }
        }
    }

    /**
     * The panel form stores the arguments in the same order render takes them, reusing the kind 1
     * fields with untyped values.
     */
    constructor(
        panel: SourcesPanel,
        onBulkChange: Any?,
        titleKey: Any?,
        state: Any?,
        index: Any?,
        badgeOf: Any?,
        selectedKey: Any?,
        onEntryToggle: Any?,
        onPrimaryAction: Any?,
        onSecondaryAction: Any?,
        count: Int,
    ) {
        this.kind = 0
        this.items = panel
        this.onBulkChange = onBulkChange
        this.titleKey = titleKey
        this.state = state
        this.index = index
        this.badgeOf = badgeOf
        this.selectedKey = selectedKey
        this.onEntryToggle = onEntryToggle
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.count = count
    }
}
