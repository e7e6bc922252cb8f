/*
 * Reads the vendor API level of the platform's window extensions and falls back to 0 when the
 * extension classes are absent, stubbed or broken. Each fallback writes a debug line under TAG
 * only when DebugConfig.LEVEL is LOG. With LEVEL set to QUIET, that never happens.
 */
package app.window;

import android.util.Log;

import androidx.window.core.VerificationMode;
import androidx.window.extensions.WindowExtensionsProvider;

import kotlin.jvm.internal.Reflection;

public abstract class EmbeddingVersion {

    /**
     * Resolves through Kotlin reflection to the simple class name, EmbeddingVersion, which serves
     * as the log tag.
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(EmbeddingVersion.class).getSimpleName();

    // Returns 0 when the window extensions are missing or unusable
    public static int getVendorApiLevel() {
        String tag = TAG;
        try {
            return WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
        } catch (NoClassDefFoundError e) {
            if (DebugConfig.LEVEL == VerificationMode.LOG) {
                Log.d(tag, "Embedding extension version not found");
            }
            return 0;
        } catch (UnsupportedOperationException e) {
            if (DebugConfig.LEVEL == VerificationMode.LOG) {
                Log.d(tag, "Stub Extension");
            }
            return 0;
        } catch (NullPointerException e) {
            if (DebugConfig.LEVEL == VerificationMode.LOG) {
                Log.d(tag, "Error with Extension implementation");
            }
            return 0;
        }
    }
}
