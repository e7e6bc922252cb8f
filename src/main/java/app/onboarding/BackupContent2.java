/*
 * Composes the backup card: an outer padded column holding a header row, a restore description and
 * a row of action buttons. The header row pairs a weighted text column (title, status line and an
 * optional last-sync line) with a count chip, and several strings switch on whether the library
 * mode is LOCAL. invoke builds each layout node by hand: it starts a reusable node, creates or
 * reuses it, then sets the measure policy, composition locals, key hash and materialized modifier.
 * It closes each node with end(true) in the reverse of the order they were opened. The constructor
 * supplies the counts, state and launchers, and they are only read here.
 */
package app.onboarding;

import app.compose.CallbackAction;
import app.compose.StarScoreContent;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;
import app.data.query.AppColors;
import app.data.query.ContentColors;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.ScaffoldKt;
import app.data.query.TextKt;
import app.flow3.UiComponentsKt;
import androidx.compose.ui.text.TextStyle;
import app.layout.Arrangement;
import app.layout.ArrangementSpec;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;
import app.layout.ColumnKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.layout.WeightModifier;
import app.library.LibraryMode;
import app.library.MainViewModel;
import app.library.StringResources;
import app.model.MainUiState;
import kotlin.jvm.functions.Function0;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposerSetter;
import app.checks.PreconditionUtils;
import app.reader2.DefaultValueFactory;
import app.reader2.DispatchLambda;
import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import app.font.ColorSpec;
import app.ui.Alignment;
import androidx.compose.ui.Alignment.Horizontal;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import app.util.HashCombiner;
import androidx.activity.result.ActivityResultLauncher;
import com.renvono.app.R;
import kotlin.Unit;
import collections.unsigned.ResourceStrings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;

/**
 * Composable body taking a Composer and changed flags; its inputs are final fields, so new values
 * need a new instance.
 */
public final class BackupContent2 implements Function2 {
    public final MainUiState state;
    /**
     * Ready count; zero selects the no-cached status and disables the save button, and the chip
     * content is also built from it.
     */
    public final int readyCount;
    public final int totalCount;
    /**
     * Only read when readyCount is nonzero: zero selects the ready message, any other value the
     * missing message alongside totalCount.
     */
    public final int missingCount;
    /**
     * Captured by the sync-first button's action; a different instance makes the remembered action
     * be rebuilt.
     */
    public final MainViewModel syncController;
    /**
     * Paired with the current state when the save action is built.
     */
    public final ActivityResultLauncher onSave;
    public final ActivityResultLauncher onRestore;

    public BackupContent2(MainUiState state, int readyCount, int totalCount, int missingCount, MainViewModel syncController, ActivityResultLauncher onSave, ActivityResultLauncher onRestore) {
        this.state = state;
        this.readyCount = readyCount;
        this.totalCount = totalCount;
        this.missingCount = missingCount;
        this.syncController = syncController;
        this.onSave = onSave;
        this.onRestore = onRestore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // The low bits of flags go to shouldExecute; when it declines, skipToGroupEnd keeps what
        // this group emitted on the previous pass.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // Outer column
            ModifierCompanion companion = ModifierCompanion.empty;
            // Outer column fills the width with padding 16, and its children are spaced 12 apart
            // and aligned to the start.
            Modifier columnModifier = BoxKt.padding(SizeKt.fillMaxWidth(companion, 1.0f), 16);
            ArrangementSpec columnSpacing = Arrangement.spacedBy(12);
            Horizontal start = Alignment.start;
            BoxMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, start, composer, 6);
            // The compound key hash and the locals are read before the node starts, so they
            // describe this position; they are stored on the node after the measure policy.
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ComposablesKt.materializeModifier(composer, columnModifier);
            ComposeNodeHolder.companion.getClass();
            Function0 constructor = ComposeNodeSetters.constructor;
            composer.startReusableNode();
            // Inserting means nothing exists yet at this position, so a node is built with
            // constructor; otherwise the existing node is reused and the setters below update it
            // in place.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            ComposerSetter setLocalMap = ComposeNodeSetters.setLocalMap;
            ComposerKt.set(composer, columnLocals, setLocalMap);
            Integer columnKey = columnKeyHash;
            ComposerSetter setKeyHash = ComposeNodeSetters.setKeyHash;
            ComposerKt.set(composer, columnKey, setKeyHash);
            ComposerGroup applyKeyHash = ComposeNodeSetters.applyKeyHash;
            ComposerKt.apply(composer, applyKeyHash);
            ComposerSetter setModifier = ComposeNodeSetters.setModifier;
            ComposerKt.set(composer, columnMaterialized, setModifier);

            // Header row: texts on the left, count chip on the right
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0f);
            // Header row: children spaced 14 apart and centred vertically.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(14), Alignment.centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposablesKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, rowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, rowLocals, setLocalMap);
            // Same setter sequence as the outer column, with setting and applying the key hash
            // done in one helper call.
            HashCombiner.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            ComposerKt.set(composer, rowMaterialized, setModifier);
            if (!(1.0f > 0.0)) {
                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1.0, capped at Float.MAX_VALUE, with the fill flag true; it is the text
            // column's only modifier, so the column has no fillMaxWidth of its own.
            WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
            BoxMeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(4), start, composer, 6);
            int textKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap textLocals = composer.currentCompositionLocalMap();
            Modifier textMaterialized = ComposablesKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, textPolicy, setMeasurePolicy);
            ComposerKt.set(composer, textLocals, setLocalMap);
            HashCombiner.updateKeyHash(textKeyHash, composer, setKeyHash, composer, applyKeyHash);
            ComposerKt.set(composer, textMaterialized, setModifier);
            MainUiState state = this.state;
            LibraryMode libraryMode = state.libraryMode;
            LibraryMode local = LibraryMode.LOCAL;
            int titleKey;
            int titleRes;
            // LOCAL mode picks backup_renvono_json and any other mode backup_mal_xml; each branch
            // passes its own group key, so the two strings live in separate groups.
            if (libraryMode == local) {
                titleKey = -528717968;
                titleRes = R.string.backup_renvono_json;
            } else {
                titleKey = -528604074;
                titleRes = R.string.backup_mal_xml;
            }
            String summary = ResourceStrings.stringInGroup(composer, titleKey, titleRes, composer, false);
            CompositionLocal localAppColors = LocalAppColors.local;
            TextStyle textStyle = ((AppColors) composer.consume(localAppColors)).titleStyle;
            TextKt.text(summary, null, 0L, 0L, ColorSpec.strong, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 1572864, 0, 131006);
            int readyCount = this.readyCount;
            int totalCount = this.totalCount;
            String status;
            // Status choice, e.g. ready 0 gives the no-cached text; ready 5 with missing 0 formats
            // 5 into the ready text; ready 7 with total 10 and missing 3 formats 10 and 3 into the
            // missing text.
            if (readyCount == 0) {
                status = ResourceStrings.stringInGroup(composer, 732346753, R.string.backup_no_cached_manga, composer, false);
            } else {
                int missingCount = this.missingCount;
                if (missingCount == 0) {
                    composer.startReplaceGroup(732349323);
                    status = StringResources.formattedString(R.string.backup_ready_for_mal, new Object[]{Integer.valueOf(readyCount)}, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(732351711);
                    status = StringResources.formattedString(R.string.backup_missing_mal, new Object[]{Integer.valueOf(totalCount), Integer.valueOf(missingCount)}, composer);
                    composer.end(false);
                }
            }
            TextStyle textStyle2 = ((AppColors) composer.consume(localAppColors)).bodyStyle;
            CompositionLocal localContentColor = LocalContentColor.local;
            TextKt.text(status, null, ((ContentColors) composer.consume(localContentColor)).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 131066);
            // A sync time of zero or below counts as never synced and becomes null, which leaves
            // out the cache line.
            long syncedAt = state.librarySyncedAtEpochMillis;
            Number syncedAtValue = syncedAt;
            if (syncedAt <= 0L) {
                syncedAtValue = null;
            }
            if (syncedAtValue == null) {
                // The empty branch still opens and closes a group under its own key, so switching
                // between having and lacking a sync time swaps the whole group.
                composer.startReplaceGroup(-527960391);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-527960390);
                String cacheText = StringResources.formattedString(R.string.settings_library_cache, new Object[]{SourceHelpers.formatSyncTime(syncedAtValue.longValue(), composer)}, composer);
                TextStyle cacheStyle = ((AppColors) composer.consume(localAppColors)).bodyStyle;
                TextKt.text(cacheText, null, ((ContentColors) composer.consume(localContentColor)).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, cacheStyle, composer, 0, 0, 131066);
                composer.end(false);
            }
            // Closes the text column; the chip that follows is the header row's second child.
            composer.end(true);
            // Remembered with no inputs to compare, so it is built only when the slot still holds
            // the empty sentinel.
            Object onDismiss = composer.rememberedValue();
            Object emptyValue = ComposerEmpty.empty;
            if (onDismiss == emptyValue) {
                onDismiss = new DefaultValueFactory(2);
                composer.updateRememberedValue(onDismiss);
            }
            ScaffoldKt.chip((Function0) onDismiss, ComposerHelpers.rememberUpdatedCallback(798826834, new StarScoreContent(totalCount, readyCount, 1), composer), null, false, null, null, null, null, composer, 3126);
            // Closes the header row; the description below belongs to the outer column.
            composer.end(true);

            int descKey;
            int descRes;
            // The restore description follows the same LOCAL versus other-mode split as the title.
            if (libraryMode == local) {
                descKey = -403146379;
                descRes = R.string.backup_local_restore_desc;
            } else {
                descKey = -403043397;
                descRes = R.string.backup_restore_desc;
            }
            String restoreDesc = ResourceStrings.stringInGroup(composer, descKey, descRes, composer, false);
            TextStyle textStyle3 = ((AppColors) composer.consume(localAppColors)).bodyStyle;
            TextKt.text(restoreDesc, null, ((ContentColors) composer.consume(localContentColor)).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle3, composer, 0, 0, 131066);

            // Action buttons row
            Modifier buttonsModifier = SizeKt.fillMaxWidth(companion, 1.0f);
            // Buttons row: children spaced 8 apart and aligned to the top.
            RowMeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8), Alignment.top, composer, 6);
            int buttonsKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap buttonsLocals = composer.currentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposablesKt.materializeModifier(composer, buttonsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, buttonsPolicy, setMeasurePolicy);
            ComposerKt.set(composer, buttonsLocals, setLocalMap);
            HashCombiner.updateKeyHash(buttonsKeyHash, composer, setKeyHash, composer, applyKeyHash);
            ComposerKt.set(composer, buttonsMaterialized, setModifier);
            // The sync-first button appears only in ANILIST mode and is enabled only when logged
            // in; other modes emit an empty group in its place.
            if (libraryMode == LibraryMode.ANILIST) {
                composer.startReplaceGroup(-1608878966);
                String syncFirst = StringResources.stringResource(R.string.backup_sync_first, composer);
                MainViewModel controller = this.syncController;
                boolean controllerChanged = composer.changed(controller);
                Object syncAction = composer.rememberedValue();
                // The action is rebuilt when the controller changed or nothing has been remembered
                // yet.
                if (controllerChanged || syncAction == emptyValue) {
                    syncAction = new CallbackAction(11, controller);
                    composer.updateRememberedValue(syncAction);
                }
                UiComponentsKt.TextButton(syncFirst, (Function0) ((KFunction) syncAction), null, null, null, state.loggedIn, false, null, null, composer, 1572864, 1948);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1608554148);
                composer.end(false);
            }
            String saveLabel = StringResources.stringResource(R.string.backup_save, composer);
            ActivityResultLauncher action = this.onSave;
            // Using | rather than || makes both changed calls run on every pass, so the comparison
            // slots for the launcher and the state stay in step.
            boolean saveChanged = composer.changed(action) | composer.changed(state);
            Object saveAction = composer.rememberedValue();
            if (saveChanged || saveAction == emptyValue) {
                saveAction = new DispatchLambda(1, action, state);
                composer.updateRememberedValue(saveAction);
            }
            // Save is enabled only when readyCount is above zero.
            UiComponentsKt.TextButton(saveLabel, (Function0) saveAction, null, null, null, readyCount > 0, false, null, null, composer, 0, 2012);
            String restoreLabel = StringResources.stringResource(R.string.backup_restore, composer);
            ActivityResultLauncher onRestore = this.onRestore;
            boolean restoreChanged = composer.changed(onRestore);
            Object restoreAction = composer.rememberedValue();
            if (restoreChanged || restoreAction == emptyValue) {
                restoreAction = new DeleteEntryContinuation(onRestore, 1);
                composer.updateRememberedValue(restoreAction);
            }
            // Restore is enabled in LOCAL mode whatever the login state, and in other modes only
            // when logged in.
            UiComponentsKt.TextButton(restoreLabel, (Function0) restoreAction, null, null, null, libraryMode == local || state.loggedIn, false, null, null, composer, 1572864, 1948);
            // The first end closes the buttons row, the second the outer column opened at the top.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
