/*
 * Keeps the loaders in an IndexedArray owned by the model, and supplies FACTORY, which
 * LoaderManagerImpl passes to its ModelProvider. The d() override resets the array only when it
 * holds no entries. Otherwise it dereferences the first entry and calls o_2.c().
 */
package app.loader;

import androidx.fragment.app.o_2;
import androidx.fragment.app.r0_2;
import androidx.lifecycle.v0_2;

import collection.IndexedArray;

public class LoaderViewModel extends v0_2 {

    public static final r0_2 FACTORY = new r0_2();

    public final IndexedArray loaders = new IndexedArray(0);

    @Override
    public final void d() {
        IndexedArray array = this.loaders;
        int size = array.size;
        // Only an array without entries is cleared here
        if (size <= 0) {
            Object[] values = array.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            array.size = 0;
            return;
        }
        // A null first value fails here with NullPointerException before o_2.c() runs.
        array.valueAt(0).getClass();
        o_2.c();
    }
}
