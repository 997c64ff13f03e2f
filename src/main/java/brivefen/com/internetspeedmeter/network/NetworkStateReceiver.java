/*
 * Keeps a shared connection flag in step with connectivity broadcasts, starting the notification
 * service once a network connects and stopping it when connectivity is lost.
 */
package brivefen.com.internetspeedmeter.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import brivefen.com.internetspeedmeter.NotifictionService;
import brivefen.com.internetspeedmeter.apputils.CheckNetworkConnection;

public class NetworkStateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Test==", "Network connectivity change");

        if (intent.getExtras() != null) {
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Only the CONNECTED state counts as available; connecting or disconnecting states
            // fall through to the no-connectivity check.
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                CheckNetworkConnection.isConnectionAvailable = true;
                // The running flag stops a second start request while the service is already up.
                if (!NotifictionService.isServiceRunning) {
                    Intent pushIntent = new Intent(context, NotifictionService.class);
                    context.startService(pushIntent);
                }
            } else if (intent.getBooleanExtra(ConnectivityManager
                    .EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                // Reached only when EXTRA_NO_CONNECTIVITY is true, since it defaults to false; a
                // non-connected network without that extra leaves the flag and service unchanged.
                Log.d("Test==", "There's no network connectivity");
                CheckNetworkConnection.isConnectionAvailable = false;
                if (NotifictionService.isServiceRunning) {
                    Intent pushIntent = new Intent(context, NotifictionService.class);
                    context.stopService(pushIntent);
                }
            }
        }
    }


}
