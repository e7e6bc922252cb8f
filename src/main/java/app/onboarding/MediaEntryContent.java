/*
 * Draws one download entry as a row. The row holds a weighted text column with title, subtitle and
 * a summary from SettingsScreens.downloadSummary, then the formatted size, then a c1.d_2.g element
 * that takes onDelete and a DeleteDownloadDialog as its content. The four-argument constructor
 * sets kind 0, which draws this row. The five-argument one sets kind 1, which hands the same
 * values to SettingsScreens.sourceRow. The title and subtitle feed both the visible text and the
 * delete content's description.
 */
package app.onboarding;

import app.library.ResourceKeys;
import app.library.ResourceHolder;
import app.model.DownloadItem;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class MediaEntryContent implements Function2 {
    // 0 draws the download row, any other value re-enters the composable
    public final int kind;
    public final String title;
    public final String subtitle;
    public final DownloadItem download;
    public final Function0 onDelete;

    public MediaEntryContent(DownloadItem download, Function0 onDelete, String title, String subtitle) {
        this.kind = 0;
        this.download = download;
        this.onDelete = onDelete;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * marker is never stored; it only selects this overload and kind 1.
     */
    public MediaEntryContent(String title, String subtitle, DownloadItem download, Function0 onDelete, int marker) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.download = download;
        this.onDelete = onDelete;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        switch (this.kind) {
            case 0:
                int changed = (Integer) obj2;
                // With the packed Integer, (changed & 3) == 2 makes P's second argument false.
                // When P returns false the row is skipped and only S is called.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Outer row: e0.b_2.q gets 14 and e0.i_2.g gets 12, with v1.b_2.k and flag 54.
                    androidx.compose.ui.Modifier paddedModifier = e0.b_2.q(x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0F), 14);
                    MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(12), v1.b_2.k, composer, 54);
                    int rowKey = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap rowLocals = composer.l();
                    androidx.compose.ui.Modifier rowModifier = v1.a_2.c(composer, paddedModifier);
                    t2.i_2.b.getClass();
                    // nodeFactory and the setters are read once here and reused for the nested
                    // column, which passes keySetter and nodeUpdate together to w1.a_2.f.
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    kotlin.jvm.functions.Function2 measurePolicySetter = t2.h_2.f;
                    f1.i_2.q(composer, rowPolicy, measurePolicySetter);
                    kotlin.jvm.functions.Function2 localsSetter = t2.h_2.e;
                    f1.i_2.q(composer, rowLocals, localsSetter);
                    Integer rowKeyValue = rowKey;
                    kotlin.jvm.functions.Function2 keySetter = t2.h_2.g;
                    f1.i_2.q(composer, rowKeyValue, keySetter);
                    kotlin.jvm.functions.Function1 nodeUpdate = t2.h_2.h;
                    f1.i_2.n(composer, nodeUpdate);
                    kotlin.jvm.functions.Function2 modifierSetter = t2.h_2.d;
                    f1.i_2.q(composer, rowModifier, modifierSetter);
                    // The constant 1.0 passes this check, so the error path never runs. The weight
                    // gives the text column the row width that the size text and delete element
                    // leave over.
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement weightModifier = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(4), v1.b_2.m, composer, 6);
                    int columnKey = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap columnLocals = composer.l();
                    androidx.compose.ui.Modifier columnModifier = v1.a_2.c(composer, weightModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, columnPolicy, measurePolicySetter);
                    f1.i_2.q(composer, columnLocals, localsSetter);
                    w1.a_2.f(columnKey, composer, keySetter, composer, nodeUpdate);
                    f1.i_2.q(composer, columnModifier, modifierSetter);
                    ProvidableCompositionLocal localTypography = h6_2.a;
                    androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleSmall();
                    androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
                    String titleText = this.title;
                    // Title and subtitle pass 2 and 1 in the same argument slots, while the
                    // summary passes 2 and 2. The subtitle colour is the secondary colour of the
                    // ResourceHolder read from ResourceKeys.localResources.
                    a6_2.b(titleText, null, 0L, 0L, titleWeight, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 1572864, 24960, 110526);
                    androidx.compose.ui.text.TextStyle subtitleStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getLabelMedium();
                    long subtitleColor = ((ResourceHolder) composer.j(ResourceKeys.localResources)).colors.secondary;
                    String subtitleText = this.subtitle;
                    a6_2.b(subtitleText, null, subtitleColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 24960, 110586);
                    DownloadItem downloadItem = this.download;
                    // The summary is built by SettingsScreens.downloadSummary from the whole
                    // DownloadItem and the composer. It is drawn in bodySmall with the colour from
                    // c1.n0_2.s.
                    String summary = SettingsScreens.downloadSummary(downloadItem, composer);
                    androidx.compose.ui.text.TextStyle summaryStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getBodySmall();
                    ProvidableCompositionLocal localColorScheme = c1.o0_2.a;
                    a6_2.b(summary, null, c1.n0_2.s(composer.j(localColorScheme)), 0L, null, 0L, null, 0L, 2, false, 2, 0, null, summaryStyle, composer,
                            0, 24960, 110586);
                    // Pairs with the column's a0, so the size text below is a sibling of the
                    // column inside the row.
                    composer.p(true);
                    // The size comes from downloadItem.sizeBytes through the same
                    // SettingsScreens.formatFileSize the cache card uses for its total.
                    String formattedSize = SettingsScreens.formatFileSize(downloadItem.sizeBytes);
                    androidx.compose.ui.text.TextStyle sizeStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getLabelLarge();
                    a6_2.b(formattedSize, null, c1.n0_2.s(composer.j(localColorScheme)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, sizeStyle, composer,
                            0, 0, 131066);
                    // A new kind-0 DeleteDownloadDialog holding this entry's strings is wrapped by
                    // p1.v_2.d under a fixed key. It is then passed to c1.d_2.g as content
                    // alongside onDelete.
                    androidx.compose.runtime.internal.ComposableLambda deleteIconContent = p1.v_2.d(144184299, new DeleteDownloadDialog(titleText, subtitleText), composer);
                    c1.d_2.g(this.onDelete, null, false, null, null, deleteIconContent, composer, 1572864, 62);
                    // Closes the outer row, the last a0 still open in kind 0.
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Kind 1 drops the unboxed Integer and forwards all four fields with f1.i_2.t(1).
                SettingsScreens.sourceRow(this.title, this.subtitle, this.download, this.onDelete, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
