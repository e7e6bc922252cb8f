/*
 * Renders the backup screen body in four parts: a semibold header and full-width panel for the
 * library, a header and panel for app settings, an optional grid of sources missing from a backup,
 * and a header and panel for scheduled backups. Each panel's inner content is its own function
 * object (LibraryBackupContent, ComposeLambdaBlock, p1.n_2), built from the stored state, view
 * model, setting ints and launchers. The library panel gets the library launchers and the settings
 * panel gets the settings launchers. Nothing is drawn when the opening composer check fails.
 */
package app.onboarding;

import app.flow.SettingsActionHandler;
import app.flow3.UiComponentsKt;
import app.library.LibraryMode;
import app.library.MainViewModel;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.MainUiState;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BackupContent implements Function3 {
    public final MainUiState state;
    public final MainViewModel viewModel;
    /**
     * The three setting ints pass unchanged into LibraryBackupContent, and firstSetting also goes
     * to the scheduled-backup content.
     */
    public final int firstSetting;
    public final int secondSetting;
    public final int thirdSetting;
    /**
     * The four launchers are used in pairs. Library backup and restore go into
     * LibraryBackupContent, while settings backup and restore go into ComposeLambdaBlock kind 1.
     */
    public final d.l libraryBackupLauncher;
    public final d.l libraryRestoreLauncher;
    public final d.l settingsBackupLauncher;
    public final d.l settingsRestoreLauncher;
    /**
     * scheduledPath and scheduledLauncher are read only when the scheduled-backup panel at the end
     * is built.
     */
    public final String scheduledPath;
    public final d.l scheduledLauncher;

    public BackupContent(MainUiState state, MainViewModel viewModel, int firstSetting, int secondSetting, int thirdSetting, d.l libraryBackupLauncher, d.l libraryRestoreLauncher, d.l settingsBackupLauncher, d.l settingsRestoreLauncher, String scheduledPath, d.l scheduledLauncher) {
        this.state = state;
        this.viewModel = viewModel;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.thirdSetting = thirdSetting;
        this.libraryBackupLauncher = libraryBackupLauncher;
        this.libraryRestoreLauncher = libraryRestoreLauncher;
        this.settingsBackupLauncher = settingsBackupLauncher;
        this.settingsRestoreLauncher = settingsRestoreLauncher;
        this.scheduledPath = scheduledPath;
        this.scheduledLauncher = scheduledLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        f1.l0_2 composer = (f1.l0_2) obj2;
        int i = (Integer) obj3;
        // The body runs only when P returns true. P is given bit 0 of i and a test of whether bits
        // 0 and 4 differ from the pattern 16: for i = 16 that test is false, for i = 0 or 17 it is
        // true. When P returns false, S is called and nothing is drawn.
        if (composer.P(i & 1, (i & 0x11) != 16)) {
            MainUiState mainUiState = this.state;
            int groupKey;
            int i2;
            // The library header depends on the mode. LOCAL picks backup_local_library and any
            // other mode picks backup_anilist_manga, each with its own group key.
            if (mainUiState.libraryMode == LibraryMode.LOCAL) {
                groupKey = 1537911458;
                i2 = com.renvono.app.R.string.backup_local_library;
            } else {
                groupKey = 1537993794;
                i2 = com.renvono.app.R.string.backup_anilist_manga;
            }
            String libraryTitle = collections.unsigned.a_2.n(composer, groupKey, i2, composer, false);
            ProvidableCompositionLocal localTypography = h6_2.a;
            androidx.compose.ui.text.TextStyle headerStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleMedium();
            androidx.compose.ui.text.font.FontWeight semiBold = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            a6_2.b(libraryTitle, null, 0L, 0L, semiBold, 0L, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 1572864, 0, 131006);
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = x1_2.c(modifierCompanion, 1.0F);
            ProvidableCompositionLocal localResources = ResourceKeys.LocalResourceHolder;
            // The library panel is full width, takes its card container and content colors from
            // the ResourceHolder, and has LibraryBackupContent as its body.
            UiComponentsKt.Panel(fullWidth, ((ResourceHolder) composer.j(localResources)).colors.cardContainer, ((ResourceHolder) composer.j(localResources)).colors.cardContent, 0.0F, 0.0F,
                    p1.v_2.d(-1239887147, new LibraryBackupContent(mainUiState, this.firstSetting, this.secondSetting, this.thirdSetting, this.viewModel, this.libraryBackupLauncher, this.libraryRestoreLauncher), composer), composer, 196614, 24);
            a6_2.b(StringResources.stringResource(com.renvono.app.R.string.backup_app_settings, composer), null, 0L, 0L, semiBold, 0L, null, 0L, 0,
                    false, 0, 0, null, ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleMedium(), composer, 1572864, 0, 131006);
            // The settings panel has the same width and colors, but its body, ComposeLambdaBlock
            // kind 1, holds only the two settings launchers.
            UiComponentsKt.Panel(x1_2.c(modifierCompanion, 1.0F), ((ResourceHolder) composer.j(localResources)).colors.cardContainer, ((ResourceHolder) composer.j(localResources)).colors.cardContent, 0.0F, 0.0F,
                    p1.v_2.d(-155897410, new ComposeLambdaBlock(1, this.settingsBackupLauncher, this.settingsRestoreLauncher), composer), composer, 196614, 24);
            // The missing-sources grid appears only when backupMissingSources is non-empty. Both
            // branches open X with their own key and close with p(false), so the calls stay
            // balanced whichever branch is taken.
            if (!mainUiState.backupMissingSources.isEmpty()) {
                composer.X(1544464579);
                List list = mainUiState.backupMissingSources;
                List list2 = mainUiState.availableExtensions;
                String str2 = mainUiState.installingExtensionPackageName;
                MainViewModel mainViewModel = this.viewModel;
                Object empty = f1.n_2.a;
                boolean zH = composer.h(mainViewModel);
                Object objM = composer.M();
                // A new handler is built and stored with g0 when h reports true for the view model
                // or when M returns the f1.n_2.a marker. Otherwise the value returned by M is
                // reused. The three handlers differ only in their codes, 22, 23 and 24.
                if (zH || objM == empty) {
                    objM = new SettingsActionHandler(22, mainViewModel);
                    composer.g0(objM);
                }
                Function1 firstHandler = (Function1) objM;
                boolean zH2 = composer.h(mainViewModel);
                Object objM2 = composer.M();
                if (zH2 || objM2 == empty) {
                    objM2 = new SettingsActionHandler(23, mainViewModel);
                    composer.g0(objM2);
                }
                Function1 secondHandler = (Function1) objM2;
                boolean zH3 = composer.h(mainViewModel);
                Object objM3 = composer.M();
                if (zH3 || objM3 == empty) {
                    objM3 = new SettingsActionHandler(24, mainViewModel);
                    composer.g0(objM3);
                }
                // The grid receives the missing sources, the available extensions, the package
                // name being installed, and the three handlers in the order 22, 23, 24.
                SettingsScreens.sourcesGrid(list, list2, str2, firstHandler, secondHandler, (Function1) objM3, composer, 0);
                composer.p(false);
            } else {
                composer.X(1544906639);
                composer.p(false);
            }
            a6_2.b(StringResources.stringResource(com.renvono.app.R.string.backup_scheduled, composer), null, 0L, 0L, semiBold, 0L, null, 0L, 0, false,
                    0, 0, null, ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleMedium(), composer, 1572864, 0, 131006);
            // The scheduled panel body is p1.n_2, built with the state, view model, scheduledPath,
            // scheduledLauncher, firstSetting and the value 3.
            UiComponentsKt.Panel(x1_2.c(modifierCompanion, 1.0F), ((ResourceHolder) composer.j(localResources)).colors.cardContainer, ((ResourceHolder) composer.j(localResources)).colors.cardContent, 0.0F, 0.0F,
                    p1.v_2.d(1954793949, new p1.n_2(mainUiState, this.viewModel, this.scheduledPath, this.scheduledLauncher, this.firstSetting, 3), composer), composer, 196614, 24);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
