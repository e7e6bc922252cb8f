/*
 * Fixes the verification level that EmbeddingVersion checks before writing debug logs; at QUIET
 * those logs stay off.
 */
package app.window;

import androidx.window.core.VerificationMode;

public abstract class DebugConfig {

    public static final VerificationMode LEVEL = VerificationMode.QUIET;
}
