/*
 * Renders one source entry inside a box-constraints scope. A padded outer layout from e0.r1_2.a
 * holds SourceHeader for the first descriptor's package and a weighted column with the name and a
 * details line built from sourceInfo. After that come an optional download button and, for
 * installed sources, an uninstall icon. The compact flag from the width test fixes the button
 * size, removes its insets and is also passed into DownloadButtonContent.
 */
package app.onboarding;

import app.anilist.SourceDescriptor;
import app.compose.DownloadButtonContent;
import app.extensions.ExtensionIndexEntry;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import com.renvono.app.R;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

public final class SourceItemContent implements Function3 {

    /**
     * Only the first entry's packageName and the list size are used.
     */
    public final List<SourceDescriptor> sources;

    public final String name;

    public final String language;

    public final boolean showContent;

    public final boolean isLocked;

    public final Function0 onClick;

    public final boolean isInstalled;

    public final Function0 onUninstall;

    public final ExtensionIndexEntry sourceInfo;

    public final String sourceId;

    public SourceItemContent(List sources, String name, String language, boolean showContent, boolean isLocked, Function0 onClick, boolean isInstalled, Function0 onUninstall, ExtensionIndexEntry sourceInfo, String sourceId) {
        this.sources = sources;
        this.name = name;
        this.language = language;
        this.showContent = showContent;
        this.isLocked = isLocked;
        this.onClick = onClick;
        this.isInstalled = isInstalled;
        this.onUninstall = onUninstall;
        this.sourceInfo = sourceInfo;
        this.sourceId = sourceId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        e0.u_2 boxConstraintsScope = (e0.u_2) obj;
        f1.l0_2 composer = (f1.l0_2) obj2;
        int i = (Integer) obj3;
        boxConstraintsScope.getClass();
        // Fills the bits under mask 6 from composer.f when the caller left them unset: 4 for true,
        // 2 for false.
        if ((i & 6) == 0) {
            i |= composer.f(boxConstraintsScope) ? 4 : 2;
        }
        // The layout runs only when composer.P accepts; otherwise composer.S() is the only call.
        if (composer.P(i & 1, (i & 19) != 18)) {
            // Compact layout below 520dp of width
            boolean compareTo = q3.f_2.a(boxConstraintsScope.b(), 520) < 0;
            float spacingMedium = 12;
            float spacingSmall = 8;
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            // Padding of 12 and 8 around the whole entry; children are arranged with e0.i_2.g(10).
            androidx.compose.ui.Modifier paddedModifier = e0.b_2.r(modifierCompanion, spacingMedium, spacingSmall);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.r1_2.a(e0.i_2.g(10), v1.b_2.k, composer, 54);
            int hashCode = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContext = composer.l();
            androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, paddedModifier);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 composeNode = t2.h_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            kotlin.jvm.functions.Function2 setBlock = t2.h_2.f;
            f1.i_2.q(composer, columnPolicy, setBlock);
            kotlin.jvm.functions.Function2 composerSetter = t2.h_2.e;
            f1.i_2.q(composer, compositionContext, composerSetter);
            Integer num = hashCode;
            kotlin.jvm.functions.Function2 setBlock2 = t2.h_2.g;
            f1.i_2.q(composer, num, setBlock2);
            kotlin.jvm.functions.Function1 composerGroup = t2.h_2.h;
            f1.i_2.n(composer, composerGroup);
            kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
            f1.i_2.q(composer, materialized, setModifier);
            List list = this.sources;
            // An empty sources list gives null here, so SourceHeader gets a null package name.
            SourceDescriptor sourceDescriptor = (SourceDescriptor) CollectionsKt.firstOrNull(list);
            String str3 = null;
            String packageName = sourceDescriptor != null ? sourceDescriptor.packageName : null;
            androidx.compose.ui.Modifier iconModifier = e0.x1_2.k(modifierCompanion, 42);
            String str = this.name;
            BackupFormatter.SourceHeader(packageName, str, this.language, iconModifier, composer, 3072);
            // The weight is the constant 1.0, so this guard always passes and coerceAtMost leaves
            // 1.0 unchanged.
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1.0 with fill set to true for the text column.
            androidx.compose.foundation.layout.LayoutWeightElement modifierWeight = new androidx.compose.foundation.layout.LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = e0.v_2.a(e0.i_2.c, v1.b_2.m, composer, 0);
            int hashCode2 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContext2 = composer.l();
            androidx.compose.ui.Modifier materialized2 = v1.a_2.c(composer, modifierWeight);
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, measurePolicy, setBlock);
            f1.i_2.q(composer, compositionContext2, composerSetter);
            w1.a_2.f(hashCode2, composer, setBlock2, composer, composerGroup);
            f1.i_2.q(composer, materialized2, setModifier);
            // The first line of the column is the name, drawn via c1.a6_2.b.
            c1.a6_2.b(str, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
            ExtensionIndexEntry sourceInfo = this.sourceInfo;
            // The language shown here comes from sourceInfo's language (the decompiled text named it packageName), not from this.language.
            // sourceInfo is dereferenced directly, so it must not be null.
            String languageName = BackupFormatter.languageLabel(BackupFormatter.languageName(sourceInfo.getLang()), composer);
            // The version part is built from the literal "v" and sourceInfo's version name.
            String format = collections.unsigned.a_2.C("v", sourceInfo.getVersionName());
            String str2;
            // The NSFW label appears only when the flag is exactly 1; any other value gives null,
            // which drops out of the details.
            if (sourceInfo.getNsfwFlag() == 1) {
                str2 = collections.unsigned.a_2.n(composer, -1168416655, R.string.sources_nsfw, composer, false);
            } else {
                composer.X(-1861136303);
                composer.p(false);
                str2 = null;
            }
            boolean isInstalled = this.isInstalled;
            // Installed entries add a count formatted from the size of sources.
            if (isInstalled) {
                composer.X(-1861083385);
                str3 = StringResources.formatString(R.string.sources_installed_sources_count, new Object[]{list.size()}, composer);
                composer.p(false);
            } else {
                composer.X(-1860937902);
                composer.p(false);
            }
            // listOfNotNull drops absent parts before joining with " / ", and limit -1 means no
            // truncation. For example, "English", "v1.2", no NSFW and not installed yields
            // "English / v1.2".
            String details = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{languageName, format, str2, str3}), " / ", "", "", -1, "...", null);
            androidx.compose.ui.text.TextStyle textStyle = ((androidx.compose.material3.Typography) composer.j(c1.h6_2.a)).getBodySmall();
            // The details line uses bodySmall and a colour from c1.n0_2.s.
            c1.a6_2.b(details, null, c1.n0_2.s(composer.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110586);
            composer.p(true);
            // The button is shown only when showContent is set, and is enabled only when not
            // locked.
            if (this.showContent) {
                composer.X(2015392186);
                boolean isLocked = this.isLocked;
                boolean enabled = !isLocked;
                androidx.compose.ui.Modifier modifier;
                // At compact width the button is sized from dimens.buttonHeight; wider layouts
                // leave the modifier unchanged.
                if (compareTo) {
                    composer.X(2015510606);
                    modifier = e0.x1_2.k(modifierCompanion, ((ResourceHolder) composer.j(ResourceKeys.localResources)).dimens.buttonHeight);
                    composer.p(false);
                } else {
                    composer.X(2015628096);
                    composer.p(false);
                    modifier = modifierCompanion;
                }
                androidx.compose.foundation.shape.RoundedCornerShape shape = m0.f_2.a(((ResourceHolder) composer.j(ResourceKeys.localResources)).shapes.small);
                e0.l1_2 insetValues;
                // Compact width also uses four zero insets; otherwise c1.f_2.a is used.
                if (compareTo) {
                    float zero = 0;
                    insetValues = new e0.l1_2(zero, zero, zero, zero);
                } else {
                    insetValues = c1.f_2.a;
                }
                // The button content receives sourceId, the lock state and the compact flag.
                androidx.compose.runtime.internal.ComposableLambda rememberUpdatedCallback = p1.v_2.d(-2033719593, new DownloadButtonContent(this.sourceId, isLocked, compareTo), composer);
                c1.d_2.a(this.onClick, modifier, enabled, shape, null, null, null, insetValues, rememberUpdatedCallback, composer, 805306368, 368);
                composer.p(false);
            } else {
                composer.X(2016830400);
                composer.p(false);
            }
            // The uninstall button appears only for installed sources; its content description is
            // formatted from name and it calls onUninstall.
            if (isInstalled) {
                composer.X(2016871382);
                BackupFormatter.ActionIconButton(a.b_2.z(), StringResources.formatString(R.string.sources_uninstall_cd, new Object[]{str}, composer), this.onUninstall, null, false, composer, 0, 24);
                composer.p(false);
            } else {
                composer.X(2017157760);
                composer.p(false);
            }
            // Closes the outer layout opened at the top.
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
