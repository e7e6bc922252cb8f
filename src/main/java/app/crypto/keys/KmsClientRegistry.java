/*
 * Keeps a process-wide copy-on-write list of keystore clients, so lookups iterate a snapshot
 * unaffected by concurrent additions.
 */
package app.crypto.keys;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kms.KeystoreClient;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList<KeystoreClient> clients = new CopyOnWriteArrayList();

    public static KeystoreClient getKmsClient(String keyUri) throws GeneralSecurityException {
        for (KeystoreClient client : clients) {
            boolean supported;
            // a client only supports android-keystore:// key URIs
            synchronized (client) {
                // The prefix test ignores case and does not depend on the client, so the first
                // registered client is returned for any matching URI.
                supported = keyUri.toLowerCase(Locale.US).startsWith("android-keystore://");
            }
            if (supported) {
                return client;
            }
        }
        // Reached when no client is registered or the URI lacks the prefix.
        throw new GeneralSecurityException(collections.unsigned.a_2.C("No KMS client does support: ", keyUri));
    }
}
