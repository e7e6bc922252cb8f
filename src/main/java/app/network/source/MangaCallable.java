/*
 * Defers a call on an HttpSource that takes an SManga, so that it can run as a Callable. Variant 0
 * calls HttpSource.l and any other variant calls HttpSource.p; source and manga are fixed at
 * construction.
 */
package app.network.source;

import eu.kanade.tachiyomi.source.model.SManga;
import eu.kanade.tachiyomi.source.online.HttpSource;

import java.util.concurrent.Callable;

public final class MangaCallable implements Callable {
    // selects which HttpSource accessor this instance calls
    public final int variant;
    public final HttpSource source;
    public final SManga manga;

    public MangaCallable(HttpSource source, SManga manga, int variant) {
        this.variant = variant;
        this.source = source;
        this.manga = manga;
    }

    @Override
    public final Object call() {
        switch(variant) {
            case 0:
                return HttpSource.l(this.source, this.manga);
            // Every variant other than 0, including negative ones, takes this branch.
            default:
                return HttpSource.p(this.source, this.manga);
        }
    }
}
