/*
 * Exposes one shared NoopNetwork instance as the DEFAULT constant.
 */
package network;

import transport.NoopNetwork;

public interface NetworkHolder {
   public static final NoopNetwork DEFAULT = new NoopNetwork();
}
