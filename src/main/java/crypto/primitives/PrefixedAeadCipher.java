/*
 * Wraps a keyset handle as an AEAD cipher. Encryption prepends the primary entry's salt to the
 * inner cipher's output. Decryption uses the first five bytes to choose candidate entries, then
 * falls back to the entries under KeyPrefixes.FALLBACK_PREFIX applied to the whole input.
 * Instances are created by PrefixedAeadKeyManager.getPrimitive, and prefix-matched decrypt
 * failures are logged through that class's logger.
 */
package crypto.primitives;

import androidx.lifecycle.u0_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import app.crypto.keys.AeadCipher;
import app.crypto.keys.KeyPrefixes;
import app.crypto.keys.KeysetEntry;

import app.crypto.meta.KeysetMetadata;

import app.graphics.util.GraphicsUtils;

import font.compat.TypefaceCompatApi29Impl;

import app.crypto.guard.GuardFactory;
import app.crypto.guard.GuardHolder;
import app.crypto.guard.GuardRegistry;

/** Implementation of the {@link AeadCipher} */
public final class PrefixedAeadCipher implements AeadCipher {

    public final u0_2 keysetHandle;
    /**
     * Every constructor path sets both guards to GuardRegistry.DEFAULT_CLIENT.
     */
    public final TypefaceCompatApi29Impl encryptGuard;
    public final TypefaceCompatApi29Impl decryptGuard;

    public PrefixedAeadCipher(u0_2 keysetHandle) {
        this.keysetHandle = keysetHandle;
        // GuardRegistry.prepare runs only when the metadata entries list is not empty. The guard
        // assignments are the same in both branches.
        if (!((KeysetMetadata) keysetHandle.f).entries.isEmpty()) {
            // If GuardHolder.shared holds no current factory, GuardHolder.DEFAULT is used.
            GuardFactory guardFactory = (GuardFactory) GuardHolder.shared.current.get();
            if (guardFactory == null) {
                guardFactory = GuardHolder.DEFAULT;
            }

            GuardRegistry.prepare(keysetHandle);
            guardFactory.getClass();
            this.encryptGuard = GuardRegistry.DEFAULT_CLIENT;
            this.decryptGuard = GuardRegistry.DEFAULT_CLIENT;
        } else {
            this.encryptGuard = GuardRegistry.DEFAULT_CLIENT;
            this.decryptGuard = GuardRegistry.DEFAULT_CLIENT;
        }
    }

    @Override
    public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        TypefaceCompatApi29Impl guard = encryptGuard;
        KeysetEntry primary = (KeysetEntry) this.keysetHandle.e;
        try {
            // This local holds the primary entry's salt, not ciphertext. A null salt stays null
            // rather than being copied.
            byte[] ciphertext = primary.salt;
            byte[] saltCopy = ciphertext == null ? null : Arrays.copyOf(ciphertext, ciphertext.length);
            // The salt copy comes first and the inner cipher's output follows. decrypt splits its
            // input after five bytes to look up candidate entries by that leading part.
            byte[] concat = GraphicsUtils.concatenate(
                    saltCopy,
                    ((AeadCipher) primary.value).encrypt(plaintext, associatedData));
            guard.getClass();
            return concat;
        } catch (GeneralSecurityException e) {
            guard.getClass();
            throw e;
        }
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, final byte[] associatedData) {
        TypefaceCompatApi29Impl guard = decryptGuard;
        // The input must be longer than five bytes to try prefix matching. A five-byte input goes
        // straight to the fallback; a 21-byte input splits into a 5-byte prefix and a 16-byte
        // remainder.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            // Candidates are tried in list order, and the first successful decrypt is returned.
            // Only the remainder after the prefix is passed to each candidate.
            for (KeysetEntry entry : (List<KeysetEntry>) this.keysetHandle.Q(prefix)) {
                try {
                    byte[] result = ((AeadCipher) entry.value).decrypt(ciphertextNoPrefix, associatedData);
                    guard.getClass();
                    return result;
                } catch (GeneralSecurityException e) {
                    // A failure here is logged and the next candidate is tried, so one bad
                    // matching key does not stop the search.
                    PrefixedAeadKeyManager.logger.info(
                            "ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }

        // The fallback candidates receive the whole input, including its first five bytes, and
        // their failures are dropped without logging.
        for (KeysetEntry entry : (List<KeysetEntry>) this.keysetHandle.Q(KeyPrefixes.FALLBACK_PREFIX)) {
            try {
                byte[] result = ((AeadCipher) entry.value).decrypt(ciphertext, associatedData);
                guard.getClass();
                return result;
            } catch (GeneralSecurityException e) {
            }
        }
        guard.getClass();
        // This point is reached only when no candidate in either loop decrypted the input.
        kotlin.collections.b_2.i("decryption failed");
        return null;
    }
}
