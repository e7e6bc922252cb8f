/*
 * Declares authenticated encryption over byte arrays: encrypt and decrypt each take the data plus
 * associated data, and failures surface as one of four JCE checked exceptions rather than as a
 * result.
 */
package app.crypto.keys;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface AeadCipher {
    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;
}
