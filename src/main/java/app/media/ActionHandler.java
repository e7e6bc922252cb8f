/*
 * Bundles many small callbacks into one class, chosen by an integer kind and two captured objects
 * whose meaning changes per kind. Called as a one-argument function, most kinds read the argument
 * as an index into the list held in second and hand that element to the mapper held in first.
 * Other kinds cancel an OkHttp call, toggle a selection in the view model or store a progress
 * value in a snapshot map. Used as an OkHttp callback, it resumes the coroutine continuation held
 * in second with the response, or with the error when a live call fails.
 */
package app.media;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;

import app.flow3.SwitchMapper;
import app.settings.SwitchFunction;

import app.library.MainViewModel;

import app.onboarding.SourceHelpers;

import app.extensions.ExtensionIndexEntry;

import app.preview.PreviewItem;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.library.MainViewModel;

/**
 * One instance serves one kind, so a caller must pair the kind with objects of the types that kind
 * casts to; a mismatch fails with ClassCastException only when the callback runs.
 */
public final class ActionHandler implements Callback, Function1 {
    public final int kind;
    /**
     * Holds the mapper, call, view model, map or context, depending on kind.
     */
    public final Object first;
    /**
     * Holds the list, preview item, key, view model or continuation, depending on kind; the
     * Callback methods always read it as a continuation.
     */
    public final Object second;

    public ActionHandler(int kind, Object o1, Object o2) {
        this.kind = kind;
        this.first = o1;
        this.second = o2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds without their own case fall through to default, which maps a list element like
        // most index kinds.
        switch (kind) {
            case 0: {
                // Any exception from cancel is swallowed, so cancelling never propagates out of
                // the function and Unit is still returned.
                try {
                    ((Call) first).cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }
            case 1: {
                throw new IllegalStateException("library-copy branch: Compose foundation border drawOutline");
            }
            case 2: {
                throw new IllegalStateException("library-copy branch: Compose runtime Latch");
            }
            case 3: {
                throw new IllegalStateException("library-copy branch: WorkManager WorkerWrapper stop reason");
            }
            case 4: {
                throw new IllegalStateException("library-copy branch: Compose foundation text selection back key");
            }
            case 5: {
                throw new IllegalStateException("library-copy branch: Compose foundation D-pad focus navigation");
            }
            case 6: {
                // The argument is boxed, so it is read as a Number; for example, 2 selects
                // second.get(2), and an index outside the list throws IndexOutOfBoundsException
                // from List.get.
                int index = ((Number) obj).intValue();
                Function1 mapper = (Function1) first;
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
                // The mapper runs only for its effects; its result is dropped and the fixed string
                // below is returned for every index.
                mapper.invoke(((List<?>) second).get(index));
                return "media-row";
            }
            case 9: {
                int index = ((Number) obj).intValue();
                Function1 mapper = (Function1) first;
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
                // The toggle uses the item's media id, so the view model decides the new selection
                // state.
                viewModel.toggleSelectedId(item.media.id);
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
                // This kind and the next require an ArrayList in second, not just any List.
                return mapper.invoke(((ArrayList<?>) second).get(index));
            }
            case 18: {
                int index = ((Number) obj).intValue();
                SwitchMapper mapper = (SwitchMapper) first;
                return mapper.invoke(((ArrayList<?>) second).get(index));
            }
            case 19: {
                float progress = ((Number) obj).floatValue();
                SnapshotStateMap fetcher = (SnapshotStateMap) first;
                String key = (String) second;
                // The float is boxed before going into the map, and it replaces any value already
                // stored under the same key.
                fetcher.put(key, progress);
                return Unit.INSTANCE;
            }
            case 20: {
                int index = ((Number) obj).intValue();
                Function2 composer = (Function2) first;
                // The composer receives both the index and the element, unlike the other list
                // kinds, which pass only the element.
                return composer.invoke(index, ((List<?>) second).get(index));
            }
            case 21: {
                throw new IllegalStateException("library-copy branch: tracking Tracer TrackedCallback");
            }
            case 22: {
                ExtensionIndexEntry entry = (ExtensionIndexEntry) obj;
                entry.getClass();
                Context context = (Context) first;
                MainViewModel viewModel = (MainViewModel) second;
                // No caller in the tree builds this kind, and SourceHelpers.openEntry is not in it.
                throw new IllegalStateException("no caller in the tree: SourceHelpers.openEntry");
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
        // A failure after the call was cancelled, for instance through kind 0, is not forwarded;
        // only a live call's IOException resumes the continuation, wrapped as a failed Result.
        if (!call.isCanceled()) {
            CancellableContinuationImpl continuation = (CancellableContinuationImpl) second;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    /**
     * The response is passed as the success value, so the suspended caller receives it and owns
     * closing it.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((CancellableContinuationImpl) second).resumeWith(response);
    }

}
