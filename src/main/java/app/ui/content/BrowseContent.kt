package app.ui.content

import android.content.Context
import app.common.StateSetter
import app.detail.EntryDetails
import app.detail.ui.DetailActionsLambda
import app.detail.ui.DetailTextLambda
import app.dialog.SubmitAction
import app.library.Dimens
import app.library.MainViewModel
import app.library.StringResources
import app.library.ThemeLocals
import app.library.ViewModelAction
import app.model.MainUiState
import app.onboarding.OpenUriAction
import app.onboarding.SettingsScreens
import app.flow3.UiComponents
import app.ui.library.ValueCallbackLambda
import app.data.query.a6_2
import app.data.query.m1_2
import c1.n0_2
import app.data.query.o0_2
import app.data.query.o2_2
import app.data.query.v4_2
import com.renvono.app.R
import androidx.compose.foundation.layout.LayoutWeightElement
import e0.r1_2
import e0.x1_2
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import u2.t0_2

/**
 * count selects the sheet, and the role of title, description, id, content and index depends on
 * it. 0 is an option list, 1 a tag filter, 2 a details item, 3 a card, 4 settings, and any other
 * value a text input.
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
     * count is taken as given, so the other arguments must have the types that branch casts to, or
     * invoke throws ClassCastException.
     */
    constructor(title: Any?, description: Function0<*>, id: Any?, content: Any?, index: Any?, count: Int) :
        this(count, title, description, id, content, index)

    /**
     * count 5 reaches the else branch, the text input sheet.
     */
    constructor(title: String, description: Function0<*>, content: MutableState, id: String, index: Function1<*, *>) :
        this(5, title, description, id, content, index)

    /**
     * count 0: id is the selected value and may be null.
     */
    constructor(title: String, description: Function0<*>, content: List<*>, index: Function1<*, *>, id: String?) :
        this(0, title, description, id, content, index)

    /**
     * count 3: title becomes the item list and id the selected set.
     */
    constructor(title: ArrayList<*>, id: Set<*>, description: Function2<*, *, *>, content: MutableState, index: Function1<*, *>) :
        this(3, title, description, id, content, index)

    /**
     * count 1: index carries the view model and id the query state.
     */
    constructor(description: Function0<*>, title: MainUiState, id: MutableState, index: MainViewModel, content: List<*>) :
        this(1, title, description, id, content, index)

    /**
     * scopeArg is read only by branch 1; changedArg holds the change bits that decide whether a
     * body may be skipped.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val horizontalAlignment = v1.b_2.m
        val verticalAlignment = v1.b_2.k
        // Compared by identity with M() results; a match means the slot holds no lambda yet, so
        // one is created and stored with g0.
        val empty = f1.n_2.a
        val modifier = androidx.compose.ui.Modifier.Companion
        when (count) {
            // Sheet with a selectable list of options.
            0 -> {
                val heading = title as String
                val onClose = description as Function0<*>
                val options = content as List<*>
                val onSelect = index as Function1<*, *>
                val selectedValue = id as String?
                val composer = composerArg as f1.l0_2
                val changed = changedArg as Int
                // When P returns false, S() skips the body and nothing is emitted.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    UiComponents.SheetHeader(heading, onClose, composer, 0)
                    for (option in options as Iterable<BrowseOption>) {
                        val itemModifier = z1.h_2.b(
                            x1_2.c(modifier, 1.0f),
                            m0.f_2.a((composer.j(ThemeLocals.LocalDimens) as Dimens).corner.small)
                        )
                        // The click lambda is rebuilt only when onSelect or option changed;
                        // otherwise the stored one is reused, so an unchanged row keeps the same
                        // lambda instance.
                        val inputsChanged = composer.f(onSelect) or composer.f(option)
                        var onClick = composer.M()
                        if (inputsChanged || onClick === empty) {
                            onClick = OptionClickAction(onSelect, option, 0)
                            composer.g0(onClick)
                        }
                        val clickable = y.w_2.b(15, null, onClick as Function0<*>, itemModifier, false)
                        val color: Long
                        // Matched by value, so an option whose value is null is highlighted when
                        // selectedValue is null too.
                        if (option.value == selectedValue) {
                            // The two keys open separate groups for the selected and plain colors,
                            // each closed by p(false); they must stay distinct.
                            composer.X(955208468)
                            color = n0_2.h(composer.j(o0_2.a))
                            composer.p(false)
                        } else {
                            composer.X(955296911)
                            composer.p(false)
                            color = c2.u_2.f
                        }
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
                val query = id as MutableState
                val viewModel = index as MainViewModel
                val options = content as List<*>
                val scope = scopeArg as e0.y_2
                val composer = composerArg as f1.l0_2
                var changed = changedArg as Int
                // Scope bits are unset: 4 marks the scope as changed, 2 as the same, before the
                // 0x13 mask test.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                if (composer.P(changed and 1, (changed and 0x13) != 18)) {
                    UiComponents.SheetHeader(StringResources.stringResource(R.string.common_tags, composer), onClose, composer, 0)
                    val value = query.value as String
                    var onQueryChange = composer.M()
                    // Created only when the slot is empty, with no key, so it keeps the query
                    // state it first captured.
                    if (onQueryChange === empty) {
                        onQueryChange = StateSetter(query, 6)
                        composer.g0(onQueryChange)
                    }
                    UiComponents.SearchField(
                        value, onQueryChange as Function1<*, *>,
                        StringResources.stringResource(R.string.browse_find_tag, composer), null,
                        null, false, composer, 196656, 24
                    )
                    // With no tags, a column shows the empty message and a refresh button;
                    // otherwise the chips fill a box.
                    if (state.tags.isEmpty()) {
                        composer.X(-171932952)
                        val columnModifier = e0.y_2.a(scope)
                        val measurePolicy = e0.v_2.a(e0.i_2.g(10f), horizontalAlignment, composer, 6)
                        val hashCode = composer.T.hashCode()
                        val locals = composer.l()
                        val materialized = v1.a_2.c(composer, columnModifier)
                        val constructor = t2.h_2.b
                        // Node setup order: a0, then k to create when S is true or j0 to reuse,
                        // then measure policy, locals, hash and modifier. p(true) closes the node,
                        // and p(false) then closes the group opened by X.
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
                        a6_2.b(
                            StringResources.stringResource(R.string.browse_tags_empty, composer), null,
                            c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            0, 0, 262138
                        )
                        val refreshLabel = StringResources.stringResource(R.string.browse_refresh_tags, composer)
                        // Keyed on viewModel only, since the refresh action captures nothing else.
                        val viewModelChanged = composer.h(viewModel)
                        var onRefresh = composer.M()
                        if (viewModelChanged || onRefresh === empty) {
                            onRefresh = ViewModelAction(viewModel, 1)
                            composer.g0(onRefresh)
                        }
                        UiComponents.TextButton(refreshLabel, onRefresh as Function0<*>, null, null, null, false, false, null, null, composer, 1572864, 1980)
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
                        UiComponents.LambdaSlot(p1.v_2.d(647710299, TagChips(0, viewModel, options, state), composer), composer, 6)
                        composer.p(true)
                        composer.p(false)
                    }
                    // The action row is emitted after either branch: reset, a weighted spacer,
                    // then apply.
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
                    // Reset is rebuilt when state or viewModel changes, so it never acts on an old
                    // state.
                    val resetChanged = composer.h(state) or composer.h(viewModel)
                    var onReset = composer.M()
                    if (resetChanged || onReset === empty) {
                        onReset = ResetTagsAction(state, viewModel, 0)
                        composer.g0(onReset)
                    }
                    c1.d_2.l(onReset as Function0<*>, null, false, null, null, null, BrowseContentSingletons.resetContent, composer, 805306368, 510)
                    // The constant 1.0 weight always passes; any new weight must stay above zero
                    // or this error path runs.
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is capped at Float.MAX_VALUE; 1.0 passes unchanged.
                    e0.b_2.e(composer, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    val applyLabel = StringResources.stringResource(R.string.common_apply, composer)
                    // Apply captures onClose as well, so a new close callback also rebuilds it.
                    val applyChanged = composer.f(onClose) or composer.h(viewModel)
                    var onApply = composer.M()
                    if (applyChanged || onApply === empty) {
                        onApply = ApplyAction(onClose, viewModel, 1)
                        composer.g0(onApply)
                    }
                    UiComponents.TextButton(applyLabel, onApply as Function0<*>, null, null, null, false, false, null, null, composer, 0, 2044)
                    // Closes the row node; the outer body has no group left open.
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }

            // Details list item with its actions.
            2 -> {
                val details = title as EntryDetails
                val onFirst = description as Function0<*>
                val onSecond = id as Function0<*>
                val onThird = content as Function0<*>
                val onFourth = index as Function0<*>
                val composer = composerArg as f1.l0_2
                val changed = changedArg as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = x1_2.c(modifier, 1.0f)
                    val measurePolicy = e0.v_2.a(e0.i_2.c, horizontalAlignment, composer, 0)
                    val hashCode = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v1.a_2.c(composer, columnModifier)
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
                    // Each slot lambda has its own fixed key; reusing a key across slots would mix
                    // their stored state.
                    c1.r1_2.a(
                        p1.v_2.d(-2024855905, DetailTextLambda(details, 0), composer), null,
                        p1.v_2.d(-140055710, DetailTextLambda(details, 1), composer), null,
                        p1.v_2.d(-315178012, DetailActionsLambda(details, onFirst, onSecond, onThird, onFourth), composer),
                        null, 0.0f, 0.0f, composer, 199686, 470
                    )
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }

            // No P check here: the card is emitted on every call and changedArg is not read.
            3 -> {
                val items = title as ArrayList<*>
                val selected = id as Set<*>
                val onToggle = description as Function2<*, *, *>
                val state = content as MutableState
                val onChange = index as Function1<*, *>
                val composer = composerArg as f1.l0_2
                v4_2.a(
                    e0.b_2.u(x1_2.c(modifier, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13),
                    m0.f_2.a((composer.j(ThemeLocals.LocalDimens) as Dimens).corner.large),
                    c1.n0_2.p(composer.j(o0_2.a)), 0L, 3f, 2f, null,
                    p1.v_2.d(-1386960581, m1_2(items, selected, onToggle, state, onChange), composer), composer, 12804102,
                    72
                )
                return Unit
            }

            // Settings sections with link handlers.
            4 -> {
                val uriHandler = title as t0_2
                val onClose = description as Function0<*>
                val state = id as MainUiState
                val viewModel = content as MainViewModel
                val context = index as Context
                val composer = composerArg as f1.l0_2
                val changed = changedArg as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Both link actions key on uriHandler but use separate slots, taking indexes 0
                    // and 1.
                    val firstChanged = composer.h(uriHandler)
                    var openFirst = composer.M()
                    if (firstChanged || openFirst === empty) {
                        openFirst = OpenUriAction(uriHandler, 0)
                        composer.g0(openFirst)
                    }
                    val onOpenFirst = openFirst as Function0<*>
                    val secondChanged = composer.h(uriHandler)
                    var openSecond = composer.M()
                    if (secondChanged || openSecond === empty) {
                        openSecond = OpenUriAction(uriHandler, 1)
                        composer.g0(openSecond)
                    }
                    SettingsScreens.HeaderSection(onOpenFirst, openSecond as Function0<*>, onClose, composer, 0)
                    SettingsScreens.SectionDivider(0, composer)
                    // The third handler takes a value and also keys only on uriHandler.
                    val uriChanged = composer.h(uriHandler)
                    var openUri = composer.M()
                    if (uriChanged || openUri === empty) {
                        openUri = ValueCallbackLambda(13, uriHandler)
                        composer.g0(openUri)
                    }
                    SettingsScreens.OptionsSection(state, viewModel, context, openUri as Function1<*, *>, composer, 0)
                    SettingsScreens.FooterSection(state, composer, 0)
                } else {
                    composer.S()
                }
                return Unit
            }

            // Text input sheet with cancel and confirm buttons.
            else -> {
                val heading = title as String
                val onDismiss = description as Function0<*>
                val text = content as MutableState
                val confirmLabel = id as String
                val onConfirm = index as Function1<*, *>
                val composer = composerArg as f1.l0_2
                val changed = changedArg as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    UiComponents.SheetHeader(heading, onDismiss, composer, 0)
                    val value = text.value as String
                    val fieldModifier = x1_2.c(modifier, 1.0f)
                    val shape = m0.f_2.a((composer.j(ThemeLocals.LocalDimens) as Dimens).corner.small)
                    val textChanged = composer.f(text)
                    var onValueChange = composer.M()
                    if (textChanged || onValueChange === empty) {
                        onValueChange = StateSetter(text, 20)
                        composer.g0(onValueChange)
                    }
                    o2_2.a(
                        value, onValueChange as Function1<*, *>, fieldModifier, false, null, SettingsScreens.inputLabel, null, null, null, null, null, null,
                        null, true, 0, 0, shape, null, composer, 1573248, 12582912, 6160312
                    )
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
                    // Cancel calls onDismiss directly, so it needs no stored lambda.
                    c1.d_2.l(onDismiss, null, false, null, null, null, SettingsScreens.cancelContent, composer, 805306368, 510)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    e0.b_2.e(composer, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    // Example: "   " disables confirm, while " a " enables it; surrounding spaces
                    // never count as text.
                    val enabled = !(text.value as String).trim().isBlank()
                    // Rebuilt when onConfirm or the text state changes, so submit reads the
                    // current state.
                    val confirmChanged = composer.f(onConfirm) or composer.f(text)
                    var onSubmit = composer.M()
                    if (confirmChanged || onSubmit === empty) {
                        onSubmit = SubmitAction(onConfirm, text, 3)
                        composer.g0(onSubmit)
                    }
                    UiComponents.TextButton(confirmLabel, onSubmit as Function0<*>, null, null, null, enabled, false, null, null, composer, 0, 2012)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
        }
    }
}
