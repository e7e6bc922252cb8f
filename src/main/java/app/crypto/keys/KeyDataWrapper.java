/*
 * Holds one key-data message as a reference, stored as given without copying or checking it.
 */
package app.crypto.keys;

import keyproto.SourceItemsContent;

public final class KeyDataWrapper {
    public final SourceItemsContent keyData;

    public KeyDataWrapper(SourceItemsContent keyData) {
        this.keyData = keyData;
    }
}
