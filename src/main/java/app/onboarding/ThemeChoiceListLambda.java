/*
 * Renders, through a Kotlin Function2, either a chip list for choosing a DockAlignment or a
 * section header, chosen by the classId that the constructor fixes. The chip branch compares each
 * entry with selected and routes taps through onSelect.
 */
package app.onboarding;

import app.reader2.DispatchLambda;
import app.flow3.UiComponentsKt;
import app.library.DockAlignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * classId 0 renders one chip per DockAlignment entry, in declaration order; classId 1 delegates to
 * SettingsScreens.sectionHeader.
 */
public final class ThemeChoiceListLambda implements Function2 {
    public final int classId;

    public final DockAlignment selected;

    public final Function1 onSelect;

    /**
     * The two-argument constructor gives classId 0. The three-argument one gives 1 and ignores its
     * int, so classId is never any other value.
     */
    public ThemeChoiceListLambda(DockAlignment desktopServer, Function1 function1) {
        this.classId = 0;
        this.selected = desktopServer;
        this.onSelect = function1;
    }

    public ThemeChoiceListLambda(DockAlignment desktopServer, Function1 function1, int i) {
        this.classId = 1;
        this.selected = desktopServer;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                f1.l0_2 composer = (f1.l0_2) obj;
                int intValue = (Integer) obj2;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    for (DockAlignment desktopServer : (Iterable<DockAlignment>) DockAlignment.getEntries()) {
                        // Enum entries are singletons, so == marks exactly one chip. A null
                        // selected leaves every chip unselected.
                        boolean isSelected = this.selected == desktopServer;
                        Function1 function1 = this.onSelect;
                        // Bitwise | runs both f and d on every pass. A new DispatchLambda is built
                        // and given to g0 only when either call reports a change or M returns the
                        // f1.n_2.a marker; otherwise the earlier one is reused.
                        boolean changed = composer.f(function1) | composer.d(desktopServer.ordinal());
                        Object rememberedValue = composer.M();
                        if (changed || rememberedValue == f1.n_2.a) {
                            rememberedValue = new DispatchLambda(5, function1, desktopServer);
                            composer.g0(rememberedValue);
                        }
                        UiComponentsKt.SelectableChip(isSelected, (Function0) rememberedValue, null, false,
                                p1.v_2.d(439620448, new ChipLabelLambda(0, desktopServer), composer), composer, 24576, 44);
                    }
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                f1.l0_2 composer2 = (f1.l0_2) obj;
                SettingsScreens.sectionHeader(this.selected, this.onSelect, composer2, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
