/*
 * Draws an app-update section as the body of a Kotlin Function3, reading progress flags from a
 * MainUiState and routing clicks to a MainViewModel, a Context and a Function1. Output runs in a
 * fixed order: the supplied message, the state's appUpdateMessage (skipped while checking), a
 * relative last-checked time, the download size and a policy string. Next comes the check button
 * and, when showDownload is set, a download button and an optional open-release button. The check
 * and download buttons take a flag that is false while a check or download runs. Each click
 * handler is rebuilt only when its inputs change or M returns the f1.n_2.a marker.
 */
package app.onboarding;

import android.content.Context;

import app.compose.CallbackAction;
import app.compose.StringCallbackLambda;
import app.flow3.UiComponentsKt;
import app.library.AppUtils;
import app.library.MainViewModel;
import app.library.StringResources;
import app.model.MainUiState;
import app.ui.library.DownloadUpdateAction;
import app.work4.ChapterUtils;

import com.renvono.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

import app.update.AppUpdateInfo;

public final class UpdateInfoSection implements Function3 {
    public final Context context;
    /**
     * updater supplies the size line and may be null. info supplies releaseUrl and is read only
     * inside the showDownload branch.
     */
    public final AppUpdateInfo info;
    public final Function1 onOpenRelease;
    public final String message;
    public final MainUiState release;
    public final boolean showDownload;
    public final MainViewModel updateInfo;
    public final AppUpdateInfo updater;

    /**
     * Parameter names differ from the fields they fill: updateSettingsText goes to message,
     * uiState to release, info to updater, release to updateInfo and appUpdateInfo to info.
     */
    public UpdateInfoSection(String updateSettingsText, MainUiState uiState, AppUpdateInfo info, MainViewModel release, boolean z, Context context, AppUpdateInfo appUpdateInfo, Function1 function1) {
        this.message = updateSettingsText;
        this.release = uiState;
        this.updater = info;
        this.updateInfo = release;
        this.showDownload = z;
        this.context = context;
        this.info = appUpdateInfo;
        this.onOpenRelease = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is never read. The composer arrives as obj2 and the flag int as obj3.
        f1.l0_2 composer = (f1.l0_2) obj2;
        int intValue = (Integer) obj3;
        // Worked values for mask 17: 16 gives P(0, false), 17 gives P(1, true) and 0 gives P(0,
        // true). When P returns false, only S runs.
        if (composer.P(intValue & 1, (intValue & 17) != 16)) {
            androidx.compose.ui.text.TextStyle bodyStyle = c1.d_2.p(composer).getBodyMedium();
            long secondaryColor = c1.n0_2.s(c1.d_2.o(composer));
            c1.a6_2.b(this.message, null, secondaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
            // The three flags are read once, so every later branch in this call works from the
            // same values.
            boolean checking = this.release.appUpdateCheckInProgress;
            long lastCheckedAt = this.release.appUpdateLastCheckedAtEpochMillis;
            boolean downloading = this.release.appUpdateDownloadInProgress;
            if (checking) {
                // Each branch, including the empty ones, calls X with its own constant and then
                // p(false). Keep both calls in every arm when editing; the appUpdateMessage check
                // nests its own pair inside this outer one.
                composer.X(134526302);
                composer.p(false);
            } else {
                composer.X(2082546833);
                String updateMessage = this.release.appUpdateMessage;
                if (updateMessage == null) {
                    composer.X(134442384);
                    composer.p(false);
                } else {
                    composer.X(134442385);
                    UiComponentsKt.HintText(updateMessage, null, composer, 0);
                    composer.p(false);
                }
                composer.p(false);
            }
            // A zero or negative timestamp hides the line. Otherwise
            // SourceHelpers.formatRelativeTime turns the epoch millis into the format argument of
            // about_update_last_checked.
            if (lastCheckedAt > 0L) {
                composer.X(134607119);
                String lastCheckedText = StringResources.formatString(R.string.about_update_last_checked, new Object[]{SourceHelpers.formatRelativeTime(lastCheckedAt, composer)}, composer);
                androidx.compose.ui.text.TextStyle smallStyle = c1.d_2.p(composer).getBodySmall();
                c1.a6_2.b(lastCheckedText, null, c1.n0_2.s(c1.d_2.o(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 131066);
                composer.p(false);
            } else {
                composer.X(134877470);
                composer.p(false);
            }
            AppUpdateInfo appUpdateInfo = this.updater;
            Number size;
            // Collapses three cases into one null: no updater, no sizeBytes, or a size of zero or
            // less. For sizeBytes 0 nothing is shown; for 1048576 the line shows
            // SettingsScreens.formatFileSize(1048576).
            if (appUpdateInfo == null || (size = appUpdateInfo.sizeBytes) == null || size.longValue() <= 0L) {
                size = null;
            }
            if (size == null) {
                composer.X(134933331);
                composer.p(false);
            } else {
                composer.X(134933332);
                String sizeText = StringResources.formatString(R.string.about_update_size, new Object[]{SettingsScreens.formatFileSize(size.longValue())}, composer);
                androidx.compose.ui.text.TextStyle smallStyle = c1.d_2.p(composer).getBodySmall();
                c1.a6_2.b(sizeText, null, c1.n0_2.s(c1.d_2.o(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 131066);
                composer.p(false);
            }
            String policyText = StringResources.getString(R.string.about_update_policy, composer);
            androidx.compose.ui.text.TextStyle policyStyle = c1.d_2.p(composer).getBodySmall();
            c1.a6_2.b(policyText, null, c1.n0_2.s(c1.d_2.o(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, policyStyle, composer, 0, 0, 131066);
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            // d3_2.d is called only while checking or downloading, between the policy text and the
            // buttons.
            if (!checking && !downloading) {
                composer.X(135553022);
                composer.p(false);
            } else {
                composer.X(135473259);
                app.data.query.d3_2.d(e0.x1_2.c(companion, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                composer.p(false);
            }
            // While checking, the label is about_update_checking under key 135641744; otherwise it
            // is about_check_updates under 135725010. Both are resolved through
            // collections.unsigned.a_2.n.
            String resolveString = collections.unsigned.a_2.n(composer, checking ? 135641744 : 135725010, checking ? R.string.about_update_checking : R.string.about_check_updates, composer, false);
            androidx.compose.ui.graphics.vector.ImageVector refreshIcon = AppUtils.refreshIcon();
            MainViewModel mainViewModel = this.updateInfo;
            boolean changedInstance = composer.h(mainViewModel);
            Object rememberedValue = composer.M();
            Object empty = f1.n_2.a;
            // The CallbackAction wrapping mainViewModel is rebuilt only when h reports that
            // mainViewModel changed or M returns the marker held in empty.
            if (changedInstance || rememberedValue == empty) {
                rememberedValue = new CallbackAction(10, mainViewModel);
                composer.g0(rememberedValue);
            }
            // The sixth argument is true only when neither flag is set. For example, checking
            // false and downloading true gives false.
            UiComponentsKt.TextButton(resolveString, (Function0) rememberedValue, e0.x1_2.c(companion, 1.0F), refreshIcon, null, (checking || downloading) ? false : true, false, null, null, composer, 1573248, 1936);
            if (this.showDownload) {
                composer.X(136130862);
                String resolveString2 = collections.unsigned.a_2.n(composer, downloading ? 136200581 : 136294728, downloading ? R.string.about_downloading_update : R.string.about_download_update, composer, false);
                androidx.compose.ui.graphics.vector.ImageVector downloadIcon = ChapterUtils.getDownloadIcon();
                androidx.compose.ui.Modifier fillMaxWidth = e0.x1_2.c(companion, 1.0F);
                boolean buttonsEnabled = (checking || downloading) ? false : true;
                Context context = this.context;
                // Bitwise | evaluates both h calls on every pass, so the DownloadUpdateAction is
                // rebuilt when either the context or the view model changes.
                boolean changedInstance2 = composer.h(context) | composer.h(mainViewModel);
                Object rememberedValue2 = composer.M();
                if (changedInstance2 || rememberedValue2 == empty) {
                    rememberedValue2 = new DownloadUpdateAction(context, mainViewModel);
                    composer.g0(rememberedValue2);
                }
                UiComponentsKt.TextButton(resolveString2, (Function0) rememberedValue2, fillMaxWidth, downloadIcon, null, buttonsEnabled, false, null, null, composer, 384, 2000);
                String releaseUrl = this.info.releaseUrl;
                // Null and blank URLs both become null, so a URL made only of spaces shows no
                // open-release button.
                if (releaseUrl == null || StringsKt.isBlank(releaseUrl)) {
                    releaseUrl = null;
                }
                if (releaseUrl == null) {
                    composer.X(136741747);
                    composer.p(false);
                } else {
                    composer.X(136741748);
                    String string = StringResources.getString(R.string.about_open_release, composer);
                    androidx.compose.ui.graphics.vector.ImageVector linkIcon = AppUtils.linkIcon();
                    androidx.compose.ui.Modifier fillMaxWidth2 = e0.x1_2.c(companion, 1.0F);
                    Function1 function1 = this.onOpenRelease;
                    // Keyed on both onOpenRelease and releaseUrl, so a new URL yields a new
                    // StringCallbackLambda carrying it.
                    boolean changed = composer.f(function1) | composer.f(releaseUrl);
                    Object rememberedValue3 = composer.M();
                    if (changed || rememberedValue3 == empty) {
                        rememberedValue3 = new StringCallbackLambda(releaseUrl, 2, function1);
                        composer.g0(rememberedValue3);
                    }
                    UiComponentsKt.TextButton(string, (Function0) rememberedValue3, fillMaxWidth2, linkIcon, null, false, false, null, null, composer, 1573248, 1968);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                // Without showDownload, neither the download nor the open-release TextButton is
                // called, and info is not read.
                composer.X(137099550);
                composer.p(false);
            }
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
