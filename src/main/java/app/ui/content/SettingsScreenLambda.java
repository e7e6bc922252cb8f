/*
 * Three-argument composable lambda for the custom-lists part of settings. Mode 1, built by the
 * MutableState constructor, lays out a row with a New list button and, when syncing with AniList,
 * a sync button. Below it come a hint when AniList is selected but not logged in, then either a
 * hint for having no lists or a column with one CustomListRow per list name. Actions write into
 * the MutableState holders passed in, and each row's count comes from the map. Every layout node
 * is opened, configured and closed on the composer in a fixed order.
 */
package app.ui.content;

import app.compose.CallbackAction;
import app.compose.StateSetAction;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;

import app.data.query.ChipComponents;
import app.data.query.TextKt;

import app.flow.SettingsActionHandler;

import app.library.AppIcons;
import app.library.BackupSettings;
import app.library.MainViewModel;
import app.library.StringResources;
import app.library.SyncSource;

import androidx.compose.ui.text.TextStyle;

import app.model.MainUiState;

import app.onboarding.ListRowsKt;


import app.ui.library.TextStateSetter;

import app.flow3.UiComponentsKt;

import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;

import com.renvono.app.R;

import graphics.NodeUpdates;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.LayoutKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.WeightModifier;

import node.NodeAction;
import app.node.NodeFactory;
import node.NodeOps;
import node.NodeSetter;

import androidx.compose.ui.text.font.FontWeight;

import ui.Alignments;
import app.ui.ComposedModifier;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import androidx.compose.ui.Alignment.Vertical;


/**
 * Fields are typed Object because the two constructors store different kinds of value in the same
 * slots.
 */
public final class SettingsScreenLambda implements Function3 {
    public final int mode;
    public final Object options;
    public final MainUiState viewModel;
    public final MainViewModel state;
    public final Object title;
    public final Object onSort;
    public final Object onApply;

    public SettingsScreenLambda(Function0 function0, MainUiState mainUiState, MainViewModel mainViewModel, String str, Function1 function1, Function0 function02) {
        this.mode = 0;
        this.options = function0;
        this.viewModel = mainUiState;
        this.state = mainViewModel;
        this.title = str;
        this.onSort = function1;
        this.onApply = function02;
    }

    /**
     * Here options holds the state used by the New list action, title the state handed to edit
     * rows, onSort the state handed to delete rows, and onApply the map of counts; invoke casts
     * them back in mode 1.
     */
    public SettingsScreenLambda(MainUiState mainUiState, MainViewModel mainViewModel, MutableState mutableStateValue, Map map, MutableState mutableStateValue2, MutableState mutableStateValue3) {
        this.mode = 1;
        this.viewModel = mainUiState;
        this.state = mainViewModel;
        this.options = mutableStateValue;
        this.onApply = map;
        this.title = mutableStateValue2;
        this.onSort = mutableStateValue3;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        int mode = this.mode;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        Vertical centerVertically = Alignments.centerVertically;
        Object empty = ComposerEmpty.EMPTY;
        Object onSort = this.onSort;
        Object title = this.title;
        Object onApply = this.onApply;
        Object options = this.options;
        MainViewModel state = this.state;
        MainUiState viewModel = this.viewModel;
        switch (mode) {
            // Mode 0 (the library options sheet) is out of the build: SettingsScreenLambdaLeftOut.java holds it.
            case 0:
                throw new IllegalStateException("left out: SettingsScreenLambda mode 0");
            default: {
                MutableState newListState = (MutableState) options;
                Map countsMap = (Map) onApply;
                MutableState listEditState = (MutableState) title;
                MutableState listDeleteState = (MutableState) onSort;
                // In this Function3 the composer arrives as p2 and the changed flags as p3; p1 is
                // not read.
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // Example: changed 16 gives (16 & 0x11) == 16, so the second argument is false;
                // changed 17 or 0 gives true. A false result skips the whole block to the group
                // end.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    float spacing = 8;
                    // Row children are spaced 8 units apart and centered vertically; the same
                    // 8-unit spacing is reused for the list column below.
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacing), centerVertically, composer, 54);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifier.materialize(composer, modifierCompanion);
                    NodeFactory factory = NodeOps.constructor;
                    // The node sequence must keep this order: start a reusable node, create it
                    // when inserting or reuse the existing one otherwise, then set measure policy,
                    // locals and key hash, attach, and set the modifier. The matching end(true)
                    // follows the buttons.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeOps.setMeasurePolicy;
                    ComposerKt.setNodeValue(composer, rowPolicy, setMeasurePolicy);
                    NodeSetter setLocals = NodeOps.setLocals;
                    ComposerKt.setNodeValue(composer, localMap, setLocals);
                    Integer keyHashValue = keyHash;
                    NodeSetter setKeyHash = NodeOps.setKeyHash;
                    ComposerKt.setNodeValue(composer, keyHashValue, setKeyHash);
                    NodeAction attach = NodeOps.attach;
                    ComposerKt.runNodeAction(composer, attach);
                    NodeSetter setModifier = NodeOps.setModifier;
                    ComposerKt.setNodeValue(composer, rowModifier, setModifier);
                    String newListLabel = StringResources.stringResource(R.string.settings_new_list, composer);
                    SyncSource syncSource = viewModel.syncSource;
                    List customLists = viewModel.customListNames;
                    boolean busy = viewModel.busy;
                    boolean anilistConnected = viewModel.loggedIn;
                    // Editing is allowed for local storage, or for AniList once logged in, and
                    // never while busy. Example: ANILIST with loggedIn false gives false; LOCAL
                    // with busy false gives true.
                    boolean canEdit = (syncSource == SyncSource.LOCAL || anilistConnected) && !busy;
                    // The New list action depends only on the captured state holder, so it is
                    // built on the first pass when the slot still holds EMPTY and read back from
                    // the slot after that.
                    Object newListAction = composer.rememberedValue();
                    if (newListAction == empty) {
                        newListAction = new StateSetAction(newListState, 7);
                        composer.updateRememberedValue(newListAction);
                    }
                    UiComponentsKt.TextButton(newListLabel, (Function0) newListAction, null, null, null, canEdit, false, null, null, composer, 48, 2012);
                    SyncSource anilist = SyncSource.ANILIST;
                    // Both branches open a replace group with its own key, the empty branch
                    // included, so the group structure stays balanced whichever branch runs.
                    if (syncSource == anilist) {
                        composer.startReplaceGroup(-732131615);
                        String syncLabel = StringResources.stringResource(R.string.common_sync_anilist, composer);
                        ImageVector syncIcon = AppIcons.syncIcon();
                        // Syncing needs a login and an idle state, whatever the local-storage case
                        // allows.
                        boolean canSync = anilistConnected && !busy;
                        // The sync action is rebuilt when the view model instance changes, so the
                        // cached callback does not keep pointing at a replaced view model.
                        boolean stateChanged = composer.changedInstance(state);
                        Object syncAction = composer.rememberedValue();
                        if (stateChanged || syncAction == empty) {
                            syncAction = new CallbackAction(18, state);
                            composer.updateRememberedValue(syncAction);
                        }
                        UiComponentsKt.TextButton(syncLabel, (Function0) syncAction, null, syncIcon, null, canSync, false, null, null, composer,
                                1572864, 1940);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-731813090);
                        composer.end(false);
                    }
                    // Closes the row node, so the hints and list column below are its siblings,
                    // not its children.
                    composer.end(true);
                    // The login hint appears only when AniList is the source and the user is not
                    // logged in.
                    if (syncSource == anilist && !anilistConnected) {
                        composer.startReplaceGroup(1761003494);
                        UiComponentsKt.HintText(StringResources.stringResource(R.string.settings_connect_anilist_before_custom_lists,
                                composer), null, composer, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1761114970);
                        composer.end(false);
                    }
                    // With no custom lists only a hint is shown; otherwise a column holds one row
                    // per name.
                    if (customLists.isEmpty()) {
                        composer.startReplaceGroup(1761167701);
                        UiComponentsKt.HintText(StringResources.stringResource(R.string.settings_no_custom_lists, composer), null, composer, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1761289376);
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacing), Alignments.start, composer, 6);
                        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifier.materialize(composer, modifierCompanion);
                        composer.startReusableNode();
                        // Same create-or-reuse sequence as the row; NodeUpdates.setKeyHash
                        // receives both the key-hash setter and the attach action in one call.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.setNodeValue(composer, columnPolicy, setMeasurePolicy);
                        ComposerKt.setNodeValue(composer, columnLocals, setLocals);
                        NodeUpdates.setKeyHash(columnKeyHash, composer, setKeyHash, composer, attach);
                        ComposerKt.setNodeValue(composer, columnModifier, setModifier);
                        // The loop runs inside its own replace group, which the first end(false)
                        // after the loop closes.
                        composer.startReplaceGroup(-791360665);
                        for (String listName : (List<String>) customLists) {
                            Locale locale = Locale.ROOT;
                            // Counts are looked up by the name lower-cased with Locale.ROOT, so
                            // the key does not depend on the device language; example: "Favorites"
                            // is looked up as "favorites", and a missing key gives 0.
                            String countKey = listName.toLowerCase(locale);
                            Integer count = (Integer) countsMap.get(countKey);
                            int listCount = count != null ? count.intValue() : 0;
                            // The per-row enabled flag repeats the canEdit rule, so rows and the
                            // New list button enable together.
                            boolean enabled = (syncSource == SyncSource.LOCAL || anilistConnected) && !busy;
                            // Edit and delete callbacks are cached per name and rebuilt when the
                            // name at this position changes. The two changed/rememberedValue pairs
                            // must keep this order, so each check stays paired with its own cached
                            // slot.
                            boolean nameChanged = composer.changed(listName);
                            Object editAction = composer.rememberedValue();
                            if (nameChanged || editAction == empty) {
                                editAction = new TextStateSetter(listName, listEditState, 1);
                                composer.updateRememberedValue(editAction);
                            }
                            Function0 onEdit = (Function0) editAction;
                            boolean nameChanged2 = composer.changed(listName);
                            Object deleteAction = composer.rememberedValue();
                            if (nameChanged2 || deleteAction == empty) {
                                deleteAction = new TextStateSetter(listName, listDeleteState, 2);
                                composer.updateRememberedValue(deleteAction);
                            }
                            ListRowsKt.CustomListRow(listName, listCount, enabled, onEdit, (Function0) deleteAction, composer, 0);
                        }
                        // Closes, in order, the loop group, the column node and the non-empty
                        // replace group.
                        composer.end(false);
                        composer.end(true);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
