/*
 * Connectivity query with one method, plus a shared AlwaysConnected instance for callers that need
 * a check that always reports true.
 */
package network;

public interface ConnectionCheck {
   public static final AlwaysConnected ALWAYS_CONNECTED = new AlwaysConnected();

   boolean isConnected();
}
