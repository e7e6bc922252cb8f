/*
 * Verifies and computes MAC tags for a keyset held in a u0_2. update reads the first five bytes of
 * a tag as a key prefix. It tries each entry that Q returns for that prefix on the rest of the
 * tag, then each raw-prefix entry on the whole tag. finish uses the entry in e, placing its salt
 * bytes before the inner primitive's output. Entries whose format is LEGACY get a single zero byte
 * appended to the data in both directions.
 */
package mac;

import androidx.lifecycle.u0_2;

import annotations.KeysetAnnotations;

import app.crypto.keys.CryptoKey;
import app.crypto.keys.KeysetEntry;
import app.crypto.keys.StreamingCipher;
import app.graphics.util.GraphicsUtils;

import font.compat.NoopLogger;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import keyformat.PrefixType;

import kotlin.collections.b_2;

import monitoring.MonitoringClient;
import monitoring.MonitoringRegistry;
import monitoring.MonitoringSupport;

/**
 * Mac primitive that computes and verifies tags with the keys of a keyset.
 */
public final class MacSetWrapper implements StreamingCipher {

    public final u0_2 keyset;
    public final NoopLogger verifyMonitor;

    
    /**
     * Both branches end with both monitors set to the same noop logger; when the keyset has
     * entries, the constructor first resolves a client and records keyset info.
     */
    public MacSetWrapper(u0_2 keyset) {
        this.keyset = keyset;
        if (!((KeysetAnnotations) keyset.f).entries.isEmpty()) {
            MonitoringClient client =
                    (MonitoringClient) MonitoringRegistry.globalInstance.clientReference.get();
            if (client == null) {
                client = MonitoringRegistry.defaultClient;
            }
            MonitoringSupport.keysetInfo(keyset);
            client.getClass();
            NoopLogger logger = MonitoringSupport.noopLogger;
            this.computeMonitor = logger;
            this.verifyMonitor = logger;
        } else {
            NoopLogger logger = MonitoringSupport.noopLogger;
            this.computeMonitor = logger;
            this.verifyMonitor = logger;
        }
    }

    @Override // app.crypto.keys.StreamingCipher
    public final void update(byte[] signature, byte[] data) {
        byte[] tag;
        // A tag of five bytes or fewer never reaches either key loop; a 20-byte tag splits into a
        // 5-byte prefix and a 15-byte body.
        if (signature.length > 5) {
            // The first 5 bytes of the tag are the output prefix of the key that made it.
            byte[] prefix = Arrays.copyOf(signature, 5);
            tag = Arrays.copyOfRange(signature, 5, signature.length);
            u0_2 keyset = this.keyset;
            List<KeysetEntry> matching = (List<KeysetEntry>) keyset.Q(prefix);
            for (KeysetEntry keysetEntry : matching) {
                byte[] input;
                if (keysetEntry.format.equals(PrefixType.LEGACY)) {
                    // A LEGACY entry checks data plus one zero byte, so data {1,2} is verified as
                    // {1,2,0}.
                    input = GraphicsUtils.concatenate(data, MacWrapperFactory.legacySuffix);
                } else {
                    input = data;
                }
                try {
                    ((StreamingCipher) keysetEntry.value).update(tag, input);
                    this.verifyMonitor.getClass();
                    return;
                } catch (GeneralSecurityException e) {
                    MacWrapperFactory.logger.info("tag prefix matches a key, but cannot verify: " + e);
                }
            }
            // Keys without a prefix are checked against the whole tag.
            for (KeysetEntry rawEntry : (List<KeysetEntry>) keyset.Q(CryptoKey.rawPrefix)) {
                try {
                    ((StreamingCipher) rawEntry.value).update(signature, data);
                    this.verifyMonitor.getClass();
                    return;
                } catch (GeneralSecurityException ignored) {
                }
            }
            this.verifyMonitor.getClass();
            // This point is reached only when no prefixed entry and no raw entry accepted the tag.
            b_2.i("invalid MAC");
            return;
        }
        this.verifyMonitor.getClass();
        b_2.i("tag too short");
    }

    @Override // app.crypto.keys.StreamingCipher
    public final byte[] finish(byte[] data) throws GeneralSecurityException {
        u0_2 keyset = this.keyset;
        KeysetEntry keysetEntry = (KeysetEntry) keyset.e;
        byte[] input = data;
        if (keysetEntry.format.equals(PrefixType.LEGACY)) {
            input = GraphicsUtils.concatenate(data, MacWrapperFactory.legacySuffix);
        }
        try {
            byte[] salt = keysetEntry.salt;
            // The result is the salt bytes followed by the inner primitive's tag, which is the
            // layout update expects when it splits off the first five bytes.
            byte[] tag = GraphicsUtils.concatenate(salt == null ? null : Arrays.copyOf(salt, salt.length), ((StreamingCipher) keysetEntry.value).finish(input));
            int status = keysetEntry.status;
            this.computeMonitor.getClass();
            return tag;
        } catch (GeneralSecurityException e) {
            this.computeMonitor.getClass();
            // The original exception is rethrown after the monitor step, so callers see the inner
            // primitive's failure unchanged.
            throw e;
        }
    }

    public final NoopLogger computeMonitor;
}
