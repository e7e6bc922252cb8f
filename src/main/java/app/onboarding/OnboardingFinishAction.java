/*
 * A no-argument function object that, when invoked, passes the context, view model and extension
 * index entry it captured at construction to SourceHelpers.finishOnboarding, then returns Unit.
 * The three fields are final, so every call forwards the same three values.
 */
package app.onboarding;

import android.content.Context;

import app.extensions.ExtensionIndexEntry;
import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingFinishAction implements Function0 {
    public final Context context;
    public final MainViewModel prefs;
    public final ExtensionIndexEntry callback;

    public OnboardingFinishAction(Context context, MainViewModel mainViewModel, ExtensionIndexEntry extensionIndexEntry) {
        this.context = context;
        this.prefs = mainViewModel;
        this.callback = extensionIndexEntry;
    }

    @Override
    public final Object invoke() {
        MainViewModel preferences = this.prefs;
        ExtensionIndexEntry destination = this.callback;
        SourceHelpers.finishOnboarding(this.context, preferences, destination);
        return Unit.INSTANCE;
    }
}
