/*
 * Defers a call on an HttpSource that takes a Page, so that it can run as a Callable. Variant 0
 * calls HttpSource.m and any other variant calls HttpSource.n; source and page are fixed at
 * construction.
 */
package app.network.source;

import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.online.HttpSource;

import java.util.concurrent.Callable;

public final class PageCallable implements Callable {
    // selects which HttpSource accessor this instance calls
    public final int variant;
    public final HttpSource source;
    public final Page page;

    public PageCallable(HttpSource source, Page page, int variant) {
        this.variant = variant;
        this.source = source;
        this.page = page;
    }

    @Override
    public final Object call() {
        switch(variant) {
            case 0:
                return HttpSource.m(this.source, this.page);
            // Every variant other than 0, including negative ones, takes this branch.
            default:
                return HttpSource.n(this.source, this.page);
        }
    }
}
