/*
 * Builds column content for a batch sheet whose action button shows the remove-list text when
 * selected is true and the add-list text otherwise. It emits a header and a count line. When not
 * selected, it also emits a text field bound to nameState. Next it emits either the lists, a
 * no-lists notice, or nothing. It ends with a row holding a back button and the action button.
 * nameState links these parts: it is the field's value, it is handed to the list slot, and its
 * trimmed text decides whether the action button is enabled.
 */
package app.ui.library;

import app.flow3.UiComponentsKt;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.tasks.ActionHandler;
import app.tasks.SwitchLambda;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;
import c1.n0_2;
import c1.o0_2;
import app.data.query.o2_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import app.core.l0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class CustomListItem implements Function3 {
    public final String title;
    public final Function0 onClick;
    public final int count;
    public final boolean selected;
    /**
     * Shared by the text field, the list slot, and the action button's enabled check and click
     * handler.
     */
    public final MutableState nameState;
    public final List lists;
    /**
     * Wrapped with nameState in an EnrichContinuation that serves as the action button's click
     * handler.
     */
    public final Function1 onNameChange;

    public CustomListItem(String str, Function0 function0, int i, boolean z, MutableState mutableState, List list, Function1 function1) {
        this.title = str;
        this.onClick = function0;
        this.count = i;
        this.selected = z;
        this.nameState = mutableState;
        this.lists = list;
        this.onNameChange = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        e0.y_2 columnScope = (e0.y_2) obj;
        l0_2 composer = (l0_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Dereferences the scope so that a null one fails here; nothing else from it is used.
        columnScope.getClass();
        // When composer.P returns false for these bits of the Integer, nothing below is emitted
        // and only composer.S runs.
        if (composer.P(intValue & 1, (intValue & 17) != 16)) {
            UiComponentsKt.SheetHeader(this.title, this.onClick, composer, 0);
            // count is the only format argument for the description string.
            String description = StringResources.formatString(com.renvono.app.R.string.library_batch_custom_list_desc, new Object[]{Integer.valueOf(this.count)}, composer);
            ProvidableCompositionLocal typographyLocal = h6_2.a;
            TextStyle textStyle = ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getBodyMedium();
            ProvidableCompositionLocal colorSchemeLocal = o0_2.a;
            a6_2.b(description, null, c1.n0_2.s(composer.j(colorSchemeLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            boolean z = this.selected;
            MutableState mutableState = this.nameState;
            Object emptyMarker = f1.n_2.a;
            // Both branches open a group with composer.X and close it with composer.p(false), each
            // with its own key; the selected branch puts nothing inside, so no name field appears.
            if (z) {
                composer.X(-1351399618);
                composer.p(false);
            } else {
                composer.X(-1351768952);
                String str = (String) mutableState.getValue();
                androidx.compose.ui.Modifier modifierC = x1_2.c(modifier, 1.0f);
                androidx.compose.foundation.shape.RoundedCornerShape fieldShape = m0.f_2.a(((ResourceHolder) composer.j(ResourceKeys.localResourceHolder)).shapes.corner);
                // A new ActionHandler is built only when composer.f reports that nameState changed
                // or the slot still holds the f1.n_2.a marker; otherwise the object from
                // composer.M is reused.
                boolean zF = composer.f(mutableState);
                Object objM = composer.M();
                if (zF || objM == emptyMarker) {
                    objM = new ActionHandler(mutableState, 10);
                    composer.g0(objM);
                }
                Function1 function1 = (Function1) objM;
                // The field spans the full width, takes its rounded shape from the resource
                // holder's corner value, and also receives ActiveSession.nameFieldLabel.
                o2_2.a(str, function1, modifierC, false, null, ActiveSession.nameFieldLabel, null, null, null, null, null, null, null, true, 0, 0, fieldShape, null, composer, 1573248, 12582912, 6160312);
                composer.p(false);
            }
            List list = this.lists;
            // Non-empty lists are shown through LambdaSlot together with nameState, whatever
            // selected is. With no lists, selected shows the no-custom-lists text, and unselected
            // shows an empty group.
            if (!list.isEmpty()) {
                composer.X(-1351344686);
                UiComponentsKt.LambdaSlot(p1.v_2.d(-59236049, new SwitchLambda(20, list, mutableState), composer), composer, 6);
                composer.p(false);
            } else if (z) {
                composer.X(-1350894814);
                String emptyText = StringResources.getString(com.renvono.app.R.string.library_batch_no_custom_lists, composer);
                TextStyle emptyTextStyle = ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getBodyMedium();
                a6_2.b(emptyText, null, c1.n0_2.s(composer.j(colorSchemeLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, emptyTextStyle, composer, 0, 0, 131066);
                composer.p(false);
            } else {
                composer.X(-1350673474);
                composer.p(false);
            }
            // Opens a row with 10 spacing; the setter calls that follow configure it before its
            // children are emitted, and composer.p(true) at the end closes it.
            MeasurePolicy rowMeasurePolicy = r1_2.a(e0.i_2.g(10), v1.b_2.k, composer, 54);
            int iHashCode = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL = composer.l();
            androidx.compose.ui.Modifier modifier2C = v1.a_2.c(composer, modifier);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 composeNodeFactory = t2.h_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(composeNodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, rowMeasurePolicy, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL, t2.h_2.e);
            f1.i_2.q(composer, iHashCode, t2.h_2.g);
            f1.i_2.n(composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C, t2.h_2.d);
            // The back button calls the same onClick as the header.
            c1.d_2.l(this.onClick, null, false, null, null, null, ActiveSession.backButtonContent, composer, 805306368, 510);
            // The weight is the constant 1.0, so this check never fires; the weight element then
            // goes to e0.b_2.e between the two buttons.
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            e0.b_2.e(composer, new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
            // selected chooses both the text and the icon: the remove-list string with m6.c_2.w()
            // when true, the add-list string with t5.a_2.g() when false.
            String strN = collections.unsigned.a_2.n(composer, z ? -624833016 : -624737877, z ? com.renvono.app.R.string.library_batch_remove_list : com.renvono.app.R.string.library_batch_add_list, composer, false);
            androidx.compose.ui.graphics.vector.ImageVector icon = z ? m6.c_2.w() : t5.a_2.g();
            // The button is enabled only when the trimmed name is non-blank; for example "  "
            // disables it and " A " enables it.
            boolean z2 = !StringsKt.isBlank(StringsKt.trim((String) mutableState.getValue()).toString());
            Function1 function12 = this.onNameChange;
            // The click handler is cached the same way as the ActionHandler, but it is rebuilt
            // when either onNameChange or nameState changes; the non-short-circuit | makes both
            // checks run on every pass.
            boolean zF2 = composer.f(function12) | composer.f(mutableState);
            Object objM2 = composer.M();
            if (zF2 || objM2 == emptyMarker) {
                objM2 = new EnrichContinuation(function12, mutableState, 1);
                composer.g0(objM2);
            }
            UiComponentsKt.TextButton(strN, (Function0) objM2, null, icon, null, z2, false, null, null, composer, 0, 2004);
            // Closes the row opened above.
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
