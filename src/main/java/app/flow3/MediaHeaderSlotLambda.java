/*
 * Renders one of five composable fragments for a single AnilistMedia, chosen by kind at
 * construction. The fragments are the preferred title, a format and status row with an optional
 * chapter count, a "/ chapters" suffix, and two cover-image variants. Every branch reads the same
 * captured media and returns Unit. When the composer reports that nothing changed and skipping is
 * allowed, the branch calls skipToGroupEnd and emits nothing.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.compose.MediaDetailUi;
import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;
import app.download.model.DataConverter;
import androidx.compose.ui.text.TextStyle;
import app.layout.Arrangement;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.measure.ContentScales;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import kotlin.jvm.functions.Function0;
import app.node.NodeSetters;
import androidx.compose.runtime.CompositionLocalMap;
import app.font.FontWeights;
import app.ui.content.FilterItems;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaHeaderSlotLambda implements Function2 {
    public final int kind;

    public final AnilistMedia state;

    public MediaHeaderSlotLambda(AnilistMedia anilistMedia, int i) {
        this.kind = i;
        this.state = anilistMedia;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // Kind 0 is the title, 1 the info row, 2 the chapter suffix, 3 a cover with the theme's
        // corner radius, and any other value a cover with a fixed radius of 10.
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        AnilistMedia anilistMedia = this.state;
        switch (i2) {
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low bits of the change flags decide whether this body must run; otherwise
                // the group is skipped and the previous output is kept.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    String str = anilistMedia.title.userPreferred;
                    // The title style copies the theme's header style, substituting a 16 sp value
                    // and leaving the other arguments at their defaults.
                    TextStyle textStyle = TextKt.copyStyle(composer2.consume(LocalAppColors.local).headerStyle, 0L, 0L, null, null, 0L, null, DataConverter.toSp(16), null, null, 16646143);
                    TextKt.Text(str, null, 0L, 0L, FontWeights.heading, 0L, null, 0L, 2, false, 2, 0, null, textStyle, composer2, 1572864, 24960, 110526);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The row spaces its children by 1 and centres them vertically.
                    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(1), Alignment.centerVertically, composer3, 6);
                    int hashCode = Long.hashCode(composer3.compoundKeyHash);
                    CompositionLocalMap context = composer3.currentCompositionLocalMap();
                    Modifier composed = ComposablesKt.materialize(composer3, ModifierCompanion.INSTANCE);
                    Function0 factory = NodeSetters.constructor;
                    // On the first composition the composer is inserting and creates a new node;
                    // on later passes it reuses the existing node. The setters below must follow
                    // this choice so they apply to the current node.
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(factory);
                    } else {
                        composer3.useNode();
                    }
                    ComposerKt.set(composer3, measurePolicy, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer3, context, NodeSetters.setLocalMap);
                    ComposerKt.set(composer3, hashCode, NodeSetters.setCompositeKeyHash);
                    ComposerKt.initNode(composer3, NodeSetters.initializer);
                    ComposerKt.set(composer3, composed, NodeSetters.setModifier);
                    StringBuilder sb = new StringBuilder();
                    sb.append(FilterItems.formatText(anilistMedia, composer3));
                    sb.append(" / ");
                    sb.append(StringResources.text(FilterItems.statusText(anilistMedia.status), composer3));
                    // For example, format text "Manga" and status "Finished" give "MANGA /
                    // FINISHED". Locale.ROOT keeps the uppercasing independent of the device
                    // locale.
                    String upperCase = sb.toString().toUpperCase(Locale.ROOT);
                    TextStyle textStyle2 = composer3.consume(ResourceKeys.localResources).typography.label;
                    TextKt.Text(upperCase, null, composer3.consume(ResourceKeys.localResources).colors.secondaryText, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle2, composer3, 0, 24960, 110586);
                    Number number = anilistMedia.chapters;
                    // Each path opens and closes a replace group with its own key, so the runtime
                    // can tell a row with a chapter count from one without.
                    if (number == null) {
                        composer3.startReplaceGroup(-699462560);
                        composer3.end(false);
                    } else {
                        composer3.startReplaceGroup(-699462559);
                        int intValue3 = number.intValue();
                        // The count is passed twice: once to pick the plural form and once as the
                        // format argument.
                        String b = StringResources.plural(com.renvono.app.R.plurals.chapter_count, intValue3, new Object[]{Integer.valueOf(intValue3)}, composer3);
                        TextStyle textStyle3 = composer3.consume(LocalAppColors.local).countStyle;
                        TextKt.Text(b, null, composer3.consume(LocalContentColor.local).mutedColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle3, composer3, 0, 24960, 110586);
                        composer3.end(false);
                    }
                    // end(true) closes the row node opened by startReusableNode, after all of its
                    // children are emitted.
                    composer3.end(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 2:
                composer = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    Object chapters = anilistMedia.chapters;
                    if (chapters == null) {
                        // A missing count shows as "?": 12 chapters give "/ 12", and null gives "/
                        // ?".
                        chapters = "?";
                    }
                    TextKt.Text("/ " + chapters, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                composer = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // The cover fills its parent, is cropped and centred, and takes its corner
                    // radius from the theme dimensions.
                    MediaDetailUi.CoverImage(anilistMedia.coverImage, anilistMedia.title.userPreferred, SizeKt.fillMaxSize, ContentScales.crop, Alignment.center, composer.consume(ResourceKeys.localResources).dimens.coverRadius, composer, 28032, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                composer = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // This variant matches kind 3 except for the fixed corner radius of 10.
                    MediaDetailUi.CoverImage(anilistMedia.coverImage, anilistMedia.title.userPreferred, SizeKt.fillMaxSize, ContentScales.crop, Alignment.center, 10, composer, 224640, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
