/*
 * Renders one of two Compose blocks and picks which by kind, with the two arguments treated as a
 * composer and an Int. Kind 1 builds a column with a title, a description and a row of two
 * settings buttons that start actions on the save and restore launchers. Kind 3 shows an image
 * loaded from the captured avatar URL, or a centered icon when the URL is null. Both build their
 * layout nodes with the same fixed order of composer calls.
 */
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
import app.shell.ResumeCard
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * The meaning of captured and extra depends on kind: kind 1 casts both to d.l and kind 3 casts
 * them to String? and Context, so mismatched values throw ClassCastException.
 */
class ComposeLambdaBlock(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
) : (Any?, Any?) -> Unit {

    /**
     * The arity argument is dropped, and the object is built from kind, captured and extra alone.
     */
    constructor(arity: Int, kind: Int, captured: Any?, extra: Any?) : this(kind, captured, extra)

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            1 -> {
                val saveLauncher = captured as d.l
                val restoreLauncher = extra as d.l
                val composer = first as f1.l0_2; val changed = second as Int
                // For changed = 2, (2 and 3) equals 2 and the second argument is false; for
                // changed = 3 it is true. When the call returns false, only composer.S() runs and
                // nothing below is emitted.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Column with title, description and a row holding the save / restore buttons
                    val columnModifier = e0.b_2.q(e0.x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0f), 16f)
                    val columnPolicy = e0.v_2.a(e0.i_2.g(12f), v1.b_2.m, composer, 6)
                    // Hash, locals and the modifier are read before composer.a0(), then composer.S
                    // chooses between composer.k(nodeFactory) and composer.j0(). Policy, locals,
                    // hash, apply step and modifier are then passed in that order, and the row and
                    // the box repeat this sequence.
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
                    val setMeasurePolicy = t2.h_2.f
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
                    // Title and description both read their style from the same typography local,
                    // cast to material3 Typography, using titleSmall and bodySmall.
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
                    // For the row, this single call takes the key hash and the apply step, which
                    // the column passed in two separate calls.
                    w1.a_2.f(rowHash, composer, setKeyHash, composer, applyNode)
                    f1.i_2.q(composer, rowMaterialized, setModifier)
                    val saveLabel = b8.w_2.c(R.string.backup_save_settings, composer)
                    // A new BackupLaunchAction is made and handed to composer.g0 only if
                    // composer.h reports a change for saveLauncher or the value from composer.M()
                    // is the f1.n_2.a sentinel. Otherwise the earlier object is passed to the
                    // button again.
                    val saveChanged = composer.h(saveLauncher)
                    var onSave = composer.M()
                    val empty = f1.n_2.a
                    if (saveChanged || onSave === empty) {
                        onSave = BackupLaunchAction(saveLauncher, 2)
                        composer.g0(onSave)
                    }
                    settingsButton(saveLabel, onSave as () -> Unit, null, null, null, false, false, null, null,
                        composer, 0, 2044)
                    val restoreLabel = b8.w_2.c(R.string.backup_restore_settings, composer)
                    val restoreChanged = composer.h(restoreLauncher)
                    var onRestore = composer.M()
                    if (restoreChanged || onRestore === empty) {
                        // Same pattern as save, with restoreLauncher and the int 3 where save uses
                        // 2.
                        onRestore = BackupLaunchAction(restoreLauncher, 3)
                        composer.g0(onRestore)
                    }
                    settingsButton(restoreLabel, onRestore as () -> Unit, null, null, null, false, false, null, null,
                        composer, 1572864, 1980)
                    // These two calls match the two composer.a0() openings above: the first for
                    // the row, the second for the column.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            3 -> {
                // A null avatarUrl selects the placeholder branch; extra must be a Context, since
                // it builds the image request.
                val avatarUrl = captured as String?
                val context = extra as Context
                val composer = first as f1.l0_2
                val changed = second as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    if (avatarUrl != null) {
                        // Each branch opens with composer.X and its own key value and ends with
                        // composer.p(false), so the image and placeholder paths are keyed apart.
                        composer.X(-218088273)
                        val request = f7.d_2(context)
                        request.c = avatarUrl
                        // The value from i7.b_2(200) is put into the request extras under f7.j_2.a
                        // before request.a() builds the request, so the built request includes it.
                        val transition = i7.b_2(200)
                        val extras = request.b()
                        extras.a.put(f7.j_2.a, transition)
                        // The content description comes from R.string.profile_avatar_cd.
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
                        // The icon is sized with 54f and tinted from a field of the b8.w2 value
                        // read from b8.z2_2.d.
                        c1.f1_2.b(a.b_2.x(), null, e0.x1_2.k(androidx.compose.ui.Modifier.Companion, 54f), (composer.j(b8.z2_2.d) as b8.w2).a.d,
                            composer, 432, 0)
                        // composer.p(true) closes the box node and composer.p(false) closes the
                        // group opened by composer.X.
                        composer.p(true)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
            }
            // Only kinds 1 and 3 render; kinds 0, 2, 4, 5 and any other value throw
            // IllegalStateException.
            0, 2, 4, 5 -> throw IllegalStateException("ComposeLambdaBlock kind $kind: out of the build (ComposeLambdaBlockLeftOut.kt)")
            else -> throw IllegalStateException("library-copy branch: foundation restarts and text selection menu (ComposeLambdaBlockLeftOut.kt)")
        }
    }
}
