/*
 * Renders a profile's reading statistics from one AnilistMangaStats value, or delegates that
 * rendering. Kind 0 builds an outer padded column. Its first child is a header column with a bold
 * heading and a score summary; the metrics row and the settings details from SettingsScreens
 * follow. Kinds 1, 2 and all others delegate to the stats container, the details block and the
 * metrics row respectively, each passing updateChangedFlags(1). Node groups on the shared composer
 * are opened and closed in matching pairs.
 */
package app.onboarding;

import app.anilist.AnilistMangaStats;

import app.node.ComposeNode;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposerSetter;

import app.compose.nodes.KeyHashUpdater;

import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;

import app.data.query.AppColors;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;

import androidx.compose.ui.text.TextStyle;

import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingKt;
import app.layout.SpacedArrangement;

import app.library.StringResources;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.font.FontWeight;

import com.renvono.app.R;

import kotlin.Unit;
import collections.unsigned.ResourceStrings;
import kotlin.jvm.functions.Function2;

public final class ProfileStatsContent implements Function2 {
    /**
     * Set at construction: the one-argument constructor stores 0, and the three-argument
     * constructor stores the caller's value.
     */
    public final int kind;
    public final AnilistMangaStats stats;

    public ProfileStatsContent(AnilistMangaStats stats) {
        this.kind = 0;
        this.stats = stats;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        AnilistMangaStats stats = this.stats;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // The whole group is skipped when shouldExecute returns false. It receives bit
                    // 0 of the flags and whether the low two bits differ from 2; for example,
                    // flags 2 gives (0, false).
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The outer column uses this one value, 16, for both its padding and the
                        // spacing between children.
                        float padding = 16;
                        ModifierCompanion companion = ModifierCompanion.INSTANCE;
                        Modifier paddedModifier = PaddingKt.padding(companion, padding);
                        SpacedArrangement spacing = Arrangement.spacedBy(padding);
                        Horizontal start = Alignment.start;
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, start, composer, 6);
                        int hash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap compositionContext = composer.getCompositionContext();
                        // The key hash, the locals and the materialized modifier are captured
                        // before the node starts and then written into it by the setters.
                        Modifier composed = ComposablesKt.materialize(composer, paddedModifier);
                        ComposeNodeHolder.INSTANCE.getClass();
                        ComposeNode composeNode = ComposeNodeSetters.constructor;
                        composer.startReusableNode();
                        // A new node is created only while inserting; on recomposition the
                        // existing node is reused and updated in place.
                        if (composer.inserting) {
                            composer.createNode(composeNode);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                        ComposerKt.update(composer, columnPolicy, setMeasurePolicy);
                        ComposerSetter setLocalMap = ComposeNodeSetters.setLocalMap;
                        ComposerKt.update(composer, compositionContext, setLocalMap);
                        Integer num = hash;
                        ComposerSetter setKeyHash = ComposeNodeSetters.setKeyHash;
                        ComposerKt.update(composer, num, setKeyHash);
                        ComposerGroup applyKeyHash = ComposeNodeSetters.applyKeyHash;
                        ComposerKt.applyGroup(composer, applyKeyHash);
                        ComposerSetter setModifier = ComposeNodeSetters.setModifier;
                        ComposerKt.update(composer, composed, setModifier);
                        // The header column is start-aligned, spaces its children 4 apart and uses
                        // an unmodified modifier; it holds the heading and the summary line.
                        ColumnMeasurePolicy headerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(4), start, composer, 6);
                        int hash2 = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap compositionContext2 = composer.getCompositionContext();
                        Modifier composed2 = ComposablesKt.materialize(composer, companion);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeNode);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.update(composer, headerPolicy, setMeasurePolicy);
                        ComposerKt.update(composer, compositionContext2, setLocalMap);
                        KeyHashUpdater.update(hash2, composer, setKeyHash, composer, applyKeyHash);
                        ComposerKt.update(composer, composed2, setModifier);
                        String stringResource = StringResources.stringResource(R.string.profile_reading_stats, composer);
                        CompositionLocal appColorsKey = LocalAppColors.key;
                        TextStyle statsStyle = ((AppColors) composer.consume(appColorsKey)).statsStyle;
                        // The heading is drawn bold in statsStyle from the AppColors local.
                        TextKt.Text(stringResource, null, 0L, 0L, app.font.FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, statsStyle, composer, 1572864, 0,
                                131006);
                        // A null meanScore yields no summary string. The two branches open
                        // replaceable groups under different keys, so the composer can tell which
                        // path ran when the score appears or disappears.
                        Number number = stats.meanScore;
                        String str;
                        if (number == null) {
                            composer.startReplaceableGroup(-1209346310);
                            composer.endGroup(false);
                            str = null;
                        } else {
                            composer.startReplaceableGroup(-1209346309);
                            // Example: a meanScore of 7.5 is converted with doubleValue, formatted
                            // by formatScore, and placed in the single placeholder of
                            // profile_score_summary.
                            str = StringResources.stringResourceWithArgs(R.string.profile_score_summary,
                                    new Object[]{SettingsScreens.formatScore(number.doubleValue())}, composer);
                            composer.endGroup(false);
                        }
                        // With no score, the text falls back to profile_stats_empty through
                        // stringOr, which receives its own key. The else branch opens and closes
                        // an empty group under a different key, so both paths emit a group.
                        if (str == null) {
                            str = ResourceStrings.stringOr(composer, -1840123131,
                                    R.string.profile_stats_empty, composer, false);
                        } else {
                            composer.startReplaceableGroup(-1840126944);
                            composer.endGroup(false);
                        }
                        TextStyle captionStyle = ((AppColors) composer.consume(appColorsKey)).captionStyle;
                        // The summary uses the secondary content colour with captionStyle.
                        TextKt.Text(str, null, composer.consume(LocalContentColor.key).secondary, 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                                captionStyle, composer, 0, 24960, 110586);
                        // Closes the header column. The next two calls add children to the outer
                        // column, which the final endGroup closes.
                        composer.endGroup(true);
                        SettingsScreens.profileMetricsRow(stats, composer, 0);
                        SettingsScreens.profileSettingsDetails(stats, composer, 0);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The delegating kinds check the incoming flags only for null and pass
                    // updateChangedFlags(1) instead.
                    SettingsScreens.profileStatsContainer(stats, composer, ComposerKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    SettingsScreens.profileSettingsDetails(stats, composer, ComposerKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    SettingsScreens.profileMetricsRow(stats, composer, ComposerKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes the branch explicitly from the caller; the middle int is not stored.
     */
    public ProfileStatsContent(AnilistMangaStats stats, int unused, int kind) {
        this.kind = kind;
        this.stats = stats;
    }
}
