/*
 * Builds the app's Coil ImageLoader for SingletonImageLoader. It registers a keyer/type pair for
 * ReaderPageImageModel and a lazy fetcher factory that wraps a ComposeFactory sharing this
 * factory's AppContainer. Components are first collected in lists and frozen with
 * CursorUtil.toImmutable. They are then copied into a ComponentRegistry, which is set on the
 * builder before build.
 */
package app.library;

import android.content.Context;
import app.CursorUtil;
import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.key.Keyer;
import com.renvono.app.RenvonoApplication;
import backhandler.TaskDispatcher;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds a module host that registers the reader page cover factory.
 */
public final class ModuleFactory implements SingletonImageLoader.Factory {
    public final AppContainer stateHolder;

    public ModuleFactory(AppContainer stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public ImageLoader newImageLoader(Context context) {
        int ignoredGeneration = RenvonoApplication.generation;
        // getClass() makes a null context fail with NullPointerException before the builder is
        // created.
        context.getClass();
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        ArrayList interceptors = new ArrayList();
        ArrayList pairFactories = new ArrayList();
        ArrayList fetchers = new ArrayList();
        ArrayList keyers = new ArrayList();
        ArrayList carriers = new ArrayList();
        ComposeFactory composeFactory = new ComposeFactory(stateHolder);
        KClass type1 = Reflection.getOrCreateKotlinClass(ReaderPageImageModel.class);
        // Although it is added to keyers, this TaskDispatcher is later cast to Function0 and
        // passed to addFetcherFactories, so it must implement Function0.
        keyers.add(new TaskDispatcher(24, composeFactory, type1));

        // Although it is stored in fetchers, the loop below reads each entry as a (Keyer, KClass)
        // pair. ChannelProducer must therefore implement Keyer, and the KClass ties it to
        // ReaderPageImageModel data.
        Pair producer = TuplesKt.to(new ChannelProducer(0), Reflection.getOrCreateKotlinClass(ReaderPageImageModel.class));
        fetchers.add(producer);

        List frozenInterceptors = CursorUtil.toImmutable(interceptors);
        List frozenPairFactories = CursorUtil.toImmutable(pairFactories);
        List frozenFetchers = CursorUtil.toImmutable(fetchers);
        List frozenKeyers = CursorUtil.toImmutable(keyers);
        List frozenCarriers = CursorUtil.toImmutable(carriers);
        // Coil's registry: the keyer pairs, then the lazy fetcher factories (its constructor is private).
        ComponentRegistry.Builder registry = new ComponentRegistry.Builder();
        for (Object keyer : frozenFetchers) registry.add((Keyer) ((Pair) keyer).getFirst(), (KClass) ((Pair) keyer).getSecond());
        for (Object factories : frozenKeyers) registry.addFetcherFactories((Function0) factories);
        // The registry has to be built and set before builder.build(), because the loader takes
        // its components when it is built.
        builder.components(registry.build());
        return builder.build();
    }
}
