// First-commit members of app.ui.content.BrowseContent that can't compile, kept out of the build (listed in
// left-out.txt), inside the class they belong to: the constructors and bodies of kinds 2 (a details item over
// app.detail.EntryDetails), 3 (a card over m1_2), 4 (settings sections over SettingsScreens.HeaderSection, OptionsSection,
// FooterSection) and 5 (a text input sheet over app.dialog.SubmitAction), which no file builds and whose names are
// nowhere. The built class keeps them reduced to throws.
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
 * count picks the branch in invoke, and the other five fields change meaning with it. In count 3,
 * title holds the items and id the selected set; in count 5, title is the heading and id the
 * confirm label; in count 2, title is an EntryDetails and the rest are four callbacks; in count 4,
 * they are the link handler, onClose, UI state, view model and Context. The primary constructor is
 * private, so outside code gets only counts 3 and 5.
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
     * count 5 reaches the else branch, the text input sheet.
     */
    constructor(title: String, description: Function0<*>, content: MutableState, id: String, index: Function1<*, *>) :
        this(5, title, description, id, content, index)

    /**
     * count 3: title becomes the item list and id the selected set.
     */
    constructor(title: ArrayList<*>, id: Set<*>, description: Function2<*, *, *>, content: MutableState, index: Function1<*, *>) :
        this(3, title, description, id, content, index)

    /**
     * scopeArg is never read; composerArg is cast to f1.l0_2 in every branch, and changedArg to
     * Int in every branch except count 3. Every branch returns Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // All four values are read on every call, whichever branch runs; empty is the marker that
        // the stored-value checks compare against by identity.
        val horizontalAlignment = v1.b_2.m
        val verticalAlignment = v1.b_2.k
        val empty = f1.n_2.a
        val modifier = androidx.compose.ui.Modifier.Companion
        when (count) {
            // Details list item with its actions.
            2 -> {
                // details feeds both DetailTextLambda slots, 0 for the first and 1 for the second,
                // while DetailActionsLambda takes the four callbacks in field order description,
                // id, content, index.
                val details = title as EntryDetails
                val onFirst = description as Function0<*>
                val onSecond = id as Function0<*>
                val onThird = content as Function0<*>
                val onFourth = index as Function0<*>
                val composer = composerArg as f1.l0_2
                val changed = changedArg as Int
                // Worked values for the P call: changed 16 gives (0, false), 17 gives (1, true)
                // and 0 gives (0, true). When P answers false, composer.S runs instead and nothing
                // below it runs.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = x1_2.c(modifier, 1.0f)
                    // The details column uses horizontalAlignment, the v1.b_2.m value read at the
                    // top of invoke; the text sheet's row uses verticalAlignment instead.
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
                // The card's content lambda m1_2 receives the items, selected set, toggle, state
                // and change callback; the card's corner comes from the theme Dimens' large
                // corner, while the text sheet uses the small one.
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
                    // openFirst is replaced by a new OpenUriAction and handed to composer.g0 when
                    // the uriHandler check is true or the value from composer.M is identical to
                    // empty; otherwise the earlier value is reused. The same rule builds
                    // openSecond and openUri.
                    var openFirst = composer.M()
                    if (firstChanged || openFirst === empty) {
                        openFirst = OpenUriAction(uriHandler, 0)
                        composer.g0(openFirst)
                    }
                    val onOpenFirst = openFirst as Function0<*>
                    val secondChanged = composer.h(uriHandler)
                    var openSecond = composer.M()
                    if (secondChanged || openSecond === empty) {
                        // The second argument, 0 or 1, is the only thing that tells the two
                        // OpenUriAction instances apart; the header takes the 0 one first.
                        openSecond = OpenUriAction(uriHandler, 1)
                        composer.g0(openSecond)
                    }
                    // The sections run in a fixed order: the header with both link actions and
                    // onClose, a divider, the options section with state, view model, context and
                    // the value-taking handler, then the footer.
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
                    // content must hold a String; a null or non-String value fails this cast after
                    // the header has already been emitted.
                    val value = text.value as String
                    val fieldModifier = x1_2.c(modifier, 1.0f)
                    val shape = m0.f_2.a((composer.j(ThemeLocals.LocalDimens) as Dimens).corner.small)
                    val textChanged = composer.f(text)
                    var onValueChange = composer.M()
                    if (textChanged || onValueChange === empty) {
                        // The change handler is rebuilt only when the text state check is true or
                        // the stored value is identical to empty; it is built over the same state
                        // that value and enabled read.
                        onValueChange = StateSetter(text, 20)
                        composer.g0(onValueChange)
                    }
                    o2_2.a(
                        value, onValueChange as Function1<*, *>, fieldModifier, false, null, SettingsScreens.inputLabel, null, null, null, null, null, null,
                        null, true, 0, 0, shape, null, composer, 1573248, 12582912, 6160312
                    )
                    // The button row is built from e0.i_2.g(10f) and verticalAlignment, the
                    // v1.b_2.k value read at the top of invoke.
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
                    // A weight element of 1 with fill set sits between the cancel and confirm
                    // buttons; coerceAtMost leaves 1.0f unchanged.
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
                    // enabled gates only the confirm button; cancel stays active whatever the text
                    // holds.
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
