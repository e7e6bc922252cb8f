/*
 * Registers the prefixed AEAD wrapper in the static initializer, so the first load of this class
 * performs the registration. It maps a one-entry AeadCipher factory array by primitive class and
 * registers PrefixedAeadKeyManager.INSTANCE as a wrapper through MatchSession. Unless
 * ActiveSession reports an active session, it also registers a key manager entry for
 * FetchOneContinuation. A GeneralSecurityException from either registration becomes an
 * ExceptionInInitializerError, which makes the class fail to load.
 */
package crypto.primitives;

import app.work2.PreferenceUtils;

import app.crypto.keys.AeadCipher;
import app.crypto.keys.MatchSession;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import app.crypto.entries.KeyFactoryEntry;
import app.crypto.entries.RegistrationEntry;

import app.proto.FetchOneContinuation;
import app.proto.CheckChaptersContinuation;

import app.crypto.state.ActiveSession;

/** Registers the prefixed {@link AeadCipher} wrapper and its key manager when loaded. */
public abstract class KeyManagerRegistry {

    /**
     * This is used as the index into the factories array, so 0 picks its single entry.
     */
    public static final int DEFAULT_VARIANT;

    static {
        DEFAULT_VARIANT = 0;
        KeyFactoryEntry[] factories =
                new KeyFactoryEntry[] {
                        new KeyFactoryEntry(AeadCipher.class, 9)
                };
        HashMap factoriesByClass = new HashMap();
        KeyFactoryEntry keyFactoryEntry = factories[DEFAULT_VARIANT];
        Class primitiveClass = keyFactoryEntry.primitiveClass;
        // Registration runs only in the branch where the primitive class is not yet a key in the
        // map.
        if (!factoriesByClass.containsKey(primitiveClass)) {
            factoriesByClass.put(primitiveClass, keyFactoryEntry);
            Class firstPrimitiveClass = factories[DEFAULT_VARIANT].primitiveClass;
            Collections.unmodifiableMap(factoriesByClass);
            int unused =
                    CheckChaptersContinuation.CONFIG_NAME_FIELD_NUMBER;
            try {
                MatchSession.registerWrapper(PrefixedAeadKeyManager.INSTANCE);
                // The key manager registration is made only when ActiveSession.isActive returns
                // false. The wrapper registration above happens in either case.
                if (!ActiveSession.isActive()) {
                    KeyFactoryEntry[] registrationFactories =
                            new KeyFactoryEntry[] {
                                    new KeyFactoryEntry(AeadCipher.class, 9)
                            };
                    MatchSession
                            .registerKeyManager(new RegistrationEntry(FetchOneContinuation.class, registrationFactories, 8), true);
                }
            } catch (GeneralSecurityException e) {
                // The checked exception is wrapped, so any later use of this class fails instead
                // of running without registration.
                throw new ExceptionInInitializerError(e);
            }
        } else {
            // This builds a message that names the primitive class given duplicate factories.
            okio.a_2.u(PreferenceUtils.appendClassName(primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }
}
