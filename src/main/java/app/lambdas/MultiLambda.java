/*
 * Packs several two-argument callbacks into one Function2 class and picks the behaviour for each
 * instance from the integer fixed at construction. Only kinds 11, 12, 27 and 28 return normally.
 * Each of these casts its first argument to Composer and its second to an Integer flag word, asks
 * shouldExecute whether to run, and calls skipCurrent when it says no. Kinds 27 and 28 also render
 * a Text from a string resource when execution proceeds. Every other kind, including any value
 * outside 0 to 28, throws IllegalStateException.
 */
package app.lambdas;

import com.renvono.app.R;

import app.core.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.data.query.TextKt;

import app.library.StringResources;

/**
 * Shared two-argument lambda; {@link #kind} selects which saver or composable body runs.
 */
public final class MultiLambda implements Function2 {
    /**
     * Set once in the constructor and never reassigned, so an instance always takes the same
     * branch of invoke.
     */
    public final int kind;

    /**
     * No range check is done here; an out-of-range kind is only noticed when invoke runs and falls
     * to default.
     */
    public MultiLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments arrive as raw Objects; for kinds 11, 12, 27 and 28 the caller must pass a
     * Composer and then an Integer, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object scope, Object state) {
        switch (this.kind) {
            // Kinds 0 to 10 throw at once without reading either argument, and so do kinds 13 to
            // 26 below.
            case 0:
                throw new IllegalStateException("library-copy branch: ui graphics Brush alpha saver");
            case 1:
                throw new IllegalStateException("library-copy branch: foundation scroll Integrator saver");
            case 2:
                throw new IllegalStateException("library-copy branch: ui text brush style saver");
            case 3:
                throw new IllegalStateException("library-copy branch: runtime state saver");
            case 4:
                throw new IllegalStateException("library-copy branch: ui text paragraph style saver");
            case 5:
                throw new IllegalStateException("library-copy branch: ui text span style saver");
            case 6:
                throw new IllegalStateException("library-copy branch: ui text link annotation saver");
            case 7:
                throw new IllegalStateException("library-copy branch: ui text url annotation saver");
            case 8:
                throw new IllegalStateException("library-copy branch: ui stroke width saver");
            case 9:
                throw new IllegalStateException("library-copy branch: ui shader brush saver");
            case 10:
                throw new IllegalStateException("library-copy branch: ui shader saver");
            case 11: {
                Composer $composer = (Composer) scope;
                int $changed = ((Integer) state).intValue();
                // The flag word yields two values, its lowest bit and whether its low two bits
                // differ from 2: $changed = 2 gives (0, false), while $changed = 7 gives (1,
                // true).
                if (!$composer.shouldExecute(($changed & 1), (($changed & 3) != 2))) {
                    $composer.skipCurrent();
                }
                // Unit.INSTANCE is returned whether or not the body was skipped.
                return Unit.INSTANCE;
            }
            // The body matches kind 11: nothing is emitted on either path, only the skip decision
            // is made.
            case 12: {
                Composer $composer = (Composer) scope;
                int $changed = ((Integer) state).intValue();
                if (!$composer.shouldExecute(($changed & 1), (($changed & 3) != 2))) {
                    $composer.skipCurrent();
                }
                return Unit.INSTANCE;
            }
            case 13:
                throw new IllegalStateException("library-copy branch: androidx window version saver");
            case 14:
                throw new IllegalStateException("library-copy branch: androidx window version saver");
            case 15:
                throw new IllegalStateException("library-copy branch: foundation lazy layout rank");
            case 16:
                throw new IllegalStateException("library-copy branch: foundation lazy grid state saver");
            case 17:
                throw new IllegalStateException("library-copy branch: runtime-saveable map saver");
            case 18:
                throw new IllegalStateException("library-copy branch: foundation pager state saver");
            case 19:
                throw new IllegalStateException("library-copy branch: kotlin CombinedContext fold");
            case 20:
                throw new IllegalStateException("library-copy branch: kotlin CoroutineContext plus");
            case 21:
                throw new IllegalStateException("library-copy branch: kotlinx coroutines context fold");
            case 22:
                throw new IllegalStateException("library-copy branch: kotlinx coroutines context fold");
            case 23:
                throw new IllegalStateException("library-copy branch: kotlinx coroutines debug ConcurrentWeakMap");
            case 24:
                throw new IllegalStateException("library-copy branch: kotlinx coroutines debug ConcurrentWeakMap");
            case 25:
                throw new IllegalStateException("library-copy branch: kotlinx coroutines SafeCollector");
            case 26:
                throw new IllegalStateException("library-copy branch: material3 slider state saver");
            // Follows the same check as kind 11, but when shouldExecute allows it, renders text
            // instead of doing nothing; skipCurrent and Text never both run on one call.
            case 27: {
                Composer $composer = (Composer) scope;
                int $changed = ((Integer) state).intValue();
                if (!$composer.shouldExecute(($changed & 1), (($changed & 3) != 2))) {
                    $composer.skipCurrent();
                } else {
                    // The string is resolved through the same composer before Text is called, and
                    // the composer is also passed to Text; the other arguments are fixed literals.
                    TextKt.Text(StringResources.stringResource(R.string.cover_framing_fill, $composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            // Differs from kind 27 only in the resource id, cover_framing_whole.
            case 28: {
                Composer $composer = (Composer) scope;
                int $changed = ((Integer) state).intValue();
                if (!$composer.shouldExecute(($changed & 1), (($changed & 3) != 2))) {
                    $composer.skipCurrent();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.cover_framing_whole, $composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            // Reached for any negative kind or any kind above 28.
            default:
                throw new IllegalStateException("no caller in the tree: MultiLambda default kind, an icon over DataConverter.defaultIcon");
        }
    }
}
