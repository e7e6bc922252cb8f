/*
 * Backs three settings-related composable lambdas called with three arguments, the second of which
 * is the Composer; kind picks the body. Kind 0 wires the source search action to view model
 * callbacks. Kind 1 lays out the app language and source language panels. Any other kind shows the
 * extension repository section with its refresh action. Callbacks in kind 0 and the last branch
 * are cached in the composer's remembered slots and rebuilt only when the view model instance
 * changes or nothing has been stored yet.
 */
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

public final class SettingsContent implements Function3 {
    public final int kind;
    public final List extensions;
    public final MainViewModel viewModel;
    public final MainUiState source;

    /**
     * Argument order is kind, view model, extension list, UI state. The next constructor takes the
     * same values with kind fixed at 1.
     */
    public SettingsContent(int i, MainViewModel collectionSettings, List extensions, MainUiState settings) {
        this.kind = i;
        this.source = settings;
        this.extensions = extensions;
        this.viewModel = collectionSettings;
    }

    public SettingsContent(List extensions, MainViewModel collectionSettings, MainUiState settings) {
        this.kind = 1;
        this.source = settings;
        this.extensions = extensions;
        this.viewModel = collectionSettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Sentinel that rememberedValue returns for a slot never written, used by each branch to
        // detect that no callback has been stored yet.
        Object emptyMarker = ComposerEmpty.marker;
        // Kind 0 reads neither the first nor the third argument and makes no skip check.
        if (kind == 0) {
            Composer composer2 = (Composer) obj2;
            String query = source.sourceQuery;
            // Tells the action whether any extensions exist; an empty list passes false.
            boolean z = !extensions.isEmpty();
            boolean it = composer2.changedInstance(viewModel);
            // Remembered slots are read by position, so the handler slot and the callback slot
            // below must be read in this same order on every composition.
            Object obj9 = composer2.rememberedValue();
            if (it || obj9 == emptyMarker) {
                obj9 = new SettingsActionHandler(18, viewModel);
                composer2.updateRememberedValue(obj9);
            }
            Function1 _fn = (Function1) obj9;
            boolean it2 = composer2.changedInstance(viewModel);
            Object obj10 = composer2.rememberedValue();
            if (it2 || obj10 == emptyMarker) {
                obj10 = new CallbackAction(2, viewModel);
                composer2.updateRememberedValue(obj10);
            }
            SourceScreenKt.sourceAction(query, z, _fn, (Function0) obj10, composer2, 0);
            return Unit.INSTANCE;
        }

        boolean flag = false;
        if (kind == 1) {
            Composer composer3 = (Composer) obj2;
            int hash = (Integer) obj3;
            // flag is always false, so the second argument reduces to whether the masked bits
            // differ from 16. For hash 16 or 17 the mask yields 16 and the call gets false, while
            // 0 or 1 give true.
            if (composer3.shouldExecute(hash & 1, (hash & 0x11) != 16 ? true : flag)) {
                String context = StringResources.string(com.renvono.app.R.string.settings_app_language, composer3);
                CompositionLocal key = LocalAppColors.local;
                // The heading style comes from the AppColors supplied through the composition
                // local, so it follows whatever value that local provides.
                TextStyle typography = ((AppColors) composer3.consume(key)).titleStyle;
                androidx.compose.ui.text.font.FontWeight weight = ColorSpec.emphasis;
                TextKt.text(context, null, 0L, 0L, weight, 0L, null, 0L, 0,
                    false, 0, 0, null, typography, composer3, 0x180000, 0, 131006);

                Modifier empty = ModifierCompanion.empty;
                Modifier card = SizeKt.fillWidth(empty, 1.0F);
                CompositionLocal keys = ResourceKeys.holder;

                // Padding is read from the ResourceHolder composition local at each use. The
                // remembered section body receives the UI state and the view model.
                UiComponentsKt.Panel(card, ((ResourceHolder) composer3.consume(keys)).padding.horizontal, ((ResourceHolder) composer3.consume(keys)).padding.vertical, 0.0F, 0.0F,
                    ComposerHelpers.rememberLambda(-1626878751, new SettingsSectionLambda(source, viewModel, 12), composer3), composer3, 0x30006, 24);

                TextKt.text(StringResources.string(com.renvono.app.R.string.settings_source_languages, composer3), null, 0L, 0L, weight, 0L,
                    null, 0L, 0, false, 0, 0, null, ((AppColors) composer3.consume(key)).titleStyle, composer3, 0x180000, 0, 131006);
                // Repeats the first panel's layout, but its body lists languages using the
                // extension list as well.
                UiComponentsKt.Panel(SizeKt.fillWidth(empty, 1.0F),
                    ((ResourceHolder) composer3.consume(keys)).padding.horizontal,
                    ((ResourceHolder) composer3.consume(keys)).padding.vertical,
                    0.0F,
                    0.0F,
                    ComposerHelpers.rememberLambda(-546174902, new LanguageListLambda(1, viewModel, extensions, source), composer3),
                    composer3,
                    0x30006,
                    24);
            } else {
                composer3.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        Composer composer4 = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Every kind other than 0 or 1 lands here, guarded by the same 0x11 mask test as kind 1.
        if (composer4.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : flag)) {
            String repo = source.extensionRepositoryUrl;
            // The section is given the extension count, so an empty list passes 0.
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
                // Function reference to the view model's refreshExtensionIndex, which takes a
                // boolean according to its descriptor. It is cached like the setter, so the same
                // instance is reused while the view model stays the same.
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
