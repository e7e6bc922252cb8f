/*
 * Declares a void update over two arrays and a finish that returns bytes or throws a security
 * exception.
 */
package app.crypto.keys;

import java.security.GeneralSecurityException;

public interface StreamingCipher {
    byte[] finish(byte[] data) throws GeneralSecurityException;

    void update(byte[] output, byte[] input);
}
