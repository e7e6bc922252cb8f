/*
 * Acts as the primitive factory that wraps a keyset handle in a new PrefixedAeadCipher. It reports
 * AeadCipher as both the primitive class and the key class. Its single INSTANCE is what
 * KeyManagerRegistry registers, and its logger records decrypt failures for prefix-matched keys.
 */
package crypto.primitives;

import androidx.lifecycle.u0_2;

import java.util.logging.Logger;

import app.crypto.keys.AeadCipher;
import app.crypto.keys.PrimitiveFactory;

public final class PrefixedAeadKeyManager implements PrimitiveFactory {

    /**
     * PrefixedAeadCipher.decrypt writes to this logger when a prefix-matched key fails to decrypt.
     */
    public static final Logger logger =
            Logger.getLogger(PrefixedAeadKeyManager.class.getName());

    @Override
    public final Class getPrimitiveClass() {
        return AeadCipher.class;
    }

    @Override
    public final Object getPrimitive(u0_2 handle) {
        // Each call builds a new cipher around the handle, so the guard setup in that constructor
        // runs again every time.
        return new PrefixedAeadCipher(handle);
    }

    @Override
    public final Class getKeyClass() {
        return AeadCipher.class;
    }

    /**
     * KeyManagerRegistry registers this instance with MatchSession.registerWrapper.
     */
    public static final PrefixedAeadKeyManager INSTANCE = new PrefixedAeadKeyManager();
}
