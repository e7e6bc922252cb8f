/*
 * Defers a call on an HttpSource that takes an integer argument, so that it can run as a Callable.
 * Variant 0 calls HttpSource.g and any other variant calls HttpSource.j; source and index are
 * fixed at construction.
 */
package app.network.source;

import eu.kanade.tachiyomi.source.online.HttpSource;

import java.util.concurrent.Callable;

public final class IndexCallable implements Callable {
    // selects which HttpSource accessor this instance calls
    public final int variant;
    public final HttpSource source;
    public final int index;

    public IndexCallable(HttpSource source, int index, int variant) {
        this.variant = variant;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object call() {
        switch(variant) {
            case 0:
                return HttpSource.g(this.source, this.index);
            // Every variant other than 0, including negative ones, takes this branch.
            default:
                return HttpSource.j(this.source, this.index);
        }
    }
}
