/*
 * Stores the application context in a static field when the Application is created, so
 * getAppContext returns null until onCreate has run.
 */
package brivefen.com.internetspeedmeter.apputils;

import android.app.Application;
import android.content.Context;

/**
 * The Application class; keeps the application context for classes that have no other.
 */
public class AppGlobalContext extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return mContext;
    }
}
