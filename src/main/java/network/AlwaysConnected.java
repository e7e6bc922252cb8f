/*
 * ConnectionCheck whose isConnected returns true on every call, with no query to the system.
 */
package network;

public final class AlwaysConnected implements ConnectionCheck {
   @Override
   public final boolean isConnected() {
      return true;
   }
}
