/*
 * Implements a Kotlin Function2 whose invoke picks one of several Compose UI bodies by classId,
 * all driven by the three Function0 callbacks held in its fields. Cases 0 and 3 pass the callbacks
 * straight on to SettingsScreens.profileAvatarBackground and MainUiKt.ChoiceDialog. Case 1 builds
 * an outer column holding a title-and-version header and a column of three TextButtons, one per
 * callback. Case 2 creates a second instance with classId 4 and hands it to ImageKt.surface,
 * themed from the ResourceHolder composition local, so the default branch renders that surface's
 * content: a titled message and a row of buttons. No field changes after construction.
 */
package app.onboarding;

import app.flow3.UiComponentsKt;
import app.library.AppUtils;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.shell.ComposableSingletons;
import app.shell.MainUiKt;

import com.renvono.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class AboutPageLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 3 have their own cases, and every other value, including
     * the 4 that case 2 passes, runs the default branch.
     */
    public final int classId;
    /**
     * The callbacks keep these field names in every branch, but what each one drives depends on
     * the branch: in the default branch onGithubClick goes to c1.d_2.l and onTutorialClick to the
     * keep-local button.
     */
    public final Function0 onGithubClick;
    public final Function0 onAnilistClick;
    public final Function0 onTutorialClick;

    /**
     * The leading int is discarded. This constructor and the next store the same four fields and
     * differ only in argument order, with classId first here and last in the other.
     */
    public AboutPageLambda(int ignored, int i, Function0 function0, Function0 function02, Function0 function03) {
        this.classId = i;
        this.onGithubClick = function0;
        this.onAnilistClick = function02;
        this.onTutorialClick = function03;
    }

    public AboutPageLambda(Function0 function0, Function0 function02, Function0 function03, int i) {
        this.classId = i;
        this.onGithubClick = function0;
        this.onAnilistClick = function02;
        this.onTutorialClick = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Cases 0 and 3 never read obj2 and make no P check. They forward the callbacks in
                // field order (onGithubClick, onAnilistClick, onTutorialClick) plus f1.i_2.t(1).
                f1.l0_2 composer = (f1.l0_2) obj;
                Function0 function0 = this.onTutorialClick;
                Function0 function02 = this.onAnilistClick;
                Function0 function03 = this.onGithubClick;
                SettingsScreens.profileAvatarBackground(function03, function02, function0, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
            case 1: {
                f1.l0_2 composer2 = (f1.l0_2) obj;
                int intValue = (Integer) obj2;
                // The body runs only when P returns true for these two values; otherwise S is
                // called and the branch does nothing else. Worked values: intValue 2 gives P(0,
                // false), 3 gives P(1, true) and 0 gives P(0, true).
                if (composer2.P(intValue & 1, (intValue & 3) != 2)) {
                    androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Alignment.Horizontal horizontalAlignment = v1.b_2.m;
                    // Outer column: header followed by the link buttons
                    androidx.compose.ui.Modifier outerModifier = e0.b_2.q(e0.x1_2.c(companion, 1.0F), 16);
                    // e0.v_2.a receives e0.i_2.g(14) and the shared horizontalAlignment. The
                    // header and links columns below reuse the same alignment with arguments 3 and
                    // 8.
                    androidx.compose.ui.layout.MeasurePolicy outerPolicy = e0.v_2.a(e0.i_2.g(14), horizontalAlignment, composer2, 6);
                    // Long.hashCode folds the long T into an int by XORing its high and low 32-bit
                    // halves. For example, 0x0000_0001_0000_0002L gives 1 ^ 2 = 3. The header and
                    // links nodes each take their own key the same way just before their setup.
                    int outerKey = Long.hashCode(composer2.T);
                    androidx.compose.runtime.CompositionLocalMap outerLocals = composer2.l();
                    androidx.compose.ui.Modifier outerMaterialized = v1.a_2.c(composer2, outerModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    // Every node in this case follows the same order: a0, then k(nodeFactory) if S
                    // is true or j0 otherwise, then the measure policy, locals, composite key,
                    // reuseKey and modifier. The factory and setter functions declared here are
                    // reused by the nested header and links nodes, so they must stay declared
                    // above their first use.
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.j0();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = t2.h_2.f;
                    f1.i_2.q(composer2, outerPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocals = t2.h_2.e;
                    f1.i_2.q(composer2, outerLocals, setLocals);
                    kotlin.jvm.functions.Function2 setCompositeKey = t2.h_2.g;
                    f1.i_2.q(composer2, Integer.valueOf(outerKey), setCompositeKey);
                    kotlin.jvm.functions.Function1 reuseKey = t2.h_2.h;
                    f1.i_2.n(composer2, reuseKey);
                    kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
                    f1.i_2.q(composer2, outerMaterialized, setModifier);
                    // Header: app name and version
                    androidx.compose.ui.layout.MeasurePolicy headerPolicy = e0.v_2.a(e0.i_2.g(3), horizontalAlignment, composer2, 6);
                    int headerKey = Long.hashCode(composer2.T);
                    androidx.compose.runtime.CompositionLocalMap headerLocals = composer2.l();
                    androidx.compose.ui.Modifier headerMaterialized = v1.a_2.c(composer2, companion);
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.j0();
                    }
                    f1.i_2.q(composer2, headerPolicy, setMeasurePolicy);
                    f1.i_2.q(composer2, headerLocals, setLocals);
                    // Here headerKey, setCompositeKey and reuseKey go to w1.a_2.f in a single
                    // call, where the outer node made separate q and n calls.
                    w1.a_2.f(headerKey, composer2, setCompositeKey, composer2, reuseKey);
                    f1.i_2.q(composer2, headerMaterialized, setModifier);
                    androidx.compose.runtime.ProvidableCompositionLocal localTypography = app.data.query.h6_2.a;
                    // The local app.data.query.h6_2.a is read and cast to material3 Typography
                    // each time a style is needed. The title takes titleMedium and the version
                    // line below takes bodyMedium.
                    androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) composer2.j(localTypography)).getTitleMedium();
                    // The title is a fixed string literal rather than a resource, set in SemiBold
                    // weight.
                    c1.a6_2.b("Renvono", null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer2,
                            1572870, 0, 131006);
                    // The displayed version is the literal passed as the only format argument of
                    // about_version, so changing it means editing this array.
                    String versionText = StringResources.formatString(R.string.about_version, new Object[]{"3.0.0"}, composer2);
                    androidx.compose.ui.text.TextStyle bodyStyle = ((androidx.compose.material3.Typography) composer2.j(localTypography)).getBodyMedium();
                    // Unlike the title, the version text gets a colour from c1.n0_2.s applied to
                    // the c1.o0_2.a local.
                    c1.a6_2.b(versionText, null, c1.n0_2.s(composer2.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, bodyStyle, composer2, 0, 0, 131066);
                    // Balances the header's a0 before the links node's a0. Each of the three a0
                    // calls in this case is matched by one p(true), in reverse order of opening.
                    composer2.p(true);
                    // Link buttons
                    androidx.compose.ui.layout.MeasurePolicy linksPolicy = e0.v_2.a(e0.i_2.g(8), horizontalAlignment, composer2, 6);
                    int linksKey = Long.hashCode(composer2.T);
                    androidx.compose.runtime.CompositionLocalMap linksLocals = composer2.l();
                    androidx.compose.ui.Modifier linksMaterialized = v1.a_2.c(composer2, companion);
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.j0();
                    }
                    f1.i_2.q(composer2, linksPolicy, setMeasurePolicy);
                    f1.i_2.q(composer2, linksLocals, setLocals);
                    w1.a_2.f(linksKey, composer2, setCompositeKey, composer2, reuseKey);
                    f1.i_2.q(composer2, linksMaterialized, setModifier);
                    String githubText = StringResources.getString(R.string.about_github, composer2);
                    // The onGithubClick button passes a Painter loaded from R.drawable.ic_github
                    // as TextButton's fifth argument, with null as the fourth. The other two
                    // buttons do the reverse, passing an ImageVector fourth and null fifth.
                    androidx.compose.ui.graphics.painter.Painter githubPainter = u0.d_2.h(R.drawable.ic_github, composer2);
                    UiComponentsKt.TextButton(githubText, this.onGithubClick, e0.x1_2.c(companion, 1.0F), null, githubPainter,
                            false, false, null, null, composer2, 1606016, 1960);
                    String anilistText = StringResources.getString(R.string.about_anilist_website, composer2);
                    androidx.compose.ui.graphics.vector.ImageVector linkIcon = AppUtils.linkIcon();
                    UiComponentsKt.TextButton(anilistText, this.onAnilistClick, e0.x1_2.c(companion, 1.0F), linkIcon, null,
                            false, false, null, null, composer2, 1573248, 1968);
                    String tutorialText = StringResources.getString(R.string.about_replay_tutorial, composer2);
                    // replayIcon comes from app.util.AppUtils, while linkIcon comes from the
                    // imported app.library.AppUtils.
                    androidx.compose.ui.graphics.vector.ImageVector replayIcon = app.util.AppUtils.replayIcon();
                    UiComponentsKt.TextButton(tutorialText, this.onTutorialClick, e0.x1_2.c(companion, 1.0F), replayIcon, null,
                            false, false, null, null, composer2, 1573248, 1968);
                    // These two calls match the links node's a0 and then the outer node's a0.
                    composer2.p(true);
                    composer2.p(true);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            }
            case 2:
                f1.l0_2 composer3 = (f1.l0_2) obj;
                int intValue2 = (Integer) obj2;
                if (composer3.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    androidx.compose.runtime.ProvidableCompositionLocal localResources = ResourceKeys.localResourceHolder;
                    // Reads the ResourceHolder local three times: once for the surface colour
                    // (palette.surface through m0.f_2.a), once for bodyFont and once for
                    // titleFont. It also passes the constant 4 and a new instance with classId 4,
                    // wrapped by p1.v_2.d under key 2078081046; that instance renders through this
                    // switch's default branch.
                    app.data.query.ImageKt.surface(null, m0.f_2.a(((ResourceHolder) composer3.j(localResources)).palette.surface),
                            ((ResourceHolder) composer3.j(localResources)).typography.bodyFont,
                            ((ResourceHolder) composer3.j(localResources)).typography.titleFont, 4, 0.0F, null,
                            p1.v_2.d(2078081046, new AboutPageLambda(this.onGithubClick, this.onAnilistClick, this.onTutorialClick, 4), composer3),
                            composer3, 12607488, 97);
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            case 3:
                // Same shape as case 0, but the callbacks go to MainUiKt.ChoiceDialog.
                f1.l0_2 composer4 = (f1.l0_2) obj;
                MainUiKt.ChoiceDialog(this.onGithubClick, this.onAnilistClick, this.onTutorialClick, composer4, f1.i_2.t(1));
                return Unit.INSTANCE;
            default: {
                // Reached for classId 4, the value case 2 builds, and for any other unmatched
                // classId. It uses the same node sequence as case 1, with e0.b_2.q(companion2, 18)
                // as the outer modifier and no e0.x1_2.c call around companion2.
                f1.l0_2 composer5 = (f1.l0_2) obj;
                int intValue3 = (Integer) obj2;
                if (composer5.P(intValue3 & 1, (intValue3 & 3) != 2)) {
                    androidx.compose.ui.Modifier companion2 = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier outerModifier = e0.b_2.q(companion2, 18);
                    androidx.compose.ui.layout.MeasurePolicy outerPolicy = e0.v_2.a(e0.i_2.g(14), v1.b_2.m, composer5, 6);
                    int outerKey = Long.hashCode(composer5.T);
                    androidx.compose.runtime.CompositionLocalMap outerLocals = composer5.l();
                    androidx.compose.ui.Modifier outerMaterialized = v1.a_2.c(composer5, outerModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    composer5.a0();
                    if (composer5.S) {
                        composer5.k(nodeFactory);
                    } else {
                        composer5.j0();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = t2.h_2.f;
                    f1.i_2.q(composer5, outerPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocals = t2.h_2.e;
                    f1.i_2.q(composer5, outerLocals, setLocals);
                    kotlin.jvm.functions.Function2 setCompositeKey = t2.h_2.g;
                    f1.i_2.q(composer5, Integer.valueOf(outerKey), setCompositeKey);
                    kotlin.jvm.functions.Function1 reuseKey = t2.h_2.h;
                    f1.i_2.n(composer5, reuseKey);
                    kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
                    f1.i_2.q(composer5, outerMaterialized, setModifier);
                    // Title and body come from anilist_merge_title and anilist_merge_body. The
                    // title uses titleLarge rather than case 1's titleMedium.
                    String title = StringResources.getString(R.string.anilist_merge_title, composer5);
                    androidx.compose.runtime.ProvidableCompositionLocal localTypography = app.data.query.h6_2.a;
                    androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) composer5.j(localTypography)).getTitleLarge();
                    c1.a6_2.b(title, null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer5, 1572864, 0,
                            131006);
                    String body = StringResources.getString(R.string.anilist_merge_body, composer5);
                    androidx.compose.ui.text.TextStyle bodyStyle = ((androidx.compose.material3.Typography) composer5.j(localTypography)).getBodyMedium();
                    c1.a6_2.b(body, null, c1.n0_2.s(composer5.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer5, 0, 0, 131066);
                    // Button row
                    androidx.compose.ui.Modifier rowModifier = e0.x1_2.c(companion2, 1.0F);
                    // The row's policy comes from e0.r1_2.a with alignment v1.b_2.k and flag 54,
                    // while every column in this file uses e0.v_2.a with flag 6.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = e0.r1_2.a(e0.i_2.g(8), v1.b_2.k, composer5, 54);
                    int rowKey = Long.hashCode(composer5.T);
                    androidx.compose.runtime.CompositionLocalMap rowLocals = composer5.l();
                    androidx.compose.ui.Modifier rowMaterialized = v1.a_2.c(composer5, rowModifier);
                    composer5.a0();
                    if (composer5.S) {
                        composer5.k(nodeFactory);
                    } else {
                        composer5.j0();
                    }
                    f1.i_2.q(composer5, rowPolicy, setMeasurePolicy);
                    f1.i_2.q(composer5, rowLocals, setLocals);
                    w1.a_2.f(rowKey, composer5, setCompositeKey, composer5, reuseKey);
                    f1.i_2.q(composer5, rowMaterialized, setModifier);
                    // In order, the row holds c1.d_2.l given onGithubClick and
                    // ComposableSingletons.lambda1, then a weighted spacer, then TextButtons for
                    // anilist_merge_use_anilist with onAnilistClick and anilist_merge_keep_local
                    // with onTutorialClick.
                    c1.d_2.l(this.onGithubClick, null, false, null, null, null, ComposableSingletons.lambda1, composer5,
                            805306368, 510);
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Spacer pushing the remaining buttons to the end of the row
                    e0.b_2.e(composer5, new androidx.compose.foundation.layout.LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true));
                    UiComponentsKt.TextButton(StringResources.getString(R.string.anilist_merge_use_anilist, composer5),
                            this.onAnilistClick, null, null, null, false, false, null, null, composer5, 1572864, 1980);
                    UiComponentsKt.TextButton(StringResources.getString(R.string.anilist_merge_keep_local, composer5),
                            this.onTutorialClick, null, null, null, false, false, null, null, composer5, 0, 2044);
                    // Matches the row node's a0 and then the outer node's a0.
                    composer5.p(true);
                    composer5.p(true);
                } else {
                    composer5.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
