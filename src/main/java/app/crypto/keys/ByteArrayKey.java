/*
 * Lets a byte array act as a hash or sort key: equality and hash follow the array contents,
 * ordering is by length and then by byte, and toString renders the bytes through
 * IconResolver.encode.
 */
package app.crypto.keys;

import java.util.Arrays;

import app.ui.content2.IconResolver;

public final class ByteArrayKey implements Comparable {
    public final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        // Copies the input so later writes to the caller's array cannot change this key; a null
        // array throws here when its length is read.
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    // shorter arrays sort first; equal lengths compare byte by byte
    @Override
    public final int compareTo(Object obj) {
        ByteArrayKey other = (ByteArrayKey) obj;
        byte[] own = this.bytes;
        int length = own.length;
        byte[] otherBytes = other.bytes;
        if (length != otherBytes.length) {
            return own.length - otherBytes.length;
        }
        for (int i = 0; i < own.length; i++) {
            byte b = own[i];
            byte b2 = other.bytes[i];
            if (b != b2) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
                return b - b2;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayKey)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteArrayKey) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return IconResolver.encode(this.bytes);
    }
}
