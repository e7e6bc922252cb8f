/*
 * Pairs a lifecycle object with the observers attached for one key; the list starts empty and is
 * cleared when the key is unregistered.
 */
package app.result;

import androidx.lifecycle.p_2;

import java.util.ArrayList;

public final class ObserverHolder {
    public final p_2 lifecycle;
    public final ArrayList observers;

    public ObserverHolder(p_2 lifecycle) {
        super();
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
