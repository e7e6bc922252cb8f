/*
 * Reports connectivity through the Android ConnectivityManager. It looks up the current default
 * network, reads that network's NetworkCapabilities, and answers true only when those capabilities
 * exist and include the internet capability.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class SystemConnectionCheck implements ConnectionCheck {
   public final ConnectivityManager connectivityManager;

   public SystemConnectionCheck(ConnectivityManager connectivityManager) {
      this.connectivityManager = connectivityManager;
   }

   @Override
   public final boolean isConnected() {
      ConnectivityManager manager = this.connectivityManager;
      // getActiveNetwork can return null when there is no default network. getNetworkCapabilities
      // returns null for a null or unknown network, so either case ends in the false branch below.
      Network activeNetwork = manager.getActiveNetwork();
      NetworkCapabilities caps = manager.getNetworkCapabilities(activeNetwork);
      boolean connected;
      // Capabilities that are present but lack the internet capability also fall through to false.
      if (caps != null) {
         // NET_CAPABILITY_INTERNET
         if (caps.hasCapability(12)) {
            connected = true;
            return connected;
         }
      }

      connected = false;
      return connected;
   }
}
