/*
 * First-commit kinds of app.reader2.DefaultValueFactory (a merged group of Function0 defaults) that can't compile, kept out
 * of the build (listed in left-out.txt), inside the member they belong to. They are library-copy kinds: CompositionLocal
 * defaults of foundation text selection, material icons, specs and animation (3-6, 9-11, 13, 14, 18: app.spec, app.selection,
 * app.icons, app.animation, R8 names no file declares), Coil's disk cache (8: app.cache.disk.DiskCacheImpl) and androidx.window's
 * layout component loader over the OEM extensions API (15: app.window.*, not in window 1.5.0). The built class keeps these
 * kinds reduced to a throw; no app path reaches them (its one builder, BackupContent2, builds kind 2).
 */
package app.reader2;

import android.os.StatFs;
import androidx.window.extensions.layout.WindowLayoutComponent;
import app.spec.CheckResult;
import app.spec.PageSpec;
import app.spec.SpecDefaults;
import app.spec.SpecLocals;
import app.core.CompositionLocal;
import app.onboarding.SourceHelpers;
import app.selection.SelectionDefaults;
import app.selection.SelectionHolder;
import app.selection.SelectionLocals;
import app.icons.IconLocals;
import app.icons.IconStyles;
import app.shell.ChromeInsets;
import app.animation.AnimationDefaults;
import app.cache.disk.DiskCacheImpl;
import app.window.EmbeddingVersion;
import app.window.adapter.ConsumerAdapter;
import app.window.adapter.WindowAdapterApi1;
import app.window.adapter.WindowAdapterApi2;
import app.window.adapter.WindowAdapterApi6;
import app.window.adapter.WindowAdapterApi9;
import app.window.adapter.WindowAdapterFallback;
import app.window.loader.WindowExtensionsProvider;
import app.window.loader.WindowLoader;
import app.extensions.ExtensionIndexSourceSerializer;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.internal.ArrayListSerializer;
import okio.FileSystem;
import okio.Path;
import okio.a_2;

public final class DefaultValueFactory implements Function0 {

    /**
     * Each call recomputes its kind's value. Constructed results such as CheckResult, PageSpec and
     * DiskCacheImpl are new objects every time, while cases 9 and 14 hand back shared instances.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                // This case always returns the boxed Integer 2.
                float defaultTextFontSize = SourceHelpers.defaultSpacing;
                return 2;
            case 4:
                // Cases 4, 5, 6, 13 and 18 read their holder's CompositionLocal field and return
                // null as the default.
                CompositionLocal selectionContext = SelectionLocals.selectionLocal;
                return null;
            case 5:
                CompositionLocal iconKey = IconLocals.iconKey;
                return null;
            case 6:
                CompositionLocal styleKey = IconStyles.styleKey;
                return null;
            case 8:
                // The cache is handed the system file system and EmptyCoroutineContext alongside
                // its size and directory.
                FileSystem systemFileSystem = FileSystem.SYSTEM;
                EmptyCoroutineContext reportedFile = EmptyCoroutineContext.INSTANCE;
                // The disk cache lives in a coil3_disk_cache folder under the system temp
                // directory.
                Path path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");

                if (path != null) {
                    // 10485760 bytes is 10 MiB, used as the floor; the cap of 262144000 bytes is
                    // 250 MiB.
                    long maxSize = 10485760; // MIN_CACHE_SIZE
                    // An exception from the file calls or from StatFs keeps the 10 MiB minimum. A
                    // failed mkdir does not throw by itself.
                    try {
                        // toFile turns the okio Path into a java.io.File for mkdir and StatFs.
                        File file = path.toFile();
                        // mkdir makes only the final folder, so a missing parent leaves it
                        // uncreated, and its boolean result is not checked.
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        // StatFs reports on the volume that holds the directory, so the size
                        // follows that volume.
                        StatFs statFs = new StatFs(absolutePath);
                        long availableBytes = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
                        // The size is 2% of the volume's total bytes (block count times block
                        // size, not free space), clamped to 10–250 MiB. A 64 GiB volume gives
                        // about 1.28 GiB and is capped at 250 MiB; a 400 MiB volume gives 8 MiB
                        // and is raised to 10 MiB.
                        maxSize = RangesKt.coerceIn((long)(0.02 * availableBytes), 10485760L, 262144000L);
                    } catch (Exception e) {
                    }
                    // Reached with maxSize either computed above or left at the minimum.
                    return new DiskCacheImpl(maxSize, path, systemFileSystem, reportedFile);
                } else {
                    // A null directory calls a_2.s with this message and returns null.
                    a_2.s("directory == null");
                    return null;
                }
            case 9:
                CompositionLocal ref = SpecLocals.specLocal;
                // Reads SpecLocals, then returns the shared SpecDefaults instance itself.
                return SpecDefaults.instance;
            case 10:
                // A fresh CheckResult per call, so no two callers share one through this default.
                return new CheckResult();
            case 11:
                return new PageSpec(0);
            case 13:
                CompositionLocal selectionInfo = SelectionHolder.selectionLocal;
                return null;
            case 14:
                // SelectionDefaults.instance is returned as is, shared by every caller.
                return SelectionDefaults.instance;
            case 15:
                // This stays null if the class loader is null, the provider has no layout
                // component, or anything throws. Throwable is caught, so linkage errors from
                // absent extension classes also yield null.
                Object windowLayoutComponent = null;
                try {
                    // Class.getClassLoader returns null only for classes on the bootstrap loader.
                    // Then no provider is built and the result stays null.
                    ClassLoader vendorExtensionLoader = WindowLoader.class.getClassLoader();
                    WindowExtensionsProvider windowExtensionsProvider = null;

                    if (vendorExtensionLoader != null) {
                        // The provider gets the loader and a ConsumerAdapter built from it with 1.
                        windowExtensionsProvider = new WindowExtensionsProvider(
                            vendorExtensionLoader,
                            new ConsumerAdapter(vendorExtensionLoader, 1)
                        );
                    }

                    if (windowExtensionsProvider != null) {
                        WindowLayoutComponent windowLayoutComponentExt = windowExtensionsProvider.getWindowLayoutComponent();
                        if (windowLayoutComponentExt != null) {
                            // The chosen adapter gets its own ConsumerAdapter, built the same way
                            // as the provider's.
                            ConsumerAdapter sideChannelImpl = new ConsumerAdapter(vendorExtensionLoader, 1);
                            // The level is read once. Level 7 fails the 9 test and picks
                            // WindowAdapterApi6, and level 0 or below gets WindowAdapterFallback.
                            int vendorApiLevel = EmbeddingVersion.getVendorApiLevel2();

                            // Picks the newest adapter the vendor level supports: 9 and up, 6–8,
                            // 2–5, exactly 1, and otherwise the fallback for levels 0 and below.
                            if (vendorApiLevel >= 9) {
                                windowLayoutComponent = new WindowAdapterApi9(windowLayoutComponentExt, sideChannelImpl);
                            } else if (vendorApiLevel >= 6) {
                                windowLayoutComponent = new WindowAdapterApi6(windowLayoutComponentExt, sideChannelImpl);
                            } else if (vendorApiLevel >= 2) {
                                windowLayoutComponent = new WindowAdapterApi2(windowLayoutComponentExt, sideChannelImpl);
                            } else if (vendorApiLevel == 1) {
                                windowLayoutComponent = new WindowAdapterApi1(windowLayoutComponentExt, sideChannelImpl);
                            } else {
                                // The fallback takes neither the component nor the side-channel
                                // adapter.
                                windowLayoutComponent = new WindowAdapterFallback();
                            }
                        }
                    }
                } catch (Throwable t) {
                }
                // Callers get either the adapter or null and must handle null.
                return windowLayoutComponent;

            case 18:
                CompositionLocal animationLocal = AnimationDefaults.animationLocal;
                return null;
        }
    }
}
