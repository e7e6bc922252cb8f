/*
 * Renders the body of four dialog sheets from one Function3, with the kind field choosing the
 * branch: batch delete of selected library entries, batch share with an editable name, import of
 * recommendations into a named list, and deletion of a custom list. Each constructor fixes kind
 * and packs that dialog's arguments into the untyped first, second and third slots plus count.
 * invoke casts those slots back per branch, so a constructor and its branch must agree on what
 * each slot holds. When the composer.P check passes, each branch emits a header, a description
 * built from count, and then its controls. Every branch returns Unit.
 */
package app.ui.library;

import app.AppHelpers;
import app.flow.SettingsActionHandler;
import app.flow3.UiComponentsKt;
import app.library.MainViewModel;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.library.ViewModelCallback;
import app.model.MainUiState;
import app.onboarding.SettingsScreens;
import app.preview.PreviewSection;
import app.tasks.EditorStateHandler;
import app.tasks.ActionHandler;
import app.ui.manga.ViewModelAction;
import app.util2.AppUtils;
import app.work4.ChapterUtils;

import app.data.query.a6_2;
import app.data.query.d3_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;
import c1.n0_2;
import c1.o0_2;
import app.data.query.o2_2;

import com.renvono.app.R;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.f0_2;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.MutableState;
import app.core.l0_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Holds one dialog's arguments. invoke receives the scope, the composer and the changed-flags
 * integer, in that order.
 */
public final class ActionDialogContent implements Function3 {
    /**
     * 0 is batch delete, 1 batch share and 2 recommendation import. Any other value falls to the
     * default branch, including the 3 set by the list-deletion constructor.
     */
    public final int kind;
    /**
     * Holds onDismiss for kinds 0 and 1 and for the default branch, and the MainViewModel for kind
     * 2.
     */
    public final Object first;
    /**
     * Holds the library-only delete callback for kind 0, the MutableState with the share name for
     * kind 1, the MainUiState for kind 2, and the delete callback for the default branch.
     */
    public final Object second;
    /**
     * Number of selected items for kinds 0 to 2, and the item count of the list for the default
     * branch. Every branch formats it into its description text.
     */
    public final int count;
    /**
     * Holds the delete-with-local-data callback for kind 0, the Function1 share callback for kind
     * 1, the PreviewSection for kind 2, and the list name String for the default branch.
     */
    public final Object third;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        int kind = this.kind;
        // Read once before the switch because several branches reuse these alignments and the base
        // modifier for their columns and rows.
        androidx.compose.ui.Alignment.Horizontal columnAlignment = v1.b_2.m;
        // Handlers below are rebuilt only when composer.M returns this marker or a tracked input
        // reports a change. Otherwise the object from composer.M is passed on unchanged, so a
        // handler keeps its identity across runs while its inputs stay equal.
        Object emptyMarker = f1.n_2.a;
        androidx.compose.ui.Alignment.Vertical rowAlignment = v1.b_2.k;
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        Object second = this.second;
        int count = this.count;
        Object third = this.third;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Function0 onDismiss = (Function0) first;
                Function0 onDeleteLibraryOnly = (Function0) second;
                Function0 onDeleteWithLocalData = (Function0) third;
                e0.y_2 columnScope = (e0.y_2) scope;
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // getClass() here only forces a null check on the scope; this branch does not
                // otherwise use it.
                columnScope.getClass();
                // Content is emitted when the composer.P check passes, and composer.S runs
                // otherwise. The second argument is false only when bits 0 and 4 of the flags give
                // 16: 16 & 17 = 16 yields false, while 17 & 17 = 17 yields true.
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    UiComponentsKt.SheetHeader(StringResources.get(R.string.library_batch_delete_title, composer), onDismiss, composer, 0);
                    // count is the single format argument. For example, 3 selected items puts 3
                    // into the library_batch_delete_desc text.
                    String description = StringResources.format(R.string.library_batch_delete_desc, new Object[]{Integer.valueOf(count)}, composer);
                    TextStyle bodyStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getBodyMedium();
                    a6_2.b(description, null, c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                    // The two delete buttons sit in a column with spacing 8 and columnAlignment.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(8), columnAlignment, composer, 6);
                    // keyHash, localMap and materialized are all computed before composer.a0 and
                    // applied after it.
                    int keyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
                    androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, modifier);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    // This composer.a0 is matched by the composer.p(true) after the buttons.
                    // Everything emitted between them belongs to this column, so both buttons must
                    // stay inside the pair.
                    composer.a0();
                    // If composer.S is true, the node comes from nodeFactory; otherwise
                    // composer.j0 runs. Either way, the same five values are then applied through
                    // the t2.h_2 setters.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, columnPolicy, t2.h_2.f);
                    f1.i_2.q(composer, localMap, t2.h_2.e);
                    f1.i_2.q(composer, Integer.valueOf(keyHash), t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, materialized, t2.h_2.d);
                    String libraryOnlyLabel = StringResources.get(R.string.library_batch_delete_library_only, composer);
                    androidx.compose.ui.graphics.vector.ImageVector libraryOnlyIcon = AppHelpers.getDeleteIcon();
                    // Both buttons get x1_2.c(modifier, 1.0f) and the same delete icon. The first
                    // calls onDeleteLibraryOnly and the second onDeleteWithLocalData, and their
                    // trailing int flags differ.
                    UiComponentsKt.TextButton(libraryOnlyLabel, onDeleteLibraryOnly, x1_2.c(modifier, 1.0f), libraryOnlyIcon, null, false, false, null, null, composer, 1573248, 1968);
                    String withLocalDataLabel = StringResources.get(R.string.library_batch_delete_with_local_data, composer);
                    androidx.compose.ui.graphics.vector.ImageVector withLocalDataIcon = AppHelpers.getDeleteIcon();
                    UiComponentsKt.TextButton(withLocalDataLabel, onDeleteWithLocalData, x1_2.c(modifier, 1.0f), withLocalDataIcon, null, false, false, null, null, composer, 384, 2032);
                    // Closes the column opened at composer.a0 above.
                    composer.p(true);
                } else {
                    // Reached when the composer.P check fails, so nothing is emitted.
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onDismiss = (Function0) first;
                // nameState feeds both the text field value and the canShare check on each run, so
                // the share button's enabled state follows the current text.
                MutableState nameState = (MutableState) second;
                Function1 onShare = (Function1) third;
                e0.y_2 columnScope = (e0.y_2) scope;
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                columnScope.getClass();
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    UiComponentsKt.SheetHeader(StringResources.get(R.string.library_batch_share_title, composer), onDismiss, composer, 0);
                    String description = StringResources.format(R.string.library_batch_share_desc, new Object[]{Integer.valueOf(count)}, composer);
                    TextStyle bodyStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getBodyMedium();
                    a6_2.b(description, null, c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                    String name = (String) nameState.getValue();
                    androidx.compose.ui.Modifier fieldModifier = x1_2.c(modifier, 1.0f);
                    // Field corners use the cornerRadius from the ResourceHolder read through
                    // ResourceKeys.localHolder.
                    androidx.compose.foundation.shape.RoundedCornerShape fieldShape = m0.f_2.a(((ResourceHolder) composer.j(ResourceKeys.localHolder)).dimensions.cornerRadius);
                    // The name-change handler is an ActionHandler over nameState. It is rebuilt
                    // only when composer.f reports nameState changed or nothing is stored yet.
                    boolean stateChanged = composer.f(nameState);
                    Object onNameChange = composer.M();
                    if (stateChanged || onNameChange == emptyMarker) {
                        onNameChange = new ActionHandler(nameState, 9);
                        composer.g0(onNameChange);
                    }
                    o2_2.a(name, (Function1) onNameChange, fieldModifier, false, null, RecommendationsLambdas.shareNameLabel, null, null, null, null, null, null, null, true, 0, 0, fieldShape, null, composer, 1573248, 12582912, 6160312);
                    // Button row with spacing 10. The cancel button takes onDismiss directly,
                    // without a stored handler.
                    MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(10), rowAlignment, composer, 54);
                    int keyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
                    androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, modifier);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, rowPolicy, t2.h_2.f);
                    f1.i_2.q(composer, localMap, t2.h_2.e);
                    f1.i_2.q(composer, Integer.valueOf(keyHash), t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, materialized, t2.h_2.d);
                    c1.d_2.l(onDismiss, null, false, null, null, null, RecommendationsLambdas.shareCancelLabel, composer, 805306368, 510);
                    // The weight is the constant 1.0, so this test passes and coerceAtMost leaves
                    // the value at 1.0. The resulting LayoutWeightElement, with fill true, is
                    // handed to e0.b_2.e between the cancel and share buttons.
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    e0.b_2.e(composer, new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
                    String shareLabel = StringResources.get(R.string.library_batch_share, composer);
                    androidx.compose.ui.graphics.vector.ImageVector shareIcon = AppHelpers.getShareIcon();
                    // Trims the current name and requires something to remain. For example, "  "
                    // trims to "" and disables the button, while " Picks " enables it.
                    boolean canShare = !StringsKt.isBlank(StringsKt.trim((String) nameState.getValue()).toString());
                    // The confirm handler captures both onShare and nameState, so a change in
                    // either rebuilds it. The bitwise | makes both composer.f calls run every
                    // time.
                    boolean callbackChanged = composer.f(onShare) | composer.f(nameState);
                    Object onConfirm = composer.M();
                    if (callbackChanged || onConfirm == emptyMarker) {
                        onConfirm = new EnrichContinuation(onShare, nameState, 0);
                        composer.g0(onConfirm);
                    }
                    // canShare is passed as the enabled flag. The click handler is the stored
                    // EnrichContinuation over onShare and nameState.
                    UiComponentsKt.TextButton(shareLabel, (Function0) onConfirm, null, shareIcon, null, canShare, false, null, null, composer, 0, 2004);
                    // Closes the button row.
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Every handler in this branch is built on mainViewModel. mainUiState supplies the
                // list name and loading flag, and previewSection supplies the items.
                MainViewModel mainViewModel = (MainViewModel) first;
                MainUiState mainUiState = (MainUiState) second;
                PreviewSection previewSection = (PreviewSection) third;
                e0.y_2 columnScope = (e0.y_2) scope;
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                columnScope.getClass();
                // If bits 1 and 2 are both clear, they are filled from composer.f(columnScope): 4
                // on a change, else 2. For example, 0 becomes 2, and the test below gives 2 & 19 =
                // 2, which is not 18, so content is emitted.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(columnScope) ? 4 : 2;
                }
                // For example, flags of 18 give 18 & 19 = 18, so the second argument is false and,
                // with bit 0 clear, composer.S runs instead.
                if (composer.P(intValue & 1, (intValue & 19) != 18)) {
                    String title = StringResources.get(R.string.recommendations_import_title, composer);
                    // The header close handler is ViewModelAction(21, mainViewModel), rebuilt only
                    // when composer.h reports the view model changed.
                    boolean titleChanged = composer.h(mainViewModel);
                    Object onClose = composer.M();
                    if (titleChanged || onClose == emptyMarker) {
                        onClose = new ViewModelAction(21, mainViewModel);
                        composer.g0(onClose);
                    }
                    UiComponentsKt.SheetHeader(title, (Function0) ((KFunction) onClose), composer, 0);
                    String description = StringResources.get(R.string.recommendations_import_desc, composer);
                    TextStyle bodyStyle = c1.d_2.p(composer).getBodyMedium();
                    a6_2.b(description, null, c1.n0_2.s(c1.d_2.o(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                    // Unlike kind 1, the text comes from mainUiState rather than a local
                    // MutableState. Edits go to a SettingsActionHandler built on mainViewModel.
                    String listName = mainUiState.recommendationImportListName;
                    boolean nameChanged = composer.h(mainViewModel);
                    Object onNameChange = composer.M();
                    if (nameChanged || onNameChange == emptyMarker) {
                        onNameChange = new SettingsActionHandler(10, mainViewModel);
                        composer.g0(onNameChange);
                    }
                    KFunction nameCallback = (KFunction) onNameChange;
                    androidx.compose.ui.Modifier fieldModifier = x1_2.c(modifier, 1.0f);
                    androidx.compose.foundation.shape.RoundedCornerShape fieldShape = m0.f_2.a(((ResourceHolder) composer.j(ResourceKeys.localHolder)).dimensions.cornerRadius);
                    o2_2.a(listName, (Function1) nameCallback, fieldModifier, false, null, RecommendationsLambdas.listNameLabel, null, null, null, null, null, null, null, true, 0, 0, fieldShape, null, composer, 1573248, 12582912, 6160312);
                    // This column's modifier starts from e0.y_2.a(columnScope) rather than the
                    // plain modifier. The column holds the count line, the selection row, the
                    // optional loading block and the item box.
                    androidx.compose.ui.Modifier listColumnModifier = x1_2.c(e0.y_2.a(columnScope), 1.0f);
                    // Spacing 8 is shared by this column and by the item list's spacing further
                    // down.
                    float spacing = 8;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(spacing), columnAlignment, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
                    androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, listColumnModifier);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    // The setters and applyInit are kept in locals because the nested selection,
                    // loading, box and button-row nodes below reuse them with the same
                    // nodeFactory.
                    kotlin.jvm.functions.Function2 setMeasurePolicy = t2.h_2.f;
                    f1.i_2.q(composer, columnPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = t2.h_2.e;
                    f1.i_2.q(composer, localMap, setLocalMap);
                    Integer keyHashValue = Integer.valueOf(keyHash);
                    kotlin.jvm.functions.Function2 setKeyHash = t2.h_2.g;
                    f1.i_2.q(composer, keyHashValue, setKeyHash);
                    kotlin.jvm.functions.Function1 applyInit = t2.h_2.h;
                    f1.i_2.n(composer, applyInit);
                    kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
                    f1.i_2.q(composer, materialized, setModifier);
                    // Shows the selected count against the total. For example, count 3 with 10
                    // preview items formats the selected_count string with 3 and 10.
                    String selectedCount = StringResources.format(R.string.recommendations_import_selected_count, new Object[]{Integer.valueOf(count), Integer.valueOf(previewSection.items.size())}, composer);
                    androidx.compose.ui.Modifier countModifier = x1_2.c(modifier, 1.0f);
                    TextStyle countStyle = c1.d_2.p(composer).getLabelLarge();
                    a6_2.b(selectedCount, countModifier, c1.n0_2.s(c1.d_2.o(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, countStyle, composer, 48, 0, 131064);
                    androidx.compose.ui.Modifier selectionRowModifier = x1_2.c(modifier, 1.0f);
                    // Selection row with spacing 4 and an AlignmentSpacing over v1.b_2.o. It holds
                    // two buttons whose handlers are ViewModelCallback instances with codes 5 and
                    // 9.
                    MeasurePolicy selectionRowPolicy = r1_2.a(new e0.f_2(4, true, new app.align.AlignmentSpacing(v1.b_2.o)), rowAlignment, composer, 54);
                    int selectionKeyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap selectionLocalMap = composer.l();
                    androidx.compose.ui.Modifier selectionMaterialized = v1.a_2.c(composer, selectionRowModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, selectionRowPolicy, setMeasurePolicy);
                    f1.i_2.q(composer, selectionLocalMap, setLocalMap);
                    w1.a_2.f(selectionKeyHash, composer, setKeyHash, composer, applyInit);
                    f1.i_2.q(composer, selectionMaterialized, setModifier);
                    boolean selectAllChanged = composer.h(mainViewModel);
                    Object onSelectAll = composer.M();
                    if (selectAllChanged || onSelectAll == emptyMarker) {
                        onSelectAll = new ViewModelCallback(mainViewModel, 5);
                        composer.g0(onSelectAll);
                    }
                    c1.d_2.l((Function0) onSelectAll, null, false, null, null, null, RecommendationsLambdas.selectAllLabel, composer, 805306368, 510);
                    boolean selectNoneChanged = composer.h(mainViewModel);
                    Object onSelectNone = composer.M();
                    if (selectNoneChanged || onSelectNone == emptyMarker) {
                        onSelectNone = new ViewModelCallback(mainViewModel, 9);
                        composer.g0(onSelectNone);
                    }
                    c1.d_2.l((Function0) onSelectNone, null, false, null, null, null, RecommendationsLambdas.selectNoneLabel, composer, 805306368, 510);
                    // Closes the selection row, so the loading block and item box that follow are
                    // its siblings inside the outer column.
                    composer.p(true);
                    // The loading block appears only while recommendationImportLoadingDetails is
                    // true. Both arms call composer.X with their own key and end with
                    // composer.p(false).
                    if (mainUiState.recommendationImportLoadingDetails) {
                        composer.X(2054375977);
                        androidx.compose.ui.Modifier loadingModifier = x1_2.c(modifier, 1.0f);
                        androidx.compose.ui.layout.MeasurePolicy loadingPolicy = e0.v_2.a(e0.i_2.g(6), columnAlignment, composer, 6);
                        int loadingKeyHash = Long.hashCode(composer.T);
                        androidx.compose.runtime.CompositionLocalMap loadingLocalMap = composer.l();
                        androidx.compose.ui.Modifier loadingMaterialized = v1.a_2.c(composer, loadingModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        f1.i_2.q(composer, loadingPolicy, setMeasurePolicy);
                        f1.i_2.q(composer, loadingLocalMap, setLocalMap);
                        w1.a_2.f(loadingKeyHash, composer, setKeyHash, composer, applyInit);
                        f1.i_2.q(composer, loadingMaterialized, setModifier);
                        d3_2.d(x1_2.c(modifier, 1.0f), 0L, 0L, 0, 0.0F, composer, 6);
                        String loadingText = StringResources.get(R.string.recommendations_import_loading_details, composer);
                        TextStyle loadingStyle = c1.d_2.p(composer).getLabelSmall();
                        a6_2.b(loadingText, null, c1.n0_2.s(c1.d_2.o(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, loadingStyle, composer, 0, 0, 131066);
                        // The first call closes the loading column; the second closes the group
                        // opened by composer.X.
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.X(2054918942);
                        composer.p(false);
                    }
                    // weight is 1.0, and it is reused for both weight tests in this branch, so
                    // both pass.
                    double weight = 1.0F;
                    if (!(weight > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The item box combines weight 1.0 with full width, so it takes the space the
                    // column's other children leave.
                    androidx.compose.ui.Modifier boxModifier = x1_2.c(new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true), 1.0f);
                    MeasurePolicy boxPolicy = e0.o_2.d(v1.b_2.a, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap boxLocalMap = composer.l();
                    androidx.compose.ui.Modifier boxMaterialized = v1.a_2.c(composer, boxModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, boxPolicy, setMeasurePolicy);
                    f1.i_2.q(composer, boxLocalMap, setLocalMap);
                    w1.a_2.f(boxKeyHash, composer, setKeyHash, composer, applyInit);
                    f1.i_2.q(composer, boxMaterialized, setModifier);
                    // With no preview items, a centred empty-state text replaces the list;
                    // otherwise ChapterUtils.ItemList is emitted. Each arm opens its own
                    // composer.X group and closes it with composer.p(false).
                    if (previewSection.items.isEmpty()) {
                        composer.X(778370232);
                        String emptyText = StringResources.get(R.string.recommendations_import_empty, composer);
                        androidx.compose.ui.Alignment centerAlignment = v1.b_2.e;
                        androidx.compose.ui.Modifier emptyModifier = e0.s.b.e(centerAlignment);
                        TextStyle emptyStyle = c1.d_2.p(composer).getBodyMedium();
                        a6_2.b(emptyText, emptyModifier, c1.n0_2.s(c1.d_2.o(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 131064);
                        composer.p(false);
                    } else {
                        composer.X(778844191);
                        f0_2 fillModifier = x1_2.c;
                        e0.f_2 itemSpacing = e0.i_2.g(spacing);
                        // The list content, an EditorStateHandler over previewSection, mainUiState
                        // and mainViewModel, is rebuilt when composer.h reports any of them
                        // changed. The bitwise | makes all three checks run.
                        boolean contentChanged = composer.h(previewSection) | composer.h(mainUiState) | composer.h(mainViewModel);
                        Object listContent = composer.M();
                        if (contentChanged || listContent == emptyMarker) {
                            listContent = new EditorStateHandler(previewSection, mainUiState, mainViewModel, 11);
                            composer.g0(listContent);
                        }
                        ChapterUtils.ItemList(fillModifier, null, null, itemSpacing, null, null, false, null, (Function1) listContent, composer, 24582, 494);
                        composer.p(false);
                    }
                    // Closes the item box and then the outer column, in that order. The button row
                    // that follows therefore sits outside the column.
                    composer.p(true);
                    composer.p(true);
                    MeasurePolicy buttonRowPolicy = r1_2.a(e0.i_2.g(10), rowAlignment, composer, 54);
                    int buttonKeyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap buttonLocalMap = composer.l();
                    androidx.compose.ui.Modifier buttonMaterialized = v1.a_2.c(composer, modifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, buttonRowPolicy, setMeasurePolicy);
                    f1.i_2.q(composer, buttonLocalMap, setLocalMap);
                    w1.a_2.f(buttonKeyHash, composer, setKeyHash, composer, applyInit);
                    f1.i_2.q(composer, buttonMaterialized, setModifier);
                    // Cancel uses ViewModelAction(22) on the view model rather than a dismiss
                    // callback, because this kind's constructor stores none.
                    boolean cancelChanged = composer.h(mainViewModel);
                    Object onCancel = composer.M();
                    if (cancelChanged || onCancel == emptyMarker) {
                        onCancel = new ViewModelAction(22, mainViewModel);
                        composer.g0(onCancel);
                    }
                    c1.d_2.l((Function0) ((KFunction) onCancel), null, false, null, null, null, RecommendationsLambdas.importCancelLabel, composer, 805306368, 510);
                    if (!(weight > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    e0.b_2.e(composer, new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
                    String importLabel = StringResources.get(R.string.recommendations_import_button, composer);
                    androidx.compose.ui.graphics.vector.ImageVector importIcon = AppUtils.buildPlaylistAddIcon();
                    // Import needs at least one selected item and a non-blank trimmed list name.
                    // For example, count 0 disables it whatever the name, and count 2 with "  " as
                    // the name also disables it.
                    boolean canImport = count > 0 && !StringsKt.isBlank(StringsKt.trim(mainUiState.recommendationImportListName).toString());
                    boolean importChanged = composer.h(mainViewModel);
                    Object onImport = composer.M();
                    if (importChanged || onImport == emptyMarker) {
                        // The import handler is ViewModelAction(23), rebuilt only when the view
                        // model changes. canImport is recomputed on every run, independently of
                        // the stored handler.
                        onImport = new ViewModelAction(23, mainViewModel);
                        composer.g0(onImport);
                    }
                    UiComponentsKt.TextButton(importLabel, (Function0) ((KFunction) onImport), null, importIcon, null, canImport, false, null, null, composer, 0, 2004);
                    // Closes the button row.
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                // In this branch, first holds onDismiss, second onDelete and third listName. The
                // list-deletion constructor fills them in that layout, not in its parameter order.
                Function0 onDismiss = (Function0) first;
                String listName = (String) third;
                Function0 onDelete = (Function0) second;
                e0.y_2 columnScope = (e0.y_2) scope;
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                columnScope.getClass();
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    UiComponentsKt.SheetHeader(StringResources.get(R.string.settings_delete_custom_list, composer), onDismiss, composer, 0);
                    // The message combines listName with a string from R.plurals.manga_count,
                    // selected by count and formatted with it. For example, count 1 and count 5
                    // can resolve to different plural forms.
                    String message = StringResources.format(R.string.settings_delete_custom_list_message, new Object[]{listName, StringResources.plural(R.plurals.manga_count, count, new Object[]{Integer.valueOf(count)}, composer)}, composer);
                    TextStyle bodyStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getBodyMedium();
                    a6_2.b(message, null, c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                    MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(10), rowAlignment, composer, 54);
                    int keyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
                    androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, modifier);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, rowPolicy, t2.h_2.f);
                    f1.i_2.q(composer, localMap, t2.h_2.e);
                    f1.i_2.q(composer, Integer.valueOf(keyHash), t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, materialized, t2.h_2.d);
                    // The cancel button uses SettingsScreens.cancelLabel rather than the
                    // RecommendationsLambdas labels used by kind 1.
                    c1.d_2.l(onDismiss, null, false, null, null, null, SettingsScreens.cancelLabel, composer, 805306368, 510);
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    e0.b_2.e(composer, new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
                    // Unlike kind 0's buttons, this one gets a null modifier. Its click always
                    // goes to onDelete.
                    UiComponentsKt.TextButton(StringResources.get(R.string.common_delete, composer), onDelete, null, AppHelpers.getDeleteIcon(), null, false, false, null, null, composer, 0, 2036);
                    // Closes the row opened above.
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2 constructor. count is the number of selected preview items, and the import button
     * requires it to be above 0.
     */
    public ActionDialogContent(MainViewModel mainViewModel, MainUiState mainUiState, int count, PreviewSection previewSection) {
        this.kind = 2;
        this.first = mainViewModel;
        this.second = mainUiState;
        this.count = count;
        this.third = previewSection;
    }

    /**
     * Shared constructor for kinds 0 and 1, with kind supplied by the caller. second and third
     * must match that branch's casts: two Function0 values for kind 0, or a MutableState and a
     * Function1 for kind 1.
     */
    public ActionDialogContent(Function0 onDismiss, int count, Object second, Function third, int kind) {
        this.kind = kind;
        this.first = onDismiss;
        this.count = count;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 3 constructor. onDelete goes into second and listName into third, matching the default
     * branch's reads.
     */
    public ActionDialogContent(Function0 onDismiss, String listName, int count, Function0 onDelete) {
        this.kind = 3;
        this.first = onDismiss;
        this.third = listName;
        this.count = count;
        this.second = onDelete;
    }
}
