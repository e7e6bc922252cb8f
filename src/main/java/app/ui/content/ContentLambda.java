/*
 * Wraps two objects, a boolean and a type code into one two-argument Kotlin function whose invoke
 * switches on the type and forwards the stored values to a function in MediaDetailUi,
 * SourceScreenKt or SettingsScreens, returning Unit. Each dedicated constructor fixes the type and
 * the classes primary and secondary must hold; the generic constructor takes the type as given, so
 * its caller must match the objects to that case or the casts in invoke throw ClassCastException.
 * Cases 0, 2 and 7 read an Integer from the second argument and do their work only when P returns
 * true, otherwise calling S.
 */
package app.ui.content;

import app.anilist.SourceChapter;
import app.anilist.SourceDescriptor;

import app.compose.MangaInfoItem;
import app.compose.MediaDetailUi;
import app.compose.SourceScreenKt;
import app.compose.StringCallbackLambda;

import app.library.ChapterStore;
import app.library.ThemeChoice;

import app.model.MainUiState;

import app.onboarding.SettingsScreens;

import com.renvono.app.R;

import app.core.l0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int type;
    public final Object primary;
    public final Object secondary;
    /**
     * Its effect depends on the case: case 0 appends secondary after a colon, case 2 takes at most
     * 7 strings instead of 12, case 7 picks tint alpha 1.0 over 0.34, and the other cases pass it
     * on unchanged.
     */
    public final boolean enabled;

    /**
     * Always builds type 4, whose invoke passes the callback and Modifier to
     * MediaDetailUi.ActionButton.
     */
    public ContentLambda(int i, Function0 function0, androidx.compose.ui.Modifier modifier, boolean z) {
        this.type = 4;
        this.enabled = z;
        this.primary = function0;
        this.secondary = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                l0_2 composer = (l0_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // (intValue & 3) != 2 is false only when the two low bits are exactly binary 10,
                // so 2 or 6 give false while 0, 1 and 3 give true.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // With enabled true, primary "Size" and secondary "12 MB" yield "Size: 12 MB";
                    // with it false only "Size" is passed and secondary is ignored.
                    c1.a6_2.b(this.enabled ? ((String) this.primary) + ": " + ((String) this.secondary) : (String) this.primary, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, ((androidx.compose.material3.Typography) composer.j(c1.h6_2.a)).getLabelSmall(), composer, 0, 24960, 110590);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 1:
                MediaDetailUi.StatusBadge((String) this.primary, this.enabled, (androidx.compose.ui.Modifier) this.secondary, (l0_2) obj, f1.i_2.t(49));
                return Unit.INSTANCE;
            case 2:
                l0_2 composer2 = (l0_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // take does not fail on short lists: a 10-string list yields 7 strings when
                    // enabled and all 10 otherwise, and a 3-string list yields all 3 either way.
                    Iterator it = CollectionsKt.take((List) this.primary, this.enabled ? 7 : 12).iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        // A new StringCallbackLambda is built and passed to g0 when secondary or
                        // the current string changes or M returns f1.n_2.a; otherwise the object
                        // from M is reused.
                        boolean changed = composer2.f((Function1) this.secondary) | composer2.f(str);
                        Object remembered = composer2.M();
                        if (changed || remembered == f1.n_2.a) {
                            remembered = new StringCallbackLambda(str, 1, (Function1) this.secondary);
                            composer2.g0(remembered);
                        }
                        MediaDetailUi.ExpandableText(str, this.enabled, (Function0) remembered, composer2, 0);
                    }
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            case 3:
                MediaDetailUi.InfoItem((MangaInfoItem) this.primary, this.enabled, (androidx.compose.ui.Modifier) this.secondary, (l0_2) obj, f1.i_2.t(1));
                return Unit.INSTANCE;
            case 4:
                // ActionButton takes the t(1) value and the l0_2 first and enabled last, unlike
                // the other calls here, which start with the stored objects.
                MediaDetailUi.ActionButton(f1.i_2.t(1), (l0_2) obj, (Function0) this.primary, (androidx.compose.ui.Modifier) this.secondary, this.enabled);
                return Unit.INSTANCE;
            case 5:
                MediaDetailUi.ExpandableText((String) this.primary, this.enabled, (Function0) this.secondary, (l0_2) obj, f1.i_2.t(1));
                return Unit.INSTANCE;
            case 6:
                SourceScreenKt.sourceCard((SourceDescriptor) this.primary, this.enabled, (Function0) this.secondary, (l0_2) obj, f1.i_2.t(1));
                return Unit.INSTANCE;
            case 7:
                MainUiState mainUiState = (MainUiState) this.primary;
                SourceChapter sourceChapter = (SourceChapter) this.secondary;
                l0_2 composer3 = (l0_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.P(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // Lazily builds and caches the Filled.SkipPrevious icon
                    androidx.compose.ui.graphics.vector.ImageVector icon = ChapterStore.skipPreviousIcon;
                    // skipPreviousIcon is static, so once set it is shared by every ContentLambda
                    // instance and the path below is not built again.
                    if (icon == null) {
                        h2.e_2 builder = new h2.e_2("Filled.SkipPrevious", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List emptyPath = h2.i0_2.a;
                        c2.s0_2 fill = new c2.s0_2(c2.u_2.b);
                        a0.a_2 path = new a0.a_2(23, (byte) 0);
                        path.w(6.0F, 6.0F);
                        path.s(2.0F);
                        path.I(12.0F);
                        path.u(6.0F, 18.0F);
                        path.l();
                        path.w(9.5F, 12.0F);
                        path.v(8.5F, 6.0F);
                        path.u(18.0F, 6.0F);
                        path.l();
                        h2.e_2.a(builder, (ArrayList) path.b, fill);
                        icon = builder.b();
                        ChapterStore.skipPreviousIcon = icon;
                    }
                    // key and label are chosen together and both go to collections.unsigned.a_2.n:
                    // currentPageIndex 0 with a chapter gives reader_previous_chapter, while index
                    // 3, or index 0 with a null chapter, gives reader_previous_page.
                    int key;
                    int label;
                    // On the first page with a previous chapter available, the action moves to that chapter
                    if (mainUiState.currentPageIndex <= 0 && sourceChapter != null) {
                        key = 1594670126;
                        label = R.string.reader_previous_chapter;
                    } else {
                        key = 1594802961;
                        label = R.string.reader_previous_page;
                    }
                    // The tint alpha comes from enabled, 1.0 or 0.34, and is combined with
                    // c2.u_2.c in c2.u_2.b.
                    c1.f1_2.b(icon, collections.unsigned.a_2.n(composer3, key, label, composer3, false), null, c2.u_2.b(this.enabled ? 1.0F : 0.34F, c2.u_2.c), composer3, 0, 4);
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            default:
                // Every type outside 0 to 7, for example 8 or -1, lands here and casts primary to
                // ThemeChoice and secondary to Function0.
                SettingsScreens.themeCard((ThemeChoice) this.primary, this.enabled, (Function0) this.secondary, (l0_2) obj, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Cases 1, 3, 5, 6 and the default have no dedicated constructor in this class, so only this
     * one reaches them; type is stored as passed.
     */
    public ContentLambda(Object obj, boolean z, Object obj2, int i, int type) {
        this.type = type;
        this.primary = obj;
        this.enabled = z;
        this.secondary = obj2;
    }

    public ContentLambda(String str, String str2, boolean z) {
        this.type = 0;
        this.primary = str;
        this.secondary = str2;
        this.enabled = z;
    }

    public ContentLambda(List list, Function1 function1, boolean z) {
        this.type = 2;
        this.primary = list;
        this.secondary = function1;
        this.enabled = z;
    }

    /**
     * Type 7: sourceChapter may be null, which always selects the previous-page label.
     */
    public ContentLambda(MainUiState mainUiState, SourceChapter sourceChapter, boolean z) {
        this.type = 7;
        this.primary = mainUiState;
        this.secondary = sourceChapter;
        this.enabled = z;
    }
}
