/*
 * Ties one registry key to lifecycle events. On ON_START it installs the key's callback and
 * contract and delivers any result that was stored while no callback was present. On ON_STOP it
 * removes the callback so that new results are stored instead. On ON_DESTROY it unregisters the
 * key, and any other event is ignored.
 */
package app.result;

import android.os.Bundle;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s;
import androidx.lifecycle.u_2;

import app.back.DelegatingAdapter;
import app.contract.ResultContract;
import app.work4.ChapterUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RegistryObserver implements s {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final ResultContract launcher;
    public RegistryObserver(ActivityResultRegistry registry, String key, ResultCallback callback, ResultContract launcher) {
        super();
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.launcher = launcher;
    }
    @Override
    public void g(u_2 source, n_2 event) {
        Map callbacks = this.registry.callbacksByKey;
        String key = this.key;
        if (n_2.ON_START == event) {
            Bundle resultData = this.registry.pendingResultData;
            LinkedHashMap pending = this.registry.pendingResults;
            callbacks.put(key, new CallbackAndContract(this.launcher, this.callback));
            // A stored value is delivered as it is, and then any raw ActivityResult is parsed with
            // the contract and delivered too. Each is removed before delivery so that a later
            // start does not deliver it again.
            if (pending.containsKey(key)) {
                Object value = pending.get(key);
                pending.remove(key);
                ((DelegatingAdapter) this.callback).dispatchValue(value);
            }
            ActivityResult result = (ActivityResult) ChapterUtils.getParcelableCompat(resultData, key);
            if (result != null) {
                resultData.remove(key);
                Object parsed = this.launcher.parseResult(result.data, result.resultCode);
                ((DelegatingAdapter) this.callback).dispatchValue(parsed);
            }
        } else if (n_2.ON_STOP == event) {
            // Without a callback, dispatchResult stores results until the next start.
            callbacks.remove(key);
        } else {
            if (n_2.ON_DESTROY == event) {
                this.registry.unregister(key);
            }
        }
    }
}
