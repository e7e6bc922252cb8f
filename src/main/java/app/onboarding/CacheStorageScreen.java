/*
 * Draws a cache storage card in Jetpack Compose and lets each of four caches, or all of them, be
 * cleared. The constructor sets kind. The six-argument constructor gives 0, and invoke builds the
 * card itself: an outer column holding a header row, one SettingsScreens.storageSizeRow per cache,
 * and a row with a clear-all TextButton. The seven-argument constructor gives 1, and invoke hands
 * the same six fields to SettingsScreens.onboardingActions. Sizes are read from the
 * CacheClearResult each time the card is drawn.
 */
package app.onboarding;

import app.work4.ChapterUtils;
import app.flow3.UiComponentsKt;
import app.library.StringResources;
import app.model.CacheClearResult;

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

public final class CacheStorageScreen implements Function2 {
    // 0 draws the cache storage card, any other value re-enters the composable
    public final int kind;
    /**
     * Byte counts of the four caches. Its four fields are added up for the total and each one is
     * also shown in its own row.
     */
    public final CacheClearResult cacheSizes;
    /**
     * The first four callbacks go one each to the storage rows, in the order anilist images,
     * source network, reader pages, temporary. onClearAll goes only to the clear-all button.
     */
    public final Function0 onClearAnilistImages;
    public final Function0 onClearSourceNetwork;
    public final Function0 onClearReaderPages;
    public final Function0 onClearTemporary;
    public final Function0 onClearAll;

    /**
     * marker is never stored. It only tells this constructor apart from the six-argument one, and
     * kind is fixed at 1.
     */
    public CacheStorageScreen(CacheClearResult cacheSizes, Function0 onClearAnilistImages, Function0 onClearSourceNetwork, Function0 onClearReaderPages, Function0 onClearTemporary, Function0 onClearAll, int marker) {
        this.kind = 1;
        this.cacheSizes = cacheSizes;
        this.onClearAnilistImages = onClearAnilistImages;
        this.onClearSourceNetwork = onClearSourceNetwork;
        this.onClearReaderPages = onClearReaderPages;
        this.onClearTemporary = onClearTemporary;
        this.onClearAll = onClearAll;
    }

    /**
     * Fixes kind at 0, so invoke draws the card directly instead of forwarding.
     */
    public CacheStorageScreen(CacheClearResult cacheSizes, Function0 onClearAnilistImages, Function0 onClearSourceNetwork, Function0 onClearReaderPages, Function0 onClearTemporary, Function0 onClearAll) {
        this.kind = 0;
        this.cacheSizes = cacheSizes;
        this.onClearAnilistImages = onClearAnilistImages;
        this.onClearSourceNetwork = onClearSourceNetwork;
        this.onClearReaderPages = onClearReaderPages;
        this.onClearTemporary = onClearTemporary;
        this.onClearAll = onClearAll;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        switch (this.kind) {
            case 0:
                // The Integer second argument is a bit set. Bit 0 goes to P as its first argument,
                // and low two bits equal to 2 make its second argument false: 2 gives (0, false),
                // 3 gives (1, true). When P returns false nothing is drawn and only S is called.
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.Modifier.Companion;
                    // Outer column: e0.b_2.q gets 16 and e0.i_2.g gets 12. baseModifier is reused
                    // below for the header and button rows.
                    androidx.compose.ui.Modifier paddedModifier = e0.b_2.q(x1_2.c(baseModifier, 1.0F), 16);
                    androidx.compose.foundation.layout.Arrangement.Vertical columnSpacing = e0.i_2.g(12);
                    androidx.compose.ui.Alignment.Horizontal startAlignment = v1.b_2.m;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(columnSpacing, startAlignment, composer, 6);
                    // Every layout node is emitted by the same sequence: measure policy, a key
                    // from composer.T, the current locals, the materialised modifier, then a0,
                    // then k(nodeFactory) when S is true or j0 otherwise, then the setters. Later
                    // nodes pass keySetter and nodeUpdate together to w1.a_2.f.
                    int columnKey = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap columnLocals = composer.l();
                    androidx.compose.ui.Modifier columnModifier = v1.a_2.c(composer, paddedModifier);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    kotlin.jvm.functions.Function2 measurePolicySetter = t2.h_2.f;
                    f1.i_2.q(composer, columnPolicy, measurePolicySetter);
                    kotlin.jvm.functions.Function2 localsSetter = t2.h_2.e;
                    f1.i_2.q(composer, columnLocals, localsSetter);
                    Integer columnKeyValue = columnKey;
                    kotlin.jvm.functions.Function2 keySetter = t2.h_2.g;
                    f1.i_2.q(composer, columnKeyValue, keySetter);
                    kotlin.jvm.functions.Function1 nodeUpdate = t2.h_2.h;
                    f1.i_2.n(composer, nodeUpdate);
                    kotlin.jvm.functions.Function2 modifierSetter = t2.h_2.d;
                    f1.i_2.q(composer, columnModifier, modifierSetter);
                    androidx.compose.ui.Modifier headerModifier = x1_2.c(baseModifier, 1.0F);
                    // Header row with spacing 14, v1.b_2.k and flag 54. It holds the text column
                    // and then the total.
                    MeasurePolicy headerPolicy = r1_2.a(e0.i_2.g(14), v1.b_2.k, composer, 54);
                    int headerKey = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap headerLocals = composer.l();
                    androidx.compose.ui.Modifier headerMaterialized = v1.a_2.c(composer, headerModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, headerPolicy, measurePolicySetter);
                    f1.i_2.q(composer, headerLocals, localsSetter);
                    w1.a_2.f(headerKey, composer, keySetter, composer, nodeUpdate);
                    f1.i_2.q(composer, headerMaterialized, modifierSetter);
                    // With the constant weight 1.0 this test is false, so the error call never
                    // runs, and coerceAtMost leaves the weight at 1.0.
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // A weight of 1.0 with fill true is Compose's weight modifier, so the text
                    // column takes the header width that the total leaves over.
                    LayoutWeightElement weightModifier = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    androidx.compose.ui.layout.MeasurePolicy textPolicy = e0.v_2.a(e0.i_2.g(4), startAlignment, composer, 6);
                    int textKey = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap textLocals = composer.l();
                    androidx.compose.ui.Modifier textModifier = v1.a_2.c(composer, weightModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, textPolicy, measurePolicySetter);
                    f1.i_2.q(composer, textLocals, localsSetter);
                    w1.a_2.f(textKey, composer, keySetter, composer, nodeUpdate);
                    f1.i_2.q(composer, textModifier, modifierSetter);
                    // Strings come from StringResources through the composer. The title uses
                    // titleSmall in SemiBold; the description uses bodySmall with a colour from
                    // c1.n0_2.s.
                    String title = StringResources.getString(com.renvono.app.R.string.cache_storage_title, composer);
                    ProvidableCompositionLocal localTypography = h6_2.a;
                    androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleSmall();
                    androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
                    a6_2.b(title, null, 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0, 131006);
                    String description = StringResources.getString(com.renvono.app.R.string.cache_storage_desc, composer);
                    androidx.compose.ui.text.TextStyle descriptionStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getBodySmall();
                    a6_2.b(description, null, c1.n0_2.s(composer.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            descriptionStyle, composer, 0, 0, 131066);
                    // Pairs with the a0 of the text column, so the total below is placed in the
                    // header row beside that column rather than inside it.
                    composer.p(true);
                    // The total is the plain sum of the four counts: 1,000 + 2,000 + 0 + 500 bytes
                    // gives 3,500, which is passed to formatFileSize. It is shown in titleMedium
                    // with the same fontWeight as the title.
                    CacheClearResult sizes = this.cacheSizes;
                    long anilistImages = sizes.anilistImagesBytes;
                    long temporary = sizes.temporaryBytes;
                    long readerPages = sizes.readerPagesBytes;
                    long sourceNetwork = sizes.sourceNetworkBytes;
                    a6_2.b(SettingsScreens.formatFileSize(anilistImages + sourceNetwork + readerPages + temporary), null, 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null,
                            ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleMedium(), composer, 1572864, 0, 131006);
                    // Pairs with the header row's a0, so the storage rows that follow are children
                    // of the outer column.
                    composer.p(true);
                    // Each row gets its label, its own byte count from the same sizes object, and
                    // its own clear callback.
                    SettingsScreens.storageSizeRow(StringResources.getString(com.renvono.app.R.string.cache_storage_anilist_images, composer), sizes.anilistImagesBytes, this.onClearAnilistImages, composer, 0);
                    SettingsScreens.storageSizeRow(StringResources.getString(com.renvono.app.R.string.cache_storage_source_network, composer), sizes.sourceNetworkBytes, this.onClearSourceNetwork, composer, 0);
                    SettingsScreens.storageSizeRow(StringResources.getString(com.renvono.app.R.string.cache_storage_reader_pages, composer), sizes.readerPagesBytes, this.onClearReaderPages, composer, 0);
                    SettingsScreens.storageSizeRow(StringResources.getString(com.renvono.app.R.string.cache_storage_temporary, composer), sizes.temporaryBytes, this.onClearTemporary, composer, 0);
                    androidx.compose.ui.Modifier buttonRowModifier = x1_2.c(baseModifier, 1.0F);
                    // The button row takes e0.i_2.b and v1.b_2.j with flag 6, where the header row
                    // used spacing 14 and flag 54.
                    MeasurePolicy buttonRowPolicy = r1_2.a(e0.i_2.b, v1.b_2.j, composer, 6);
                    int buttonRowKey = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap buttonRowLocals = composer.l();
                    androidx.compose.ui.Modifier buttonRowMaterialized = v1.a_2.c(composer, buttonRowModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, buttonRowPolicy, measurePolicySetter);
                    f1.i_2.q(composer, buttonRowLocals, localsSetter);
                    w1.a_2.f(buttonRowKey, composer, keySetter, composer, nodeUpdate);
                    f1.i_2.q(composer, buttonRowMaterialized, modifierSetter);
                    String clearAllLabel = StringResources.getString(com.renvono.app.R.string.cache_clear_all, composer);
                    androidx.compose.ui.graphics.vector.ImageVector deleteIcon = ChapterUtils.getDeleteIcon();
                    // The sum is computed again here. It is true only when the summed bytes exceed
                    // zero, so with every count at 0 the TextButton receives false in this slot.
                    boolean hasCachedData = sizes.anilistImagesBytes + sourceNetwork + readerPages + temporary > 0L;
                    UiComponentsKt.TextButton(clearAllLabel, this.onClearAll, null, deleteIcon, null, hasCachedData, false, null, null, composer, 1572864, 1940);
                    // This p(true) and the next one match the two remaining a0 calls in reverse
                    // order: first the button row, then the outer column.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Kind 1 unboxes and drops the Integer, then forwards all six fields with
                // f1.i_2.t(1) to SettingsScreens.onboardingActions.
                SettingsScreens.onboardingActions(this.cacheSizes, this.onClearAnilistImages, this.onClearSourceNetwork, this.onClearReaderPages, this.onClearTemporary, this.onClearAll, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
