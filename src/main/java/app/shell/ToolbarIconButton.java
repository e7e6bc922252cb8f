/*
 * Composable body for the dock: a full-width box, padded from the selected flag and the insets and
 * aligned by the state's dockAlignment, that contains a GlassSurface drawing through the HazeState
 * and hosting SheetContent. Most constructor values go straight into SheetContent, while selected,
 * style, isActive, tint and shape configure the box and the surface themselves.
 */
package app.shell;

import app.model.MainUiState;

import e0.e2_2;
import e0.x1_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.layout.MeasurePolicy;

public final class ToolbarIconButton implements Function2 {
    public final boolean selected;
    public final MainUiState style;
    public final boolean isActive;
    public final long tint;
    public final dev.chrisbanes.haze.HazeState shape;
    public final int index;
    public final Function1 onSelect;
    public final DrawerMode mode;
    public final float elevation;
    public final CoroutineScope scope;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final MutableState interactionSource;
    public final MutableFloatState indication;

    public ToolbarIconButton(boolean z, MainUiState mainUiState, boolean z2, long j, dev.chrisbanes.haze.HazeState sectionHost, int i, Function1 function1, DrawerMode enqueueWorkContinuation, float f, CoroutineScope coroutineScope, Function0 function0, Function0 function02, MutableState mutableState, MutableFloatState animatedFloat) {
        this.selected = z;
        this.style = mainUiState;
        this.isActive = z2;
        this.tint = j;
        this.shape = sectionHost;
        this.index = i;
        this.onSelect = function1;
        this.mode = enqueueWorkContinuation;
        this.elevation = f;
        this.scope = coroutineScope;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.interactionSource = mutableState;
        this.indication = animatedFloat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        int intValue = (Integer) obj2;
        // Content is emitted only when composer.P accepts the flags; otherwise composer.S is
        // called and invoke returns Unit.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            androidx.compose.ui.Modifier modifier2S = x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0F);
            boolean z = this.selected;
            // MainUiKt.bottomInset supplies the first padding value and topInset the third, both
            // computed from selected.
            androidx.compose.ui.Modifier modifier2Padding = e0.b_2.u(modifier2S, MainUiKt.bottomInset(z, composer, 0), 0.0F, MainUiKt.topInset(z, composer, 0), 0.0F, 10);
            float f = MainUiKt.getPaddingLarge();
            float f2 = MainUiKt.getPaddingSmall();
            WeakHashMap weakHashMap = e2_2.w;
            // The last padding value adds paddingMedium to a value derived from
            // e0.s.f(composer).l, and the first and third values are both paddingLarge.
            androidx.compose.ui.Modifier modifier2T = e0.b_2.t(modifier2Padding, f, f2, f, e0.b_2.g(e0.s.f(composer).l, composer).c() + MainUiKt.getPaddingMedium());
            // Ordinals 0, 1 and 2 of dockAlignment pick v1.b_2.d, e and f; any other ordinal calls
            // okio.a_2.o and makes invoke return null before any node is opened.
            int ordinal = this.style.dockAlignment.ordinal();
            androidx.compose.ui.Alignment alignment;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        okio.a_2.o();
                        return null;
                    }
                    alignment = v1.b_2.f;
                } else {
                    alignment = v1.b_2.e;
                }
            } else {
                alignment = v1.b_2.d;
            }
            MeasurePolicy densityD = e0.o_2.d(alignment, false);
            int hashCode = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL = composer.l();
            androidx.compose.ui.Modifier modifier2C = v1.a_2.c(composer, modifier2T);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 composeNode = t2.h_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, densityD, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL, t2.h_2.e);
            f1.i_2.q(composer, Integer.valueOf(hashCode), t2.h_2.g);
            f1.i_2.n(composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C, t2.h_2.d);
            boolean z2 = this.isActive;
            // The surface's first size is getDrawerHeight while isActive and getSheetMaxHeight
            // otherwise, with getDockHeight as the other. It uses getRoundedShape, tint, the
            // HazeState and the constants 0.34 and 0.3, and its content lambda builds SheetContent
            // from the remaining fields, so the index, the selection and the drawer callbacks
            // reach the sheet as they are.
            MainUiKt.GlassSurface(x1_2.d(x1_2.n(androidx.compose.ui.Modifier.Companion, z2 ? MainUiKt.getDrawerHeight() : MainUiKt.getSheetMaxHeight()), MainUiKt.getDockHeight()), MainUiKt.getRoundedShape(), this.tint, 0.34F, 0.3F, this.shape, 0.0F, 0.0F, 0, (kotlin.jvm.functions.Function2) p1.v_2.d(-2065889717, new SheetContent(this.index, this.onSelect, z2, this.mode, this.elevation, this.scope, this.onDismiss, this.onConfirm, this.interactionSource, this.indication), composer), composer, 819686448, 256);
            // Closes the aligned box opened above.
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
