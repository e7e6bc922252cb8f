/*
 * Holds a reference to one keyset builder, stored as given.
 */
package app.crypto.keys;

import app.work2.WorkBuilder;

public final class KeysetWrapper {
    public final WorkBuilder keyset;

    public KeysetWrapper(WorkBuilder keyset) {
        this.keyset = keyset;
    }
}
