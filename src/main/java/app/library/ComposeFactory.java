package app.library;

import app.imageload.ImageRequestContext;
import covers.CoverSource;
import covers.CoverSourceFactory;
import modules.ModuleHost;

/**
 * Creates cover sources for reader page image models.
 */
public final class ComposeFactory implements CoverSourceFactory {
    public final LibraryStore stateHolder;

    public ComposeFactory(LibraryStore stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public CoverSource create(Object data, ImageRequestContext requestContext, ModuleHost moduleHost) {
        // Data of any other type throws ClassCastException here. ModuleFactory registers this
        // factory only for ReaderPageImageModel.
        return new CoverImageLoader((ReaderPageImageModel) data, stateHolder, requestContext);
    }
}
