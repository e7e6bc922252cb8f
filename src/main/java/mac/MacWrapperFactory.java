/*
 * Builds the keyset MAC primitive and checks every prefixed MAC key before any tag is made.
 * getPrimitive walks each entry list in the keyset's map d. For an entry whose metadata is a
 * PrefixedMacKey, it compares the entry's salt bytes with that key's declared output prefix and
 * throws on the first mismatch. If all entries pass, the whole keyset is wrapped in a
 * MacSetWrapper.
 */
package mac;

import androidx.lifecycle.u0_2;

import app.crypto.keys.CryptoKey;
import app.crypto.keys.KeysetEntry;
import app.crypto.keys.PrimitiveFactory;
import app.crypto.keys.StreamingCipher;

import bytes.ByteSequence;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

/**
 * Creates a Mac primitive from a keyset, checking the output prefix of every MAC key.
 */
public final class MacWrapperFactory implements PrimitiveFactory {

    @Override // app.crypto.keys.PrimitiveFactory
    public final Class getKeyClass() {
        return StreamingCipher.class;
    }

    @Override // app.crypto.keys.PrimitiveFactory
    public final Class getPrimitiveClass() {
        return StreamingCipher.class;
    }

    @Override // app.crypto.keys.PrimitiveFactory
    public final Object getPrimitive(u0_2 keyset) throws GeneralSecurityException {
        Collection values = ((ConcurrentMap) keyset.d).values();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            for (KeysetEntry entry : (List<KeysetEntry>) it.next()) {
                CryptoKey key = entry.metadata;
                if (key instanceof PrefixedMacKey) {
                    PrefixedMacKey macKey = (PrefixedMacKey) key;
                    byte[] salt = entry.salt;
                    // The salt is copied and wrapped in a ByteSequence so the check compares byte
                    // contents rather than array references.
                    ByteSequence expectedPrefix = ByteSequence.of(salt == null ? null : Arrays.copyOf(salt, salt.length));
                    if (!expectedPrefix.equals(macKey.outputPrefix())) {
                        // The message names the key's parameters and both prefixes, so the entry
                        // at fault can be found.
                        throw new GeneralSecurityException("Mac Key with parameters " + macKey.parameters() + " has wrong output prefix (" + macKey.outputPrefix() + ") instead of (" + expectedPrefix + ")");
                    }
                }
            }
        }
        return new MacSetWrapper(keyset);
    }

    public MacWrapperFactory() {
    }

    /**
     * Shared with MacSetWrapper, which logs here when a key matches a tag prefix but fails
     * verification.
     */
    public static final Logger logger = Logger.getLogger(MacWrapperFactory.class.getName());
    /**
     * The single zero byte that MacSetWrapper appends to the data of LEGACY-format entries before
     * computing or verifying.
     */
    public static final byte[] legacySuffix = new byte[]{(byte) 0};
    public static final MacWrapperFactory instance = new MacWrapperFactory();
}
