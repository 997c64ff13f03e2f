/*
 * A single static connectivity flag, false until something sets it.
 */
package brivefen.com.internetspeedmeter.apputils;

/**
 * Kept up to date by NetworkStateReceiver.
 */
public class CheckNetworkConnection {
    public static boolean isConnectionAvailable;
}
