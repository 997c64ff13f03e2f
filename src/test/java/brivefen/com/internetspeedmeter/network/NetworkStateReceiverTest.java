/*
 * Sends connectivity broadcasts to the app and checks how the receiver updates
 * CheckNetworkConnection.isConnectionAvailable and starts or stops NotifictionService. Three cases
 * run in order: a connected Wi-Fi network, a broadcast with neither network details nor the
 * no-connectivity extra, and a no-connectivity broadcast while the service exists.
 */
package brivefen.com.internetspeedmeter.network;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import brivefen.com.internetspeedmeter.NotifictionService;
import brivefen.com.internetspeedmeter.apputils.CheckNetworkConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    @Test
    public void connectivityChangesKeepTheFlagAndTheService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        send(app, connected);
        assertTrue(CheckNetworkConnection.isConnectionAvailable);
        // A connected network sets the flag and starts the service.
        assertEquals(NotifictionService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // With neither extra, the flag keeps its earlier value and no service is started or
        // stopped.
        send(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(CheckNetworkConnection.isConnectionAvailable);
        assertNull(shadowApp.getNextStartedService());
        assertNull(shadowApp.getNextStoppedService());

        // Creates the service so that it is running when connectivity is lost.
        ServiceController<NotifictionService> service = Robolectric.buildService(NotifictionService.class).create();
        // EXTRA_NO_CONNECTIVITY clears the flag and stops the service.
        send(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        assertFalse(CheckNetworkConnection.isConnectionAvailable);
        assertEquals(NotifictionService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        // Destroying the service ends its handler loop.
        service.destroy();
    }

    private static void send(Application app, Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs the receiver, which gets the broadcast through the main looper.
        shadowOf(app.getMainLooper()).idle();
    }
}
