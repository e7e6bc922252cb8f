package kotlin.collections;

import java.security.GeneralSecurityException;

/** R8-merged statics under an obfuscated name: i is Tink's GeneralSecurityException throw. */
public final class b_2 {
    private b_2() {
    }

    public static void i(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
