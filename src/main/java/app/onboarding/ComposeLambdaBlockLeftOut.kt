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

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> MatchSession.scheduleOption(
                    captured as BackupSchedule, extra as (BackupSchedule) -> Unit,
                    first as f1.l0_2, f1.i_2.t(1),
                )
            1 -> {
                val saveLauncher = captured as d.l
                val restoreLauncher = extra as d.l
                val composer = first as f1.l0_2; val changed = second as Int
                // The second argument is false when the low two bits of changed equal 2. For
                // example, changed = 6 gives 6 and 3 = 2, so it is false.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Column with title, description and a row holding the save / restore buttons
                    val columnModifier = e0.b_2.q(e0.x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0f), 16f)
                    val columnPolicy = e0.v_2.a(e0.i_2.g(12f), v1.b_2.m, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = v1.a_2.c(composer, columnModifier)
                    val nodeFactory = t2.h_2.b
                    // Each a0 here and at the row is matched by one p(true) at the end. The row's
                    // p(true) comes first, then the column's, so the order of those two closing
                    // calls must stay as it is.
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = t2.h_2.f
                    // These setters run in a fixed order: measure policy, locals, key hash, the
                    // apply node, then the modifier. The row repeats the same sequence.
                    f1.i_2.q(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = t2.h_2.e
                    f1.i_2.q(composer, columnLocals, setLocals)
                    val setKeyHash = t2.h_2.g
                    f1.i_2.q(composer, columnHash, setKeyHash)
                    val applyNode = t2.h_2.h
                    f1.i_2.n(composer, applyNode)
                    val setModifier = t2.h_2.d
                    f1.i_2.q(composer, columnMaterialized, setModifier)
                    val title = b8.w_2.c(R.string.backup_app_settings_json, composer)
                    val typographyLocal = c1.h6_2.a
                    val titleStyle = (composer.j(typographyLocal) as androidx.compose.material3.Typography).titleSmall
                    c1.a6_2.b(title, null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        1572864, 0, 131006)
                    val description = b8.w_2.c(R.string.backup_app_settings_desc, composer)
                    val descriptionStyle = (composer.j(typographyLocal) as androidx.compose.material3.Typography).bodySmall
                    c1.a6_2.b(description, null, c1.n0_2.s(composer.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, descriptionStyle, composer, 0, 0, 131066)
                    val rowModifier = e0.x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0f)
                    val rowPolicy = e0.r1_2.a(e0.i_2.g(8f), v1.b_2.j, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = v1.a_2.c(composer, rowModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, rowPolicy, setMeasurePolicy)
                    f1.i_2.q(composer, rowLocals, setLocals)
                    // This takes the same hash, key-hash setter and apply node that the column
                    // passes in two separate calls.
                    w1.a_2.f(rowHash, composer, setKeyHash, composer, applyNode)
                    f1.i_2.q(composer, rowMaterialized, setModifier)
                    val saveLabel = b8.w_2.c(R.string.backup_save_settings, composer)
                    // The action is rebuilt only when h reports true for the launcher or the slot
                    // holds the f1.n_2.a marker. Otherwise the stored instance from M is reused.
                    val saveChanged = composer.h(saveLauncher)
                    var onSave = composer.M()
                    val empty = f1.n_2.a
                    if (saveChanged || onSave === empty) {
                        // The second argument tells the two actions apart: 2 for save, 3 for
                        // restore.
                        onSave = BackupLaunchAction(saveLauncher, 2)
                        composer.g0(onSave)
                    }
                    settingsButton(saveLabel, onSave as () -> Unit, null, null, null, false, false, null, null,
                        composer, 0, 2044)
                    val restoreLabel = b8.w_2.c(R.string.backup_restore_settings, composer)
                    val restoreChanged = composer.h(restoreLauncher)
                    var onRestore = composer.M()
                    if (restoreChanged || onRestore === empty) {
                        onRestore = BackupLaunchAction(restoreLauncher, 3)
                        composer.g0(onRestore)
                    }
                    settingsButton(restoreLabel, onRestore as () -> Unit, null, null, null, false, false, null, null,
                        composer, 1572864, 1980)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            2 -> modeCard(
                    captured as LibraryMode, extra as (LibraryMode) -> Unit,
                    first as f1.l0_2, f1.i_2.t(1),
                )
            3 -> {
                val avatarUrl = captured as String?
                val context = extra as Context
                val composer = first as f1.l0_2
                val changed = second as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    if (avatarUrl != null) {
                        // Each branch opens with its own X key and closes with p(false), so the
                        // two branches stay apart.
                        composer.X(-218088273)
                        val request = f7.d_2(context)
                        request.c = avatarUrl
                        val transition = i7.b_2(200)
                        val extras = request.b()
                        extras.a.put(f7.j_2.a, transition)
                        s6.t_2.a(request.a(), b8.w_2.c(R.string.profile_avatar_cd, composer), e0.x1_2.c, null,
                            r2.l.a, composer, 1573248, 1976)
                        composer.p(false)
                    } else {
                        // No avatar: centered placeholder icon
                        composer.X(-217603650)
                        val boxPolicy = e0.o_2.d(v1.b_2.e, false)
                        val boxHash = composer.T.hashCode()
                        val boxLocals = composer.l()
                        val boxMaterialized = v1.a_2.c(composer, androidx.compose.ui.Modifier.Companion)
                        val nodeFactory = t2.h_2.b
                        composer.a0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        f1.i_2.q(composer, boxPolicy, t2.h_2.f)
                        f1.i_2.q(composer, boxLocals, t2.h_2.e)
                        f1.i_2.q(composer, boxHash, t2.h_2.g)
                        f1.i_2.n(composer, t2.h_2.h)
                        f1.i_2.q(composer, boxMaterialized, t2.h_2.d)
                        c1.f1_2.b(a.b_2.x(), null, e0.x1_2.k(androidx.compose.ui.Modifier.Companion, 54f), (composer.j(b8.z2_2.d) as b8.w2).a.d,
                            composer, 432, 0)
                        // The first p(true) closes the box node and p(false) closes the X group,
                        // so the order matters.
                        composer.p(true)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
            }
            4 -> ResumeCard(
                    captured as RecentReadingProgress, extra as () -> Unit,
                    first as f1.l0_2, f1.i_2.t(9),
                )
            5 -> {
                val reader = captured as ReaderViewModel
                val stateHolder: f1.a3_2 = extra as f1.j1_2
                val composer = first as f1.l0_2; val changed = second as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    MainContent(stateHolder.value as MainUiState, reader, composer, 0)
                } else {
                    composer.S()
                }
            }
            6 -> y.m_2.b(
                    captured as androidx.compose.ui.Modifier, extra as (Any?) -> Unit,
                    first as f1.l0_2, f1.i_2.t(1),
                )
            7 -> {
                val selection = captured as y0.r0_2
                val scope = extra as CoroutineScope
                val menuScope = first as p0.a_2
                val context = second as Context
                val isEditable = selection.j()
                val textState = selection.m()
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
                        val value = controller.g.value as y0.j0_2?
                        if (value != null && e3.o0_2.b(range.a, value.b) && selectedText == value.a) {
                            classification = value.c
                        }
                        lock.unlock()
                    }
                    if (classification == null) {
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
                        for (i in classification.actions.indices) {
                            if (i > 0) {
                                menuScope.a.g(q0.h_2(cachedState, classification, i))
                            }
                        }
                    }
                    o0.b_2.a(menuScope, context, isEditable, selectedText, range.a)
                } else {
                    onSelectAll.invoke(menuScope)
                    if (selectedText != null && range != null) {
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
