/*
 * Packages the arguments of one back-navigation call into a no-argument Function0, so the call can
 * be stored and run later, for example from a click or back handler. The constructor captures a
 * view model, an AniList media value, a Context, a name and several Compose state holders, and
 * invoke forwards all of them to MainUiKt.onBack, then returns Unit. The state holders are shared
 * by reference, so whatever onBack writes into them is what the composing UI reads next.
 */
package app.shell;

import android.content.Context;

import app.anilist.AnilistMedia;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredSetup implements Function0 {
    public final int selector;
    public final boolean enabled;
    public final MainViewModel config;
    public final AnilistMedia repository;
    public final Context context;
    public final String name;
    public final MutableState state;
    public final MutableLongState successCallback;
    public final MutableLongState errorCallback;
    public final MutableState progressState;
    public final State listState;
    public final MutableIntState actions;
    public final MutableState extraState;

    /**
     * The selector comes last here but is the first field assigned; callers must pass the twelve
     * captured values in exactly onBack's order.
     */
    public DeferredSetup(boolean enabled, MainViewModel config, AnilistMedia repository, Context context, String name, MutableState state, MutableLongState successCallback, MutableLongState errorCallback, MutableState progressState, State listState, MutableIntState actions, MutableState extraState, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.config = config;
        this.repository = repository;
        this.context = context;
        this.name = name;
        this.state = state;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.progressState = progressState;
        this.listState = listState;
        this.actions = actions;
        this.extraState = extraState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same onBack call with the same arguments, so the selector value
        // does not change the result.
        switch (this.selector) {
            case 0: {
                MutableIntState actions = this.actions;
                MutableState extraState = this.extraState;
                // The arguments are passed in the constructor's order, so adding a parameter to
                // onBack means changing this class, its constructor and both branches together.
                MainUiKt.onBack(this.enabled, this.config, this.repository, this.context, this.name, this.state, this.successCallback, this.errorCallback, this.progressState, this.listState, actions, extraState);
                return Unit.INSTANCE;
            }
            default: {
                MutableIntState actions = this.actions;
                MutableState extraState = this.extraState;
                MainUiKt.onBack(this.enabled, this.config, this.repository, this.context, this.name, this.state, this.successCallback, this.errorCallback, this.progressState, this.listState, actions, extraState);
                return Unit.INSTANCE;
            }
        }
    }
}
