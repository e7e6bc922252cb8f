/*
 * Wraps an argument-free HttpSource call as a Kotlin Function0. Variant 0 calls HttpSource.i, and
 * any other variant, including negative ones, calls HttpSource.k.
 */
package app.network.source;

import eu.kanade.tachiyomi.source.online.HttpSource;

import kotlin.jvm.functions.Function0;

public final class SourceInvoker implements Function0 {
    // selects which HttpSource accessor this instance calls
    public final int variant;
    public final HttpSource source;

    public SourceInvoker(HttpSource source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch(variant) {
            case 0:
                return HttpSource.i(this.source);
            default:
                return HttpSource.k(this.source);
        }
    }
}
