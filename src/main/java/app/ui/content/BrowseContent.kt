/*
 * Draws sheet bodies as a three-argument function, with `count` choosing the branch and fixing how
 * the untyped fields are cast. `invoke` casts `title`, `description`, `id`, `content` and `index`
 * to the types its branch expects, so each count must be paired with matching arguments or a cast
 * throws. Branches 0 and 1 both start with a `SheetHeader` that receives the close callback. Each
 * click handler is stored through the composer and rebuilt only when its inputs are reported
 * changed. Any count other than 0 or 1 throws `IllegalStateException`.
 */
package app.ui.content

import app.tasks.ActionHandler as StateSetter
import app.library.Dimens
import app.library.MainViewModel
import app.library.StringResources
import app.library.ThemeLocals
import app.library.ViewModelCallback as ViewModelAction
import app.model.MainUiState
import app.flow3.UiComponents
import app.data.query.a6_2
import c1.n0_2
import c1.o0_2
import app.data.query.o2_2
import app.data.query.v4_2
import com.renvono.app.R
import app.layout.WeightModifier as LayoutWeightElement
import e0.r1_2
import e0.x1_2
import androidx.compose.runtime.MutableState
import app.ui.content.StringCallbackAction as OptionClickAction
import app.ui.content.ToolbarContent as OptionLabel
import app.ui.content.LanguageListLambda as TagChips
import app.ui.content.FilterActions as ResetTagsAction
import app.ui.content.ConfirmAction as ApplyAction

/**
 * count selects the sheet, and the role of title, description, id, content and index depends on
 * it. 0 is an option list, 1 a tag filter, 2 a details item, 3 a card, 4 settings, and any other
 * value a text input. Kinds 2 to 5 are built by no file in the tree; their bodies stand in BrowseContentLeftOut.kt.
 */
class BrowseContent private constructor(
    val count: Int,
    val title: Any?,
    val description: Function<*>,
    val id: Any?,
    val content: Any?,
    val index: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes count as its last argument and passes it through unchanged, so this is the only public
     * constructor that can produce a count other than 0 or 1.
     */
    constructor(title: Any?, description: Function0<*>, id: Any?, content: Any?, index: Any?, count: Int) :
        this(count, title, description, id, content, index)

    /**
     * Fixes count at 0; `id` is the selected value and may be null, and a null selection matches
     * only options whose value is also null.
     */
    constructor(title: String, description: Function0<*>, content: List<*>, index: Function1<*, *>, id: String?) :
        this(0, title, description, id, content, index)

    /**
     * Fixes count at 1; `id` is the mutable query state that the search field both shows and
     * writes through `StateSetter`.
     */
    constructor(description: Function0<*>, title: MainUiState, id: MutableState<*>, index: MainViewModel, content: List<*>) :
        this(1, title, description, id, content, index)

    /**
     * Each branch casts `composerArg` and `changedArg` itself, only branch 1 reads `scopeArg`, and
     * both working branches return `Unit`.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val horizontalAlignment = v1.b_2.m
        val verticalAlignment = v1.b_2.k
        // When `composer.M()` returns this exact object, the code below builds a fresh callback
        // and passes it to `composer.g0`, the same path taken when the checked inputs changed.
        val empty = f1.n_2.a
        val modifier = androidx.compose.ui.Modifier.Companion
        when (count) {
            // Sheet with a selectable list of options.
            0 -> {
                val heading = title as String
                val onClose = description as Function0<*>
                val options = content as List<*>
                val onSelect = index as Function1<*, *>
                // Highlighting compares `option.value` to this with `==`; for options "a" and "b"
                // with `selectedValue` "b", only the second row gets the theme color.
                val selectedValue = id as String?
                val composer = composerArg as f1.l0_2
                val changed = changedArg as Int
                // When `composer.P` returns false the whole list is skipped and only
                // `composer.S()` runs.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    UiComponents.SheetHeader(heading, onClose, composer, 0)
                    // The cast is unchecked for the element type, so a non-`BrowseOption` element
                    // throws `ClassCastException` only when the loop reaches it.
                    for (option in options as Iterable<BrowseOption>) {
                        // Every row takes its corner size from `Dimens.corner.small` read through
                        // `ThemeLocals.LocalDimens`, so changing that value reshapes all option
                        // rows at once.
                        val itemModifier = z1.h_2.b(
                            x1_2.c(modifier, 1.0f),
                            m0.f_2.a((composer.j(ThemeLocals.LocalDimens) as Dimens).corner.small)
                        )
                        // Checking both `onSelect` and `option` gives each row its own
                        // `OptionClickAction`, replaced only when the selection callback or that
                        // row's option changes.
                        val inputsChanged = composer.f(onSelect) or composer.f(option)
                        var onClick = composer.M()
                        if (inputsChanged || onClick === empty) {
                            onClick = OptionClickAction(onSelect, option, 0)
                            composer.g0(onClick)
                        }
                        val clickable = y.w_2.b(15, null, onClick as Function0<*>, itemModifier, false)
                        val color: Long
                        // Each arm calls `composer.X` with its own number and then
                        // `composer.p(false)`. The selected arm reads its color from `o0_2.a`
                        // through `n0_2.h`, and the other arm uses `c2.u_2.f`.
                        if (option.value == selectedValue) {
                            composer.X(955208468)
                            color = n0_2.h(composer.j(o0_2.a))
                            composer.p(false)
                        } else {
                            composer.X(955296911)
                            composer.p(false)
                            color = c2.u_2.f
                        }
                        // The row body is an `OptionLabel` for this option, wrapped by `p1.v_2.d`
                        // under a fixed key.
                        v4_2.a(
                            clickable, null, color, 0L, 0.0f, 0.0f, null,
                            p1.v_2.d(-1287379627, OptionLabel(option, 0), composer), composer,
                            12582912, 122
                        )
                    }
                } else {
                    composer.S()
                }
                return Unit
            }

            // Tag filter sheet: search, tag list or empty state, reset and apply.
            1 -> {
                val onClose = description as Function0<*>
                val state = title as MainUiState
                val query = id as MutableState<Any?>
                val viewModel = index as MainViewModel
                val options = content as List<*>
                val scope = scopeArg as e0.y_2
                val composer = composerArg as f1.l0_2
                var changed = changedArg as Int
                // If bits 6 of changed are clear, the branch checks `scope` itself and sets 4 or
                // 2. The updated value then decides the skip test on the next line.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                if (composer.P(changed and 1, (changed and 0x13) != 18)) {
                    UiComponents.SheetHeader(StringResources.stringResource(R.string.common_tags, composer), onClose, composer, 0)
                    // The cast requires the state to hold a non-null String; any other value
                    // throws here.
                    val value = query.value as String
                    var onQueryChange = composer.M()
                    // No input is compared, so only the empty sentinel creates a `StateSetter`,
                    // and the one stored first keeps being reused.
                    if (onQueryChange === empty) {
                        onQueryChange = StateSetter(query, 6)
                        composer.g0(onQueryChange)
                    }
                    UiComponents.SearchField(
                        value, onQueryChange as Function1<*, *>,
                        StringResources.stringResource(R.string.browse_find_tag, composer), null,
                        null, false, composer, 196656, 24
                    )
                    // The arm is chosen by `state.anilistTags`, not by `options`; `options`
                    // reaches only `TagChips` in the non-empty arm.
                    if (state.anilistTags.isEmpty()) {
                        composer.X(-171932952)
                        // The column's modifier comes from `scope` through `e0.y_2.a`, the same
                        // call the tag box uses below.
                        val columnModifier = e0.y_2.a(scope)
                        val measurePolicy = e0.v_2.a(e0.i_2.g(10f), horizontalAlignment, composer, 6)
                        val hashCode = composer.T.hashCode()
                        val locals = composer.l()
                        val materialized = v1.a_2.c(composer, columnModifier)
                        val constructor = t2.h_2.b
                        // The steps `a0`, then the test on `composer.S`, then the five `f1.i_2`
                        // calls recur for the box and the row below, with each value paired with
                        // its own `t2.h_2` key.
                        composer.a0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        f1.i_2.q(composer, measurePolicy, t2.h_2.f)
                        f1.i_2.q(composer, locals, t2.h_2.e)
                        f1.i_2.q(composer, hashCode, t2.h_2.g)
                        f1.i_2.n(composer, t2.h_2.h)
                        f1.i_2.q(composer, materialized, t2.h_2.d)
                        // The empty-state text takes its color from `o0_2.a` through `n0_2.s`.
                        a6_2.b(
                            StringResources.stringResource(R.string.browse_tags_empty, composer), null,
                            c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            0, 0, 262138
                        )
                        val refreshLabel = StringResources.stringResource(R.string.browse_refresh_tags, composer)
                        // The refresh callback is a `ViewModelAction` with mode 1, rebuilt only
                        // when `viewModel` changes.
                        val viewModelChanged = composer.h(viewModel)
                        var onRefresh = composer.M()
                        if (viewModelChanged || onRefresh === empty) {
                            onRefresh = ViewModelAction(viewModel, 1)
                            composer.g0(onRefresh)
                        }
                        UiComponents.TextButton(refreshLabel, onRefresh as Function0<*>, null, null, null, false, false, null, null, composer, 1572864, 1980)
                        // Both arms of the empty check end with `p(true)` then `p(false)`, after
                        // opening with their own `composer.X` number.
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.X(-171272590)
                        val boxModifier = y.m_2.m(e0.y_2.a(scope), y.m_2.l(composer), true)
                        val measurePolicy = e0.o_2.d(v1.b_2.a, false)
                        val hashCode = composer.T.hashCode()
                        val locals = composer.l()
                        val materialized = v1.a_2.c(composer, boxModifier)
                        val constructor = t2.h_2.b
                        composer.a0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        f1.i_2.q(composer, measurePolicy, t2.h_2.f)
                        f1.i_2.q(composer, locals, t2.h_2.e)
                        f1.i_2.q(composer, hashCode, t2.h_2.g)
                        f1.i_2.n(composer, t2.h_2.h)
                        f1.i_2.q(composer, materialized, t2.h_2.d)
                        // `TagChips` receives `viewModel`, `options` and `state`, so chip taps can
                        // reach the view model directly.
                        UiComponents.LambdaSlot(p1.v_2.d(647710299, TagChips(0, viewModel, options, state), composer), composer, 6)
                        composer.p(true)
                        composer.p(false)
                    }
                    // After either arm a row spaced 10f holds, in order, the reset control, a
                    // weighted element and the apply button.
                    val rowPolicy = r1_2.a(e0.i_2.g(10f), verticalAlignment, composer, 54)
                    val hashCode = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v1.a_2.c(composer, modifier)
                    val constructor = t2.h_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, rowPolicy, t2.h_2.f)
                    f1.i_2.q(composer, locals, t2.h_2.e)
                    f1.i_2.q(composer, hashCode, t2.h_2.g)
                    f1.i_2.n(composer, t2.h_2.h)
                    f1.i_2.q(composer, materialized, t2.h_2.d)
                    // The reset callback depends on both `state` and `viewModel`, and
                    // `ResetTagsAction` receives both.
                    val resetChanged = composer.h(state) or composer.h(viewModel)
                    var onReset = composer.M()
                    if (resetChanged || onReset === empty) {
                        onReset = ResetTagsAction(state, viewModel, 0)
                        composer.g0(onReset)
                    }
                    c1.d_2.l(onReset as Function0<*>, null, false, null, null, null, ComposableLambdas.screenContent4, composer, 805306368, 510)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0f sits between reset and apply; `coerceAtMost` leaves 1.0f
                    // unchanged.
                    e0.b_2.e(composer, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    val applyLabel = StringResources.stringResource(R.string.common_apply, composer)
                    // Apply is rebuilt when either `onClose` or `viewModel` changes, and
                    // `ApplyAction` with mode 1 receives both.
                    val applyChanged = composer.f(onClose) or composer.h(viewModel)
                    var onApply = composer.M()
                    if (applyChanged || onApply === empty) {
                        onApply = ApplyAction(onClose, viewModel, 1)
                        composer.g0(onApply)
                    }
                    UiComponents.TextButton(applyLabel, onApply as Function0<*>, null, null, null, false, false, null, null, composer, 0, 2044)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }

            // Counts 2 and up, and negative counts, reach these throws, so only 0 and 1 draw
            // anything.
            2 -> throw IllegalStateException("no caller in the tree: BrowseContent kind 2, a details item over EntryDetails")
            3 -> throw IllegalStateException("no caller in the tree: BrowseContent kind 3, a card over m1_2")
            4 -> throw IllegalStateException("no caller in the tree: BrowseContent kind 4, settings sections over SettingsScreens.HeaderSection")
            else -> throw IllegalStateException("no caller in the tree: BrowseContent kind 5, a text input sheet over SubmitAction")
        }
    }
}
