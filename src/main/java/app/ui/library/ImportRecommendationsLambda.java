/*
 * Renders three parts of an import-recommendation row for one PreviewItem, with the part picked by
 * the kind fixed at construction. Each call takes a Composer and an int of flags and returns Unit.
 * Kind 0 draws the preferred title. Kind 1 builds a layout node that holds a "format / year" line
 * and, only for entries marked existing, an extra label. Every other kind draws the cover image at
 * a fixed size. All branches skip their group when the composer says there is nothing to compose.
 */
package app.ui.library;

import app.anilist.AnilistMedia;
import app.compose.MediaDetailUi;
import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;
import androidx.compose.ui.text.TextStyle;
import app.library.ResourceKeys;
import app.library.StringResources;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.content.FilterItems;

import app.layout.Arrangement;
import app.layout.ArrangementSpec;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;
import app.layout.SizeKt;

import app.font.ColorSpec;

import app.preview.PreviewItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;

import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

public final class ImportRecommendationsLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 and 1 each have their own case, and any other value, negative
     * ones included, falls through to the cover-image branch.
     */
    public final int kind;
    /**
     * Supplies both the media shown by every branch and the existing flag that only kind 1 reads.
     */
    public final PreviewItem state;

    public ImportRecommendationsLambda(PreviewItem state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override 
    public final Object invoke(Object first, Object second) {
        int i = this.kind;
        Modifier obj = Modifier.Companion;
        PreviewItem entry = this.state;
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    int flags = ((Number) second).intValue();
                    // Composition runs only when shouldCompose agrees, given bit 0 of the flags
                    // and whether the low two bits differ from 2; otherwise skipToGroupEnd is
                    // called and nothing is drawn.
                    if (composer.shouldCompose(flags & 1, (flags & 0x3) != 2)) {
                        TextKt.text(entry.media.title.userPreferred, null, 0L, 0L, ColorSpec.emphasis, 0L, null, 0L, 2, false, 2, 0, null, null, composer, 0x180000, 0x6180, 0x3afbe);
                        break;
                    }
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) first;
                    int flags = ((Number) second).intValue();
                    if (composer.shouldCompose(flags & 1, (flags & 0x3) != 2)) {
                        ArrangementSpec spacing = Arrangement.spaced(2);
                        AnilistMedia media = entry.media;
                        // Built from a spacing of 2 and start alignment, this policy is set on the
                        // node below before any child text is emitted.
                        BoxMeasurePolicy alignment = BoxKt.measurePolicy(spacing, Alignment.start, composer, 0x6);
                        int hash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap context = composer.currentContext();
                        Modifier composed = ComposablesKt.materialize(composer, obj);
                        ComposeNodeHolder.instance.getClass();
                        Function0 factory = ComposeNodeSetters.constructor;
                        // This startNode is closed by endGroup(true) near the end of the branch,
                        // so every child emitted between them belongs to this node; when
                        // inserting, a new node comes from the factory, otherwise the current one
                        // is reused.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The setters run in this order: measure policy, locals, key hash,
                        // finishUpdate, and the modifier last.
                        ComposerKt.update(composer, alignment, ComposeNodeSetters.setMeasurePolicy);
                        ComposerKt.update(composer, context, ComposeNodeSetters.setContext);
                        ComposerKt.update(composer, hash, ComposeNodeSetters.setCompositeKeyHash);
                        ComposerKt.applyUpdate(composer, ComposeNodeSetters.finishUpdate);
                        ComposerKt.update(composer, composed, ComposeNodeSetters.setModifier);
                        String title2 = FilterItems.formatName(media, composer);
                        Integer year = media.startDateYear;
                        // listOfNotNull drops a null year, so a name "A" with year 2021 gives "A /
                        // 2021", while the same name with no year gives just "A"; the limit of -1
                        // means no truncation.
                        String subtitle = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{title2, year != null ? String.valueOf(year.intValue()) : null}), " / ", "", "", -1, "...", null);
                        TextStyle visual = composer.consume(LocalAppColors.key).smallStyle;
                        TextKt.text(subtitle, null, composer.consume(LocalContentColor.key).secondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, visual, composer, 0, 0x6180, 0x1affa);
                        if (entry.existing) {
                            // Both branches open a replace group under different keys, and the
                            // else branch opens an empty one, so the group count stays the same
                            // whether or not the label is shown.
                            composer.startReplaceGroup(57927864);
                            // The existing label uses the small text style and the palette's
                            // highlight colour, unlike the subtitle, which uses the secondary
                            // content colour.
                            String existingLabel = StringResources.getString(com.renvono.app.R.string.recommendations_import_existing, composer);
                            visual = composer.consume(LocalAppColors.key).smallStyle;
                            TextKt.text(existingLabel, null, composer.consume(ResourceKeys.holder).palette.highlight, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, visual, composer, 0, 0, 0x1fffa);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(58323300);
                            composer.endGroup(false);
                        }
                        composer.endGroup(true);
                        break;
                    }
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                {
                    Composer composer = (Composer) first;
                    int flags = ((Number) second).intValue();
                    if (composer.shouldCompose(flags & 1, (flags & 0x3) != 2)) {
                        AnilistMedia media = entry.media;
                        // The cover gets the preferred title and a fixed size of 0x2E by 0x42 on a
                        // bare Modifier.
                        MediaDetailUi.CoverImage(media.coverImage, media.title.userPreferred, SizeKt.size(obj, 0x2E, 0x42), null, null, 0.0F, composer, 0x180, 0x38);
                        break;
                    }
                    composer.skipToGroupEnd();
                    break;
                }
        }
        // Every case ends with break, so all kinds return Unit.
        return Unit.INSTANCE;
    }
}
