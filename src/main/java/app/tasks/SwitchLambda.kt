/*
 * Runs one of several two-argument bodies chosen by the selector given at construction, with the
 * captured first and second values and the invoke arguments cast to the types each body expects.
 * Only selectors 6, 16, 18, 19, 20 and 21 run code; every other value throws IllegalStateException
 * before reading any argument. Working bodies treat param1 as the composer and, except 18, param2
 * as an Int of bits that decides whether the body draws or calls composer.S() instead. A
 * mismatched argument type for the chosen selector fails with ClassCastException at the cast.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import android.graphics.drawable.Drawable
import app.model.MainUiState
import app.compose.MediaDetailUi
import app.library.AppLanguage
import app.library.BackupContent
import app.library.ResourceHolder
import app.library.StringResources
import app.library.ThemeLocals
import app.library.ThemeMode
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.anilist.SourceSearchResult
import app.onboarding.SettingsScreens
import app.flow3.UiComponents as UiComponentsKt
import app.ui.content.ContentLambda2
import app.ui.content.FilterItems
import app.ui.library.TextStateSetter
import com.renvono.app.R
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Several two-argument lambda bodies merged into one class; [selector] picks the body that runs.
 */
class SwitchLambda(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    // The leading argument is ignored; only the selector picks the body.
    constructor(flags: Int, selector: Int, first: Any?, second: Any?) : this(selector, first, second)

    /**
     * Each working branch yields whatever its run block ends with; selector 16 can also return
     * null early. There is no shared state between calls, since first and second are read but
     * never changed.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        // Computed once before dispatch so that selectors 16, 19, 20 and 21 can share it.
        val modifierCompanion = androidx.compose.ui.Modifier.Companion
        // Compared by identity against the value from composer.M() in selectors 20 and 21 to
        // decide whether a new click handler must be built.
        val emptyMarker = f1.n_2.a
        return when (selector) {
            0 -> throw IllegalStateException("library-copy branch: foundation drag's touch-slop consumer (DeltaConsumer)")
            1 -> throw IllegalStateException("no caller in the tree: the app language provider's content (StringResources.ProvideLanguage), which no file builds")
            2 -> throw IllegalStateException("no caller in the tree: the theme locals' content over ThemeSpec/ExtendedColors, which no file builds")
            3 -> throw IllegalStateException("no caller in the tree: the theme provider's content (ThemeLocals.ProvideTheme), which no file builds")
            4 -> throw IllegalStateException("library-copy branch: material3 text-style provider content (c1.a6_2.a)")
            5 -> throw IllegalStateException("library-copy branch: foundation BoxWithConstraints subcompose measure (r2.z1_2, q3.a_2)")
            6 -> run {
                val state = first as androidx.compose.runtime.internal.ComposableLambda
                val displayState = second as e0.u_2
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                // Only the low two bits matter here: bits = 2 gives (2 and 3) == 2, so the second
                // argument is false, while bits = 3 gives true; bits and 1 is passed as is.
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    // The captured lambda receives the display state and the composer with a
                    // literal 0 as its bits argument.
                    state.invoke(displayState, composer, 0)
                } else {
                    composer.S()
                }
            }
            7 -> throw IllegalStateException("library-copy branch: Compose runtime remember-observer dispatch (p1.w_2, f1.q0_2, f1.m0_2)")
            8 -> throw IllegalStateException("library-copy branch: foundation LazyVerticalGrid column widths (h0.a_2, d0.b_2, w0)")
            9 -> throw IllegalStateException("library-copy branch: foundation lazy list item content (i0.f0_2, i0.e0_2, i0.r_2)")
            10 -> throw IllegalStateException("library-copy branch: foundation lazy layout measure (i0.f0_2, i0.l0_2)")
            11 -> throw IllegalStateException("library-copy branch: foundation lazy item scope content (i0.d1_2)")
            12 -> throw IllegalStateException("library-copy branch: foundation drag's touch-slop consumer (DeltaConsumerHolder)")
            13 -> throw IllegalStateException("library-copy branch: kotlin CombinedContext fold (CombinedContext.a)")
            14 -> throw IllegalStateException("no caller in the tree: the browse results header over FilterItems.sectionSpacing, which no file holds; no file builds it")
            15 -> throw IllegalStateException("no caller in the tree: the sort chips over MainUiKt.selectableOptions, OptionSelectAction and OptionContentLambda, which no file holds; built only by the left-out SettingsScreenLambda mode 0")
            16 -> run {
                val icon = first as androidx.compose.ui.graphics.vector.ImageVector
                val status = second as ListStatus
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    val content = e0.o_2.d(v1.b_2.e, false)
                    val locus = java.lang.Long.hashCode(composer.T)
                    val adopted = composer.l()
                    val content0 = v1.a_2.c(composer, modifierCompanion)
                    val applier = t2.h_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(applier)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, content, t2.h_2.f)
                    f1.i_2.q(composer, adopted, t2.h_2.e)
                    f1.i_2.q(composer, locus, t2.h_2.g)
                    f1.i_2.n(composer, t2.h_2.h)
                    f1.i_2.q(composer, content0, t2.h_2.d)
                    // Maps the status by ordinal, not by name, so reordering ListStatus changes
                    // which label shows; for example ordinal 2 picks library_status_completed.
                    val statusRes = when (status.ordinal) {
                        0 -> R.string.library_status_reading
                        1 -> R.string.library_status_planning
                        2 -> R.string.library_status_completed
                        3 -> R.string.library_status_dropped
                        4 -> R.string.library_status_paused
                        5 -> R.string.library_status_rereading
                        6 -> R.string.library_status_tracked
                        else -> {
                            // An ordinal above 6 calls this and then returns null from invoke,
                            // skipping the icon and the closing composer.p(true).
                            okio.a_2.o()
                            return null
                        }
                    }
                    // The status label is looked up first and then formatted into
                    // media_tracked_status_cd, so the icon's text is the full sentence, not the
                    // bare status name.
                    c1.f1_2.b(icon, StringResources.formattedStringResource(R.string.media_tracked_status_cd, arrayOf<Any>(StringResources.stringResource(statusRes, composer)), composer), e0.x1_2.k(modifierCompanion, 14), 0L, composer, 384, 8)
                    // Closes what composer.a0() opened above; an early return from the status
                    // mapping leaves this call out.
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            17 -> throw IllegalStateException("no caller in the tree: UiComponentsKt.ListStatusBadge, which no file holds; no file builds it")
            18 -> run {
                val text = first as Function0<*>
                val expanded = second as androidx.compose.ui.Modifier
                val composer = param1 as f1.l0_2
                // param2 is not read by this branch; f1.i_2.t(1) is passed in its place.
                UiComponentsKt.IconButton(text, expanded, composer, f1.i_2.t(1))
            }
            19 -> run {
                val icon = first as androidx.compose.ui.graphics.vector.ImageVector
                val tag = second as String
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    // Same shape as selector 16 without the status text: the captured string goes
                    // straight through, with 19 in place of 14.
                    c1.f1_2.b(icon, tag, e0.x1_2.k(modifierCompanion, 19), 0L, composer, 384, 8)
                } else {
                    composer.S()
                }
            }
            20 -> run {
                val option = first as List<String>
                val value = second as androidx.compose.runtime.MutableState<*>
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    // One chip per entry, in list order; an empty list draws nothing but still
                    // passes the bits check.
                    for (item in option) {
                        // Matching ignores case, so with options Title and Score and a stored
                        // value of score, only the Score chip is selected; a non-String value
                        // fails the cast.
                        val selected = item.equals(value.value as String, ignoreCase = true)
                        // The Boolean or does not short-circuit, so both composer.f calls run on
                        // every pass regardless of the first result.
                        val changed = composer.f(value) or composer.f(item)
                        var onClick = composer.M()
                        // A cached handler from composer.M() is reused unless an input changed or
                        // nothing was cached yet; otherwise a new TextStateSetter is built and
                        // stored with g0.
                        if (changed || onClick === emptyMarker) {
                            onClick = TextStateSetter(item, value, 0)
                            composer.g0(onClick)
                        }
                        // The chip label comes from ContentLambda2 in mode 5 over the same item.
                        UiComponentsKt.SelectableChip(selected, onClick as Function0<*>, null, false, p1.v_2.d(664123148, ContentLambda2(item, 5), composer), composer, 24576, 44)
                    }
                } else {
                    composer.S()
                }
            }
            21 -> run {
                val browseNotice = first as Set<String>
                val removeMarkAsUnread = second as Function2<*, *, *>
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    // Chips follow the fixed FilterItems.genreKeys order, not the captured set, so
                    // selected entries missing from genreKeys never show.
                    for (entry in FilterItems.genreKeys) {
                        // Unlike selector 20, membership here is an exact, case-sensitive set
                        // lookup.
                        val selected = browseNotice.contains(entry)
                        // The set is checked with composer.h rather than composer.f, and all three
                        // calls run because or does not short-circuit.
                        val changed = composer.f(removeMarkAsUnread) or composer.f(entry) or composer.h(browseNotice)
                        var onClick = composer.M()
                        if (changed || onClick === emptyMarker) {
                            // The handler captures the callback, the entry and the current set,
                            // with 16 as its last argument.
                            onClick = FetchExecutorTask(removeMarkAsUnread, entry, browseNotice, 16)
                            composer.g0(onClick)
                        }
                        UiComponentsKt.SelectableChip(selected, onClick as Function0<*>, null, false, p1.v_2.d(2026370012, ContentLambda2(entry, 6), composer), composer, 24576, 44)
                    }
                } else {
                    composer.S()
                }
            }
            22 -> throw IllegalStateException("no caller in the tree: MediaDetailUi.MediaCard, which no file holds; no file builds it")
            23 -> throw IllegalStateException("no caller in the tree: MediaDetailUi.ListStatusPicker with a composer, which no file holds; no file builds it")
            24 -> throw IllegalStateException("no caller in the tree: a source match's cover over SourceManga.coverUrl and a Java-called MediaDetailUi.CoverImage, which no file holds; built only by the left-out ScaffoldSlotContent")
            25 -> throw IllegalStateException("library-copy branch: derived Compose state content over q0.*/s0.l (DerivedValueLambda)")
            26 -> throw IllegalStateException("library-copy branch: Compose content over q0.g_2/s0.l")
            27 -> throw IllegalStateException("library-copy branch: drawable content over s0.q_2")
            // Selectors 22 to 28 throw, and so does every value not matched above, including
            // negatives and numbers above 28.
            28 -> throw IllegalStateException("no caller in the tree: SettingsScreens.NamedListSection, which no file holds; no file builds it")
            else -> throw IllegalStateException("no caller in the tree: SettingsScreens.BackupContentSection, which no file holds; no file builds it")
        }
    }
}
