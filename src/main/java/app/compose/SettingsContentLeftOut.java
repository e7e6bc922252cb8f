package app.compose;

import app.flow.SettingsActionHandler;

import app.flow3.UiComponentsKt;

import app.sources.ComposerHelpers;

import app.onboarding.SettingsSetterFunction;
import app.onboarding.SourceHelpers;

import app.layout.SizeKt;

import app.library.MainViewModel;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;

import app.data.query.AppColors;
import app.data.query.LocalAppColors;
import app.data.query.TextKt;

import app.model.MainUiState;

import app.core.Composer;
import app.core.ComposerEmpty;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;

import app.ui.content.LanguageListLambda;
import app.ui.content.RetryReference;
import app.ui.content.SettingsSectionLambda;

import app.font.ColorSpec;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * First-commit default kind of app.compose.SettingsContent, out of the build (the built class throws for it): the
 * extension repository section over app.ui.content.RetryReference (left out) and SourceHelpers.extensionRepoSection,
 * which no file declares.
 */
final class SettingsContentLeftOut {
    public final int kind = 2;
    public final List extensions;
    public final MainViewModel viewModel;
    public final MainUiState source;

    SettingsContentLeftOut(List extensions, MainViewModel viewModel, MainUiState source) {
        this.extensions = extensions;
        this.viewModel = viewModel;
        this.source = source;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object emptyMarker = ComposerEmpty.marker;
        boolean flag = false;
        Composer composer4 = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Same skip rule as kind 1.
        if (composer4.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : flag)) {
            String repo = source.extensionRepositoryUrl;
            // The section gets the extension count, so 0 is passed when none are installed.
            int count = extensions.size();
            MainViewModel vm = viewModel;
            boolean state = composer4.changedInstance(vm);
            Object setter = composer4.rememberedValue();
            if (state || setter == emptyMarker) {
                setter = new SettingsSetterFunction(13, vm);
                composer4.updateRememberedValue(setter);
            }
            Function1 function = (Function1) setter;
            boolean changed = composer4.changedInstance(vm);
            Object callback = composer4.rememberedValue();
            if (changed || callback == emptyMarker) {
                // Refers to MainViewModel.refreshExtensionIndex, which takes one boolean. It is
                // rebuilt only when the view model instance changes.
                RetryReference refresh = new RetryReference(0, vm, MainViewModel.class, "refreshExtensionIndex",
                    "refreshExtensionIndex(Z)V", 0, 1);
                composer4.updateRememberedValue(refresh);
                callback = refresh;
            }
            SourceHelpers.extensionRepoSection(repo, count, function, (Function0) callback, composer4, 0);
        } else {
            composer4.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
