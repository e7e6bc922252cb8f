package app.shell;

import android.content.Context;

import app.anilist.AnilistMedia;
import app.core.CheckChaptersContinuation;
import app.core.ColumnLayout;
import androidx.compose.runtime.MutableState;
import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred call to handleBack with every captured value.
 */
public final class DeferredSetup implements Function0 {
    public final int selector;
    public final boolean enabled;
    public final MainViewModel config;
    public final AnilistMedia repository;
    public final Context context;
    public final String name;
    public final MutableState state;
    public final CheckChaptersContinuation successCallback;
    public final CheckChaptersContinuation errorCallback;
    public final MutableState progressState;
    public final MutableState listState;
    public final ColumnLayout actions;
    public final MutableState extraState;

    public DeferredSetup(boolean enabled, MainViewModel config, AnilistMedia repository, Context context, String name, MutableState state, CheckChaptersContinuation successCallback, CheckChaptersContinuation errorCallback, MutableState progressState, MutableState listState, ColumnLayout actions, MutableState extraState, int selector) {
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
        // Both branches make the same handleBack call, so no selector value changes the outcome.
        switch (this.selector) {
            case 0: {
                ColumnLayout actions = this.actions;
                MutableState extraState = this.extraState;
                // Arguments go through in constructor order, leaving out selector.
                MainUiKt.onBack(this.enabled, this.config, this.repository, this.context, this.name, this.state, this.successCallback, this.errorCallback, this.progressState, this.listState, actions, extraState);
                return Unit.INSTANCE;
            }
            default: {
                ColumnLayout actions = this.actions;
                MutableState extraState = this.extraState;
                MainUiKt.onBack(this.enabled, this.config, this.repository, this.context, this.name, this.state, this.successCallback, this.errorCallback, this.progressState, this.listState, actions, extraState);
                return Unit.INSTANCE;
            }
        }
    }
}
