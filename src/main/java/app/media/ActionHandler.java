package app.media;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;

import app.work2.BaseWorker;

import app.core.ContinuationRegistry;

import app.util.WorkStoppedException;

import app.ui.manga.FocusNavigator;
import app.ui.manga.NodeHolder;

import app.flow3.ComposableLambda;
import app.flow3.SwitchMapper;

import app.settings.ComposeState;
import app.settings.HandleMode;
import app.settings.KeyMatcher;
import app.settings.SwitchFunction;

import app.library.MainViewModel;

import app.onboarding.SourceHelpers;

import app.extensions.ExtensionIndexEntry;

import canvas.DrawingScope;

import drawing.OutlineShape;
import drawing.OutlineStyle;
import drawing.Outlines;

import keys.KeyEvents;
import keys.KeyInput;

import preview.PreviewItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tracking.FetchExecutor;
import tracking.ImportCallback;
import tracking.Tracer;
import tracking.TrackedCallback;

import reader.InputSession;
import app.library.MainViewModel;

import selection.SelectionEditor;

import tasks.ResultFuture;

/**
 * Kind selects the behaviour, and first and second hold the values captured for that kind; their
 * types differ per kind, so a mismatched kind fails with ClassCastException.
 */
public final class ActionHandler implements Callback, Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionHandler(int kind, Object o1, Object o2) {
        this.kind = kind;
        this.first = o1;
        this.second = o2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Any failure while cancelling the call is swallowed, so this always returns Unit.
                try {
                    ((Call) first).cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DrawingScope drawScope = (DrawingScope) obj;
                drawScope.getClass();
                Outlines.drawOutline(drawScope, ((OutlineShape) first), ((OutlineStyle) second).style, 0L, drawScope.bounds());
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                ContinuationRegistry handler = (ContinuationRegistry) first;
                CancellableContinuationImpl continuation = (CancellableContinuationImpl) second;
                // Removal happens under the registry's lock; it does nothing if the continuation
                // was already removed.
                synchronized (handler.lock) {
                    ((ArrayList) handler.awaiters).remove(continuation);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                if (throwable instanceof WorkStoppedException) {
                    BaseWorker worker = (BaseWorker) first;
                    int reason = ((WorkStoppedException) throwable).stopReason;
                    // Only replaces the not-stopped sentinel, so a stop reason recorded earlier is
                    // kept.
                    worker.stopReason.compareAndSet(BaseWorker.STOP_REASON_NOT_STOPPED, reason);
                }
                ((ResultFuture) second).cancel(false);
                return Unit.INSTANCE;
            }
            case 4: {
                KeyEvent event = ((KeyInput) obj).nativeEvent;
                ComposeState state = (ComposeState) first;
                SelectionEditor editor = (SelectionEditor) second;

                HandleMode selectable = state.handleMode();
                // Key code 4 is KEYCODE_BACK. Back clears the selection only in Selection mode and
                // only when getType reports 1; in every other case the event is not consumed.
                if (selectable == HandleMode.Selection && event.getKeyCode() == 4) {
                    int action = KeyEvents.getType(event);
                    if (action == 1) {
                        editor.setSelection(null);
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                KeyEvent event = ((KeyInput) obj).nativeEvent;
                FocusNavigator listState = (FocusNavigator) first;
                ComposeState reader = (ComposeState) second;

                InputDevice device = event.getDevice();
                // Accepts only devices with the DPAD source (513); virtual devices pass only when
                // the event source is 33554433 (SOURCE_HDMI), and keyboard-source events (257) are
                // refused.
                if (device != null && device.supportsSource(513) && (!device.isVirtual() || event.getSource() == 33554433) && KeyEvents.getType(event) == 2 && event.getSource() != 257) {
                    boolean handled = false;
                    // Key codes 19 to 22 are the D-pad arrows and move focus; 23 is D-pad center.
                    if (KeyMatcher.matches(19, event)) {
                        handled = ((NodeHolder) listState).moveFocus(5, true);
                    } else if (KeyMatcher.matches(20, event)) {
                        handled = ((NodeHolder) listState).moveFocus(6, true);
                    } else if (KeyMatcher.matches(21, event)) {
                        handled = ((NodeHolder) listState).moveFocus(3, true);
                    } else if (KeyMatcher.matches(22, event)) {
                        handled = ((NodeHolder) listState).moveFocus(4, true);
                    } else if (KeyMatcher.matches(23, event)) {
                        InputSession callback = reader.inputSession;
                        if (callback != null) {
                            ((MainViewModel) callback).activate();
                        }
                        // Center counts as handled even when no input session exists.
                        handled = true;
                    }
                    return handled;
                }
                return false;
            }
            case 6: {
                // The argument is an index into the captured list; an index outside it throws
                // IndexOutOfBoundsException.
                int index = ((Number) obj).intValue();
                kotlinx.serialization.json.a_2 mapper = (kotlinx.serialization.json.a_2) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 7: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 8: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                // The mapper's result is discarded; every item maps to the same fixed key.
                mapper.invoke(((List<?>) second).get(index));
                return "media-row";
            }
            case 9: {
                int index = ((Number) obj).intValue();
                kotlinx.serialization.json.a_2 mapper = (kotlinx.serialization.json.a_2) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 10: {
                int index = ((Number) obj).intValue();
                SwitchFunction function = (SwitchFunction) first;
                return function.invoke(((List<?>) second).get(index));
            }
            case 11: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 12: {
                boolean selected = ((Boolean) obj).booleanValue();
                MainViewModel viewModel = (MainViewModel) first;
                PreviewItem item = (PreviewItem) second;
                viewModel.toggleSelectedId(item.entry.id);
                return Unit.INSTANCE;
            }
            case 13: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 14: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 15: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 16: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 17: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((ArrayList<?>) second).get(index));
            }
            case 18: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((ArrayList<?>) second).get(index));
            }
            case 19: {
                float progress = ((Number) obj).floatValue();
                FetchExecutor fetcher = (FetchExecutor) first;
                String key = (String) second;
                fetcher.put(key, progress);
                return Unit.INSTANCE;
            }
            case 20: {
                int index = ((Number) obj).intValue();
                ComposableLambda composer = (ComposableLambda) first;
                // The composer receives both the index and the item at that index.
                return composer.invoke(index, ((List<?>) second).get(index));
            }
            case 21: {
                ImportCallback callback = (ImportCallback) obj;
                long callbackId;
                // Ids are handed out under the shared lock so each callback gets a unique one.
                synchronized (Tracer.lock) {
                    // Post-increment: the callback gets the value before the bump, so the first id
                    // is the initial nextId.
                    callbackId = Tracer.nextId++;
                }
                Function1 successCallback = (Function1) first;
                Function1 errorCallback = (Function1) second;
                return new TrackedCallback(callbackId, callback, successCallback, errorCallback);
            }
            case 22: {
                ExtensionIndexEntry entry = (ExtensionIndexEntry) obj;
                // Null check on the entry before opening it.
                entry.getClass();
                Context context = (Context) first;
                MainViewModel viewModel = (MainViewModel) second;
                SourceHelpers.openEntry(context, viewModel, entry);
                return Unit.INSTANCE;
            }
            case 23: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            case 24: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
            default: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((List<?>) second).get(index));
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call does not resume the continuation here, so failures caused by cancelling
        // the call are not reported as errors.
        if (!call.isCanceled()) {
            CancellableContinuationImpl continuation = (CancellableContinuationImpl) second;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((CancellableContinuationImpl) second).resumeWith(Result.constructor_impl(response));
    }

}
