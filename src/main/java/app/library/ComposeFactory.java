/*
 * Coil fetcher factory that turns ReaderPageImageModel requests into CoverImageLoader fetchers,
 * all sharing one AppContainer.
 */
package app.library;

import coil3.ImageLoader;
import coil3.fetch.Fetcher;
import coil3.request.Options;

/**
 * Creates cover sources for reader page image models.
 */
public final class ComposeFactory implements Fetcher.Factory {
    public final AppContainer stateHolder;

    public ComposeFactory(AppContainer stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public Fetcher create(Object data, Options requestContext, ImageLoader moduleHost) {
        // data must be a ReaderPageImageModel or the cast throws ClassCastException; the
        // ImageLoader argument is not used.
        return new CoverImageLoader((ReaderPageImageModel) data, stateHolder, requestContext);
    }
}
