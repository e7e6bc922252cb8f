/*
 * Produces a default value on demand, selected by an integer kind fixed at construction, for use
 * wherever a no-argument factory is required. Some kinds yield real values: zero chrome insets,
 * Unit, the IO dispatcher, the current wall-clock time, or a list serializer for extension index
 * entries. The remaining listed kinds throw IllegalStateException when invoked, so a factory with
 * one of those kinds must never actually be called.
 */
package app.reader2;

import app.shell.ChromeInsets;
import app.extensions.ExtensionIndexSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class DefaultValueFactory implements Function0 {
    public final int kind; // selects which default value invoke() produces

    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 7 builds insets with both values set to 0.
            case 7:
                float zero = 0;
                return new ChromeInsets(zero, zero);
            // Kinds 0 and 2 give Unit, for defaults that carry no value.
            case 0:
            case 2:
                return Unit.INSTANCE;
            // Kind 1 is a default that fails with the lifecycle-owner message whenever it is read
            // without a provided value.
            case 1:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            // Kinds 3 to 6, 8 to 11, 13 to 15 and 18 all throw IllegalStateException; none of them
            // returns a value.
            case 3:
                throw new IllegalStateException("library-copy branch: SourceHelpers.defaultSpacing, a text size default no file declares");
            case 4:
                throw new IllegalStateException("library-copy branch: foundation text selection local (app.selection, R8 names no file declares)");
            case 5:
                throw new IllegalStateException("library-copy branch: material icon local (app.icons, R8 names no file declares)");
            case 6:
                throw new IllegalStateException("library-copy branch: material icon style local (app.icons, R8 names no file declares)");
            case 8:
                throw new IllegalStateException("library-copy branch: Coil's disk cache default (app.cache.disk.DiskCacheImpl, no file declares it)");
            case 9:
                throw new IllegalStateException("library-copy branch: a spec local default (app.spec, R8 names no file declares)");
            case 10:
                throw new IllegalStateException("library-copy branch: app.spec.CheckResult, which no file declares");
            case 11:
                throw new IllegalStateException("library-copy branch: app.spec.PageSpec, which no file declares");
            case 12:
                // Kind 12 returns the shared IO dispatcher from kotlinx.coroutines.
                return Dispatchers.getIO();
            case 13:
                throw new IllegalStateException("library-copy branch: foundation text selection local (app.selection, R8 names no file declares)");
            case 14:
                throw new IllegalStateException("library-copy branch: foundation selection defaults (app.selection, R8 names no file declares)");
            case 15:
                throw new IllegalStateException("library-copy branch: androidx.window's WindowLayoutComponent loader over the OEM extensions API (app.window.*, not in window 1.5.0)");
            // Kinds 16 and 17 each read the clock on every call, so two invocations can return
            // different values, boxed as Long.
            case 16:
                return System.currentTimeMillis();
            case 17:
                return System.currentTimeMillis();
            case 18:
                throw new IllegalStateException("library-copy branch: an animation local (app.animation, R8 names no file declares)");
            // Kind 19 and any unlisted kind, including negative ones, return a new ArrayList
            // serializer over ExtensionIndexSource entries on every call.
            case 19:
            default:
                return new ArrayListSerializer<>(ExtensionIndexSource.Companion.serializer());
        }
    }
}
