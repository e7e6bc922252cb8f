/*
 * First-commit cases of app.media.ActionHandler (a merged lambda group) that can't compile, kept out of the build
 * (listed in left-out.txt), inside the member they belong to. Cases 1-5 and 21 are library-copy cases over classes
 * no file declares: foundation's border drawOutline (1: DrawingScope, Outlines, OutlineShape), the Compose runtime's
 * Latch (2), WorkManager's WorkerWrapper stop reason (3), the text-selection back key (4), D-pad focus navigation (5)
 * and a tracing TrackedCallback (21: ImportCallback, Tracer, TrackedCallback). Case 22 opens an extension entry
 * through SourceHelpers.openEntry, which no file holds, and nothing builds that kind. The built class keeps these
 * cases reduced to a throw.
 */
package app.media;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;
import app.work2.BaseWorker;
import app.core.ContinuationRegistry;
import app.util.WorkStoppedException;
import app.ui.manga.FocusNavigator;
import app.ui.manga.NodeHolder;
import app.settings.ComposeState;
import app.settings.HandleMode;
import app.settings.KeyMatcher;
import app.library.MainViewModel;
import app.onboarding.SourceHelpers;
import app.extensions.ExtensionIndexEntry;
import canvas.DrawingScope;
import drawing.OutlineShape;
import drawing.OutlineStyle;
import drawing.Outlines;
import keys.KeyEvents;
import keys.KeyInput;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;
import okhttp3.Callback;
import tracking.ImportCallback;
import tracking.Tracer;
import tracking.TrackedCallback;
import reader.InputSession;
import reader.ReaderViewModel;
import selection.SelectionEditor;
import tasks.ResultFuture;

/**
 * Serves as both an OkHttp Callback and a Function1. The integer kind picks a case in invoke, and
 * first and second carry the two captured values that each case casts to its own types.
 */
public final class ActionHandler implements Callback, Function1 {

    @Override
    public final Object invoke(Object obj) {
        // Cases return what their caller's function type expects: Unit when only the effect
        // matters, a Boolean for the key handlers, and a new TrackedCallback for case 21.
        switch (kind) {
            case 1: {
                DrawingScope drawScope = (DrawingScope) obj;
                // getClass() throws on a null draw scope before any drawing starts.
                drawScope.getClass();
                // Draws first as the shape, with second's style, over the whole bounds of the
                // scope.
                Outlines.drawOutline(drawScope, ((OutlineShape) first), ((OutlineStyle) second).style, 0L, drawScope.bounds());
                return Unit.INSTANCE;
            }
            case 2: {
                // The cause passed in is not inspected; any cancellation leads to the same
                // removal.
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
            // Whatever the throwable, the future is cancelled after the stop-reason check, never
            // before it.
            case 3: {
                Throwable throwable = (Throwable) obj;
                // Only a WorkStoppedException carries a stop reason; other throwables go straight
                // to cancelling the future.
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
                // Works on the platform KeyEvent inside the Compose key input.
                KeyEvent event = ((KeyInput) obj).nativeEvent;
                ComposeState state = (ComposeState) first;
                SelectionEditor editor = (SelectionEditor) second;

                // The handle mode is read when the key arrives, so a mode change made after the
                // handler was built is seen.
                HandleMode selectable = state.handleMode();
                // Key code 4 is KEYCODE_BACK. Back clears the selection only in Selection mode and
                // only when getType reports 1; in every other case the event is not consumed.
                if (selectable == HandleMode.Selection && event.getKeyCode() == 4) {
                    int action = KeyEvents.getType(event);
                    if (action == 1) {
                        // A null selection clears it, and returning true consumes the back key so
                        // it goes no further.
                        editor.setSelection(null);
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                // first is the focus navigator and second the state holding the reader's input
                // session.
                KeyEvent event = ((KeyInput) obj).nativeEvent;
                FocusNavigator listState = (FocusNavigator) first;
                ComposeState reader = (ComposeState) second;

                // getDevice returns null for events without an input device, and such events are
                // never handled.
                InputDevice device = event.getDevice();
                // Accepts only devices with the DPAD source (513); virtual devices pass only when
                // the event source is 33554433 (SOURCE_HDMI), and keyboard-source events (257) are
                // refused.
                if (device != null && device.supportsSource(513) && (!device.isVirtual() || event.getSource() == 33554433) && KeyEvents.getType(event) == 2 && event.getSource() != 257) {
                    boolean handled = false;
                    // Key codes 19 to 22 are the D-pad arrows and move focus; 23 is D-pad center.
                    if (KeyMatcher.matches(19, event)) {
                        // moveFocus's result becomes the answer, so an arrow that cannot move
                        // focus leaves the event for other handlers.
                        handled = ((NodeHolder) listState).moveFocus(5, true);
                    } else if (KeyMatcher.matches(20, event)) {
                        handled = ((NodeHolder) listState).moveFocus(6, true);
                    } else if (KeyMatcher.matches(21, event)) {
                        handled = ((NodeHolder) listState).moveFocus(3, true);
                    } else if (KeyMatcher.matches(22, event)) {
                        handled = ((NodeHolder) listState).moveFocus(4, true);
                    } else if (KeyMatcher.matches(23, event)) {
                        // The session is cast to ReaderViewModel for activation, so any other
                        // InputSession type throws.
                        InputSession callback = reader.inputSession;
                        if (callback != null) {
                            ((ReaderViewModel) callback).activate();
                        }
                        // Center counts as handled even when no input session exists.
                        handled = true;
                    }
                    // Keys other than 19 to 23 reach here with handled still false.
                    return handled;
                }
                // Events that fail any device, source or type check are never consumed.
                return false;
            }
            case 21: {
                ImportCallback callback = (ImportCallback) obj;
                // Declared outside the lock so the id taken inside it can be used after the lock
                // is released.
                long callbackId;
                // Ids are handed out under the shared lock so each callback gets a unique one.
                synchronized (Tracer.lock) {
                    // Post-increment: the callback gets the value before the bump, so the first id
                    // is the initial nextId.
                    callbackId = Tracer.nextId++;
                }
                Function1 successCallback = (Function1) first;
                Function1 errorCallback = (Function1) second;
                // first and second become the success and error callbacks, wrapped with the import
                // callback under the id just taken.
                return new TrackedCallback(callbackId, callback, successCallback, errorCallback);
            }
            case 22: {
                ExtensionIndexEntry entry = (ExtensionIndexEntry) obj;
                // Null check on the entry before opening it.
                entry.getClass();
                Context context = (Context) first;
                MainViewModel viewModel = (MainViewModel) second;
                // Opens the entry with the captured context and view model, then returns Unit.
                SourceHelpers.openEntry(context, viewModel, entry);
                return Unit.INSTANCE;
            }
        }
    }
}
