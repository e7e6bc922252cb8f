/*
 * Gives each string key an unused integer request code and sends incoming results either to the
 * key's registered callback or into storage for later delivery. register maps a key to a code in
 * both directions. dispatchResult finds the key by its code and then either parses and delivers
 * the result or stores it raw. unregister frees the code unless a launch is still outstanding,
 * drops callbacks and stored results with a warning, and detaches the key's observers. Subclasses
 * supply launch.
 */
package app.result;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.o_2;
import androidx.lifecycle.s;

import app.back.DelegatingAdapter;
import app.contract.ResultContract;
import app.work4.ChapterUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.sequences.SequencesKt;

abstract public class ActivityResultRegistry {
    /**
     * keysByCode and codesByKey are inverse maps that register and unregister keep in step.
     */
    public final LinkedHashMap keysByCode = new LinkedHashMap();
    public final LinkedHashMap codesByKey = new LinkedHashMap();
    public final LinkedHashMap observersByKey = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final transient LinkedHashMap callbacksByKey = new LinkedHashMap();
    /**
     * pendingResults holds values delivered as they are, while pendingResultData holds raw
     * ActivityResult parcels under the same keys and parses them only when they are delivered.
     */
    public final LinkedHashMap pendingResults = new LinkedHashMap();
    public final Bundle pendingResultData = new Bundle();
    public abstract void  launch(int requestCode, ResultContract contract, Object input);


    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        // Returns false only for an unknown request code; any known code returns true, whether the
        // result is delivered or stored.
        String key = (String)this.keysByCode.get(requestCode);
        if (key == null) {
            return false;
        } else {
            CallbackAndContract callbackAndContract = (CallbackAndContract)this.callbacksByKey.get(key);
            // Immediate delivery needs both a live callback and an outstanding launch for the key;
            // otherwise the raw result is stored until a callback appears.
            if ((callbackAndContract != null ? callbackAndContract.callback : null) != null && this.launchedKeys.contains(key)) {
                ResultCallback callback = callbackAndContract.callback;
                Object var10000 = callbackAndContract.contract.parseResult(data, resultCode);
                ((DelegatingAdapter)callback).dispatchValue(var10000);
                // Clearing the launch mark lets a later unregister free the request code.
                this.launchedKeys.remove(key);
                return true;
            } else {
                // The raw result replaces any earlier pending value for the key, so only this
                // newest result is delivered later.
                this.pendingResults.remove(key);
                ActivityResult activityResult = new ActivityResult(data, resultCode);
                this.pendingResultData.putParcelable(key, activityResult);
                return true;
            }
        }
    }

    public final void register(final String key) {
        // Registering a key that is already registered does nothing and keeps its existing code.
        if ((Integer)this.codesByKey.get(key) != null) {
            return;
        }
        Iterator iterator = SequencesKt.s(new eu.kanade.tachiyomi.network.interceptor.a_2(4)).iterator();
        // take the first generated request code that is not in use yet
        while (iterator.hasNext()) {
            Number number = (Number)iterator.next();
            Integer candidate = number.intValue();
            if (!this.keysByCode.containsKey(candidate)) {
                int code = number.intValue();
                this.keysByCode.put(code, key);
                this.codesByKey.put(key, code);
                return;
            }
        }
        // Reached only if the sequence ends without giving a code that is free.
        o_2.n("Sequence contains no element matching the predicate.");
    }

    public final void unregister(String key) {
        // A key with an outstanding launch keeps its code mapping so that dispatchResult can still
        // find it; its callback and stored results are dropped either way.
        if (!this.launchedKeys.contains(key)) {
            Integer remove = (Integer)this.codesByKey.remove(key);
            if (remove != null) {
                this.keysByCode.remove(remove);
            }
        }

        this.callbacksByKey.remove(key);
        if (this.pendingResults.containsKey(key)) {
            Map pending = this.pendingResults;
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + pending.get(key));
            this.pendingResults.remove(key);
        }

        Bundle resultData = this.pendingResultData;
        if (resultData.containsKey(key)) {
            String tag = "ActivityResultRegistry";
            // The stored ActivityResult is read back only so it can be included in the warning.
            String message = "Dropping pending result for request " + key + ": " + (ActivityResult)ChapterUtils.getParcelableCompat(resultData, key);
            Log.w(tag, message);
            resultData.remove(key);
        }

        ObserverHolder observerWrapper = (ObserverHolder)this.observersByKey.get(key);
        if (observerWrapper != null) {
            ArrayList observers = observerWrapper.observers;
            Iterator observerIterator = observers.iterator();

            while(observerIterator.hasNext()) {
                s observer = (s)observerIterator.next();
                // Each observer recorded for the key is passed to the lifecycle's b method, and
                // then the list and the holder are discarded.
                observerWrapper.lifecycle.b(observer);
            }

            observers.clear();
            this.observersByKey.remove(key);
        }

    }
}
