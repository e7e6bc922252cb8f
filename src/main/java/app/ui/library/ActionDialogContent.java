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
 * Draws the body of one of several action dialogs, chosen by kind. The meaning of first, second
 * and third depends on kind, so each constructor must store them in the order its invoke branch
 * casts them back.
 */
public final class ActionDialogContent implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int count;
    public final Object third;

    /**
     * Draws into a column scope. The changedObj bits decide whether drawing runs or is skipped,
     * and the method always returns Unit.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        int kind = this.kind;
        androidx.compose.ui.Alignment.Horizontal columnAlignment = v1.b_2.m;
        Object emptyMarker = f1.n_2.a;
        androidx.compose.ui.Alignment.Vertical rowAlignment = v1.b_2.k;
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        Object second = this.second;
        int count = this.count;
        Object third = this.third;
        Object first = this.first;
        // 0 is the batch delete, 1 the batch share, 2 the recommendations import, and any other
        // kind the custom-list delete.
        switch (kind) {
            case 0: {
                Function0 onDismiss = (Function0) first;
                Function0 onDeleteLibraryOnly = (Function0) second;
                Function0 onDeleteWithLocalData = (Function0) third;
                e0.y_2 columnScope = (e0.y_2) scope;
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // getClass throws on a null scope, so a missing scope fails here before anything
                // is drawn.
                columnScope.getClass();
                // With the mask 17, only bits 1 and 16 count. For example, intValue 16 gives 16 &
                // 17 == 16, so the false argument is passed, while 0 or 17 pass true.
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    UiComponentsKt.SheetHeader(StringResources.get(R.string.library_batch_delete_title, composer), onDismiss, composer, 0);
                    // count is the only value formatted into the description, so the text follows
                    // the number of selected entries.
                    String description = StringResources.format(R.string.library_batch_delete_desc, new Object[]{Integer.valueOf(count)}, composer);
                    TextStyle bodyStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getBodyMedium();
                    a6_2.b(description, null, c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(8), columnAlignment, composer, 6);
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
                    f1.i_2.q(composer, columnPolicy, t2.h_2.f);
                    f1.i_2.q(composer, localMap, t2.h_2.e);
                    f1.i_2.q(composer, Integer.valueOf(keyHash), t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, materialized, t2.h_2.d);
                    String libraryOnlyLabel = StringResources.get(R.string.library_batch_delete_library_only, composer);
                    androidx.compose.ui.graphics.vector.ImageVector libraryOnlyIcon = AppHelpers.getDeleteIcon();
                    UiComponentsKt.TextButton(libraryOnlyLabel, onDeleteLibraryOnly, x1_2.c(modifier, 1.0f), libraryOnlyIcon, null, false, false, null, null, composer, 1573248, 1968);
                    String withLocalDataLabel = StringResources.get(R.string.library_batch_delete_with_local_data, composer);
                    androidx.compose.ui.graphics.vector.ImageVector withLocalDataIcon = AppHelpers.getDeleteIcon();
                    UiComponentsKt.TextButton(withLocalDataLabel, onDeleteWithLocalData, x1_2.c(modifier, 1.0f), withLocalDataIcon, null, false, false, null, null, composer, 384, 2032);
                    // Closes the column opened above. Every opening in this method needs one
                    // matching p(true), or the following siblings end up inside it.
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onDismiss = (Function0) first;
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
                    androidx.compose.foundation.shape.RoundedCornerShape fieldShape = m0.f_2.a(((ResourceHolder) composer.j(ResourceKeys.localHolder)).dimensions.cornerRadius);
                    boolean stateChanged = composer.f(nameState);
                    Object onNameChange = composer.M();
                    // A new handler is built only when nameState changed or nothing was stored yet
                    // (emptyMarker). Otherwise the stored one is reused, so the text field keeps
                    // the same callback across passes.
                    if (stateChanged || onNameChange == emptyMarker) {
                        onNameChange = new ActionHandler(nameState, 9);
                        composer.g0(onNameChange);
                    }
                    o2_2.a(name, (Function1) onNameChange, fieldModifier, false, null, RecommendationsLambdas.shareNameLabel, null, null, null, null, null, null, null, true, 0, 0, fieldShape, null, composer, 1573248, 12582912, 6160312);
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
                    // The weight is the constant 1.0, so this check never fails, and
                    // coerceAtMost(1.0f, Float.MAX_VALUE) leaves it at 1.0.
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    e0.b_2.e(composer, new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
                    String shareLabel = StringResources.get(R.string.library_batch_share, composer);
                    androidx.compose.ui.graphics.vector.ImageVector shareIcon = AppHelpers.getShareIcon();
                    // Sharing needs a name with something besides whitespace. For example, "  "
                    // trims to "" and disables the button, while " a " is accepted.
                    boolean canShare = !StringsKt.isBlank(StringsKt.trim((String) nameState.getValue()).toString());
                    // The single | makes both checks run on every pass instead of stopping at the
                    // first change.
                    boolean callbackChanged = composer.f(onShare) | composer.f(nameState);
                    Object onConfirm = composer.M();
                    if (callbackChanged || onConfirm == emptyMarker) {
                        onConfirm = new EnrichContinuation(onShare, nameState, 0);
                        composer.g0(onConfirm);
                    }
                    // canShare is passed in the enabled position. 2004 leaves bit 32 clear, so
                    // that argument is used, while the 2036 used for the delete button below
                    // leaves its false unused.
                    UiComponentsKt.TextButton(shareLabel, (Function0) onConfirm, null, shareIcon, null, canShare, false, null, null, composer, 0, 2004);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 2:
                // The recommendations import preview; its text stands in ActionDialogContentLeftOut.java (its list
                // content is EditorStateHandler kind 11, out of the build).
                throw new IllegalStateException("no caller in the tree: ActionDialogContent kind 2");
            // Reached for kind 3 from the list-name constructor. Here third holds the list name
            // and second the delete callback.
            default: {
                Function0 onDismiss = (Function0) first;
                String listName = (String) third;
                Function0 onDelete = (Function0) second;
                e0.y_2 columnScope = (e0.y_2) scope;
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                columnScope.getClass();
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    UiComponentsKt.SheetHeader(StringResources.get(R.string.settings_delete_custom_list, composer), onDismiss, composer, 0);
                    // count is used twice: it picks the plural form and it is the number shown
                    // inside it. The list name comes first in the message arguments.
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
                    c1.d_2.l(onDismiss, null, false, null, null, null, SettingsScreens.cancelLabel, composer, 805306368, 510);
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    e0.b_2.e(composer, new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
                    // 2036 includes bit 32, so the false given in the enabled position is not used
                    // for this button.
                    UiComponentsKt.TextButton(StringResources.get(R.string.common_delete, composer), onDelete, null, AppHelpers.getDeleteIcon(), null, false, false, null, null, composer, 0, 2036);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for kinds 0 and 1. Those branches read second and third as functions or the name state
     * holder, so other kinds would not match these casts.
     */
    public ActionDialogContent(Function0 onDismiss, int count, Object second, Function third, int kind) {
        this.kind = kind;
        this.first = onDismiss;
        this.count = count;
        this.second = second;
        this.third = third;
    }

    /**
     * Here the list name goes into third and the delete callback into second, the reverse of the
     * parameter order. The default branch reads them back in that layout.
     */
    public ActionDialogContent(Function0 onDismiss, String listName, int count, Function0 onDelete) {
        this.kind = 3;
        this.first = onDismiss;
        this.third = listName;
        this.count = count;
        this.second = onDelete;
    }
}
