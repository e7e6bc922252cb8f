// First-commit kinds 0, 2 and 4-7 and the default of app.onboarding.ComposeLambdaBlock that can't compile, kept out of the
// build (listed in left-out.txt), inside the member they belong to: the scheduled backup's option chip (0:
// MatchSession.scheduleOption), the library mode card (2: modeCard), the resume card and the main content (4, 5: ResumeCard
// and MainContent with a composer, app.shell.MainContent, which no file declares), and library copies (6: foundation's
// background restart y.m_2.b; 7: foundation's text selection context menu, y0, e3, q0, o0, p0; default: z.d_2). The built
// class throws for them; no file builds them (BackupContent builds kind 1, ProfileSection kind 3).
package app.onboarding

import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import app.components.settingsButton
import app.library.BackupSchedule
import app.library.LibraryMode
import app.library.ReaderViewModel
import app.model.MainUiState
import app.model.RecentReadingProgress
import app.shell.MainContent
import app.shell.ResumeCard
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * Each kind decides how captured, extra and the two invoke arguments are cast, so the value stored
 * with a kind must match the types its branch expects. Any kind outside 0 to 7 falls through to
 * the last branch.
 */
class ComposeLambdaBlock(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
) : (Any?, Any?) -> Unit {

    /**
     * The arity argument is dropped; only kind, captured and extra are kept.
     */
    constructor(arity: Int, kind: Int, captured: Any?, extra: Any?) : this(kind, captured, extra)

    /**
     * Dispatches on kind alone, and each branch casts the arguments it uses. Kinds 0, 2, 4 and 6
     * and the default branch never read second.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Kinds 0, 2 and 4 cast captured and extra to a value and its callback, and pass both
            // through unchanged.
            0 -> MatchSession.scheduleOption(
                    captured as BackupSchedule, extra as (BackupSchedule) -> Unit,
                    first as f1.l0_2, f1.i_2.t(1),
                )
            // 1: in the built class (BackupContent's settings card)
            2 -> modeCard(
                    captured as LibraryMode, extra as (LibraryMode) -> Unit,
                    first as f1.l0_2, f1.i_2.t(1),
                )
            // 3: in the built class (ProfileSection's avatar)
            4 -> ResumeCard(
                    captured as RecentReadingProgress, extra as () -> Unit,
                    first as f1.l0_2, f1.i_2.t(9),
                )
            // The branch reads stateHolder.value each time it runs, so MainContent gets the state
            // as of that call.
            5 -> {
                val reader = captured as ReaderViewModel
                val stateHolder: f1.a3_2 = extra as f1.j1_2
                val composer = first as f1.l0_2; val changed = second as Int
                // The condition passes changed and 1, together with whether the two lowest bits of
                // changed differ from 2. For changed = 2 that flag is false; for changed = 3 it is
                // true. MainContent is drawn only when the call returns true, and composer.S runs
                // otherwise.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    MainContent(stateHolder.value as MainUiState, reader, composer, 0)
                } else {
                    composer.S()
                }
            }
            // As with kind 0, captured must be a Modifier and extra a one-argument callback.
            6 -> y.m_2.b(
                    captured as androidx.compose.ui.Modifier, extra as (Any?) -> Unit,
                    first as f1.l0_2, f1.i_2.t(1),
                )
            // Kind 7 fills a text selection menu. It reads whether the text is editable, the
            // selected text and the transformed range, maps the range back to original offsets,
            // then adds classification items and a select-all item in a fixed order.
            7 -> {
                val selection = captured as y0.r0_2
                val scope = extra as CoroutineScope
                val menuScope = first as p0.a_2
                val context = second as Context
                val isEditable = selection.j()
                val textState = selection.m()
                // A null text state leaves selectedText null, which skips all the classification
                // work below.
                val selectedText = textState?.d
                val transformedRange = selection.v
                // Map the selection back from transformed to original text offsets
                val range = if (transformedRange != null) {
                    val packed = transformedRange.a
                    val mapping = selection.b
                    // The high 32 bits hold the start and the low 32 bits hold the end, each
                    // mapped through mapping.b. For example, packed = (3L shl 32) or 7 maps
                    // offsets 3 and 7.
                    e3.o0_2(e3.f0_2.b(mapping.b((packed shr 32).toInt()), mapping.b((packed and 0xffffffffL).toInt())))
                } else {
                    null
                }
                val controller = selection.i
                // onSelectAll is built once and invoked exactly once on every path below.
                val onSelectAll = a0.j_2(selection, scope, context, 21)

                // A classification is looked up only for a y0.n_2 controller. Other controllers
                // get just the select-all item, plus the o0 call when text and range exist.
                if (selectedText != null && range != null && controller != null && controller is y0.n_2) {
                    val cachedState = controller.h
                    val lock = controller.e
                    var classification: TextClassification? = null
                    // tryLock never waits. If the lock is held, classification stays null and the
                    // menu is built as if nothing was cached. unlock runs only after the lock was
                    // acquired.
                    if (lock.tryLock()) {
                        // A cached value is reused only when the range check passes and its text
                        // equals selectedText. Otherwise classification stays null.
                        val value = controller.g.value as y0.j0_2?
                        if (value != null && e3.o0_2.b(range.a, value.b) && selectedText == value.a) {
                            classification = value.c
                        }
                        // The lock is released right after the check, before any menu item is
                        // added, so it is never held while the menu is built.
                        lock.unlock()
                    }
                    if (classification == null) {
                        // With no usable cached classification, this controller gets only the
                        // select-all item, the same as other controllers.
                        onSelectAll.invoke(menuScope)
                    } else {
                        // With no actions, an item at index -1 is added only when there is an icon
                        // or label and also an intent or click listener.
                        if (classification.actions.isEmpty()) {
                            if (classification.icon != null || !TextUtils.isEmpty(classification.label)) {
                                if (classification.intent != null || classification.onClickListener != null) {
                                    menuScope.a.g(q0.h_2(cachedState, classification, -1))
                                }
                            }
                        } else {
                            menuScope.a.g(q0.h_2(cachedState, classification, 0))
                        }
                        // Action 0 comes before select-all and the rest come after it. For
                        // example, with 3 actions the order is 0, select-all, 1, 2.
                        onSelectAll.invoke(menuScope)
                        // Index 0 was already added before select-all, so the loop skips it. With
                        // no actions the loop adds nothing.
                        for (i in classification.actions.indices) {
                            if (i > 0) {
                                menuScope.a.g(q0.h_2(cachedState, classification, i))
                            }
                        }
                    }
                    // Runs after all the items above, whether or not a classification was found.
                    o0.b_2.a(menuScope, context, isEditable, selectedText, range.a)
                } else {
                    onSelectAll.invoke(menuScope)
                    if (selectedText != null && range != null) {
                        // Skipped when there is no text or no mapped range, which leaves only the
                        // select-all item.
                        o0.b_2.a(menuScope, context, isEditable, selectedText, range.a)
                    }
                }
            }
            else -> (captured as z.d_2).a(
                    extra as z.c_2, first as f1.l0_2, f1.i_2.t(1),
                )
        }
    }
}
