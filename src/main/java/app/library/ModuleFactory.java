package app.library;

import android.content.Context;
import app.CursorUtil;
import com.renvono.app.RenvonoApplication;
import backhandler.TaskDispatcher;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import modules.ModuleHost;
import modules.ModuleRegistry;
import modules.ModuleSource;

/**
 * Builds a module host that registers the reader page cover factory.
 */
public final class ModuleFactory implements ModuleSource {
    public final LibraryStore stateHolder;

    public ModuleFactory(LibraryStore stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public ModuleHost build(Context context) {
        int ignoredGeneration = RenvonoApplication.generation;
        // getClass throws NullPointerException on a null context before anything is built.
        context.getClass();
        RunnableOwner builder = new RunnableOwner(context);
        ArrayList interceptors = new ArrayList();
        ArrayList pairFactories = new ArrayList();
        ArrayList fetchers = new ArrayList();
        ArrayList keyers = new ArrayList();
        ArrayList carriers = new ArrayList();
        ComposeFactory composeFactory = new ComposeFactory(stateHolder);
        KClass type1 = Reflection.getOrCreateKotlinClass(ReaderPageImageModel.class);
        // Registers the cover factory for ReaderPageImageModel data only.
        keyers.add(new TaskDispatcher(24, composeFactory, type1));

        // The fetcher entry keys on the same model type as the keyer, so both lookups resolve for
        // ReaderPageImageModel.
        Pair producer = TuplesKt.to(new ChannelProducer(0), Reflection.getOrCreateKotlinClass(ReaderPageImageModel.class));
        fetchers.add(producer);

        // All five lists are frozen before the registry is built. The interceptor, pair-factory
        // and carrier lists stay empty.
        List frozenInterceptors = CursorUtil.toImmutable(interceptors);
        List frozenPairFactories = CursorUtil.toImmutable(pairFactories);
        List frozenFetchers = CursorUtil.toImmutable(fetchers);
        List frozenKeyers = CursorUtil.toImmutable(keyers);
        List frozenCarriers = CursorUtil.toImmutable(carriers);
        ModuleRegistry registry = new ModuleRegistry(frozenInterceptors, frozenPairFactories, frozenFetchers, frozenKeyers, frozenCarriers);
        builder.registry = registry;
        return builder.build();
    }
}
