/*
 * Groups the data describing one keyset entry into a holder whose fields are all set once in the
 * constructor.
 */
package app.crypto.keys;

import java.util.Arrays;

import keyproto.KeyParams;
import keyproto.OutputFormat;

public final class KeysetEntry {
    public final GetWorkInfosContinuation metadata;
    public final OutputFormat format;
    public final KeyParams parameters;
    public final byte[] salt;
    public final int status;
    public final String typeUrl;
    public final Object ownerKey;
    public final Object value;

    public KeysetEntry(Object ownerKey, Object value, byte[] salt, KeyParams parameters, OutputFormat format, int status, String typeUrl, GetWorkInfosContinuation metadata) {
        this.ownerKey = ownerKey;
        this.value = value;
        // Only the salt is copied, so the caller may reuse its array; a null salt throws here,
        // while every other argument is stored as given.
        this.salt = Arrays.copyOf(salt, salt.length);
        this.parameters = parameters;
        this.format = format;
        this.status = status;
        this.typeUrl = typeUrl;
        this.metadata = metadata;
    }
}
