/*
 * Emits a settings section during composition: a theme mode selector, a titled dock position
 * selector, and a system UI title with a status bar switch. When flag is set, it also emits a
 * titled layout selector. Values come from the MainUiState held in state. Each control gets a
 * SettingsSetterFunction bound to the MainViewModel held in target, and the mode numbers 2 to 5
 * pick the setter. One guard pattern decides, for every setter, whether a new one is built or the
 * existing object is passed on.
 */
package app.settings;


import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

import app.onboarding.SettingsScreens;
import app.onboarding.SettingsSetterFunction;
import app.library.StringResources;
import app.library.DockAlignment;
import app.library.ThemeMode;
import app.model.MainUiState;
import app.library.MainViewModel;

// Kind 0 builds the scroll modifier, kind 1 the system UI settings section.
public final class SettingsScreenContent implements Function3 {
    /**
     * Held as Object and cast in invoke; the default branch requires a MainUiState here.
     */
    public final Object state;

    /**
     * Cast to MainViewModel in the default branch and bound into each setter.
     */
    public final Object target;

    /**
     * Decides whether the layout title and selector are emitted.
     */
    public final boolean flag;

    public final int kind;

    /**
     * Always sets kind to 1, so instances from this constructor take the default branch of invoke.
     */
    public SettingsScreenContent(MainUiState state, MainViewModel target, boolean flag) {
        this.kind = 1;
        this.state = state;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Sentinel compared against the results of l0.M(); a match means a setter must be built
        // and handed to l0.g0.
        Object emptyMarker = f1.n_2.a;
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("library-copy branch: foundation scrollable over the reader state (ReaderStateContent, c0.i_2)");
            default:
                {
                    MainUiState uiState = (MainUiState) this.state;
                    MainViewModel viewModel = (MainViewModel) this.target;
                    f1.l0_2 l0 = (f1.l0_2) arg2;
                    // changed carries bit flags from the caller; arg1 is never read.
                    int changed = (Integer) arg3;
                    // The second argument is false only when bits 0 and 4 read exactly 0 and 1.
                    // For changed = 16, 16 & 0x11 = 16, so it is false; for changed = 17 the
                    // result is 17, so it is true. When l0.P returns false, the whole section is
                    // replaced by a single l0.S() call.
                    if (l0.P(1 & changed, (changed & 0x11) != 16)) {
                        ThemeMode themeMode = uiState.themeMode;
                        boolean themeChanged = l0.h(viewModel);
                        Object themeSetter = l0.M();
                        // A new setter is built when l0.h(viewModel) is true or l0.M() yields the
                        // sentinel; otherwise the object l0.M() returned is passed on as is.
                        if (themeChanged || themeSetter == emptyMarker) {
                            themeSetter = new SettingsSetterFunction(2, viewModel);
                            l0.g0(themeSetter);
                        }
                        // The setter object is cast to Function1 for the selector call; the cast
                        // fails at runtime if SettingsSetterFunction does not implement it.
                        SettingsScreens.ThemeModeSelector(themeMode, (Function1) (KFunction) themeSetter, l0, 0);
                        String dockTitle = StringResources.getString(com.renvono.app.R.string.settings_dock_position, l0);
                        ProvidableCompositionLocal typographyLocal = h6_2.a;
                        // The title style is read from the Typography supplied by the h6_2.a
                        // composition local and is then drawn in semi-bold through a6_2.b.
                        androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) l0.j(typographyLocal)).getTitleMedium();
                        androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
                        a6_2.b(dockTitle, null, 0L, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, l0, 1572864, 0, 131006);
                        DockAlignment dockAlignment = uiState.dockAlignment;
                        boolean dockChanged = l0.h(viewModel);
                        Object dockSetter = l0.M();
                        if (dockChanged || dockSetter == emptyMarker) {
                            dockSetter = new SettingsSetterFunction(3, viewModel);
                            l0.g0(dockSetter);
                        }
                        SettingsScreens.DockAlignmentSelector(dockAlignment, (Function1) (KFunction) dockSetter, l0, 0);
                        // This title reuses the dock title's weight but reads titleMedium again
                        // instead of reusing titleStyle.
                        a6_2.b(StringResources.getString(com.renvono.app.R.string.settings_system_ui, l0), null, 0L, 0L, titleWeight, 0L, null,
                                0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) l0.j(typographyLocal)).getTitleMedium(), l0, 1572864, 0, 131006);
                        String statusBarTitle = StringResources.getString(com.renvono.app.R.string.settings_show_android_status_bar, l0);
                        String statusBarDescription = StringResources.getString(com.renvono.app.R.string.settings_show_android_status_bar_desc, l0);
                        boolean showStatusBar = uiState.showAppStatusBar;
                        boolean statusBarChanged = l0.h(viewModel);
                        Object statusBarSetter = l0.M();
                        if (statusBarChanged || statusBarSetter == emptyMarker) {
                            statusBarSetter = new SettingsSetterFunction(4, viewModel);
                            l0.g0(statusBarSetter);
                        }
                        SettingsScreens.SwitchPreference(statusBarTitle, statusBarDescription, showStatusBar, (Function1) (KFunction) statusBarSetter, false, l0, 0, 16);
                        // Both branches pair an l0.X call, each with its own constant, with
                        // l0.p(false), so the call sequence keeps one shape whichever way flag
                        // goes.
                        if (this.flag) {
                            l0.X(2120062531);
                            a6_2.b(StringResources.getString(com.renvono.app.R.string.settings_layout, l0), null, 0L, 0L, titleWeight, 0L, null,
                                    0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) l0.j(typographyLocal)).getTitleMedium(), l0, 1572864, 0, 131006);
                            boolean layoutEnabled = uiState.layoutEnabled;
                            boolean layoutChanged = l0.h(viewModel);
                            Object layoutSetter = l0.M();
                            if (layoutChanged || layoutSetter == emptyMarker) {
                                layoutSetter = new SettingsSetterFunction(5, viewModel);
                                l0.g0(layoutSetter);
                            }
                            SettingsScreens.LayoutSelector(layoutEnabled, (Function1) (KFunction) layoutSetter, l0, 0);
                            l0.p(false);
                        } else {
                            l0.X(2120410413);
                            l0.p(false);
                        }
                    } else {
                        l0.S();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
