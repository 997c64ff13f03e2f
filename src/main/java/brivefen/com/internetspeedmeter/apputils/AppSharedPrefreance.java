/*
 * Static helpers that read and write int, String and boolean values in the app's default
 * SharedPreferences, plus the key names used with them. Every method fetches the preferences again
 * from AppGlobalContext's context and reassigns the shared sharedPref and editor fields, so no
 * setup call or call order is needed. The save methods use apply(), so the new value is visible to
 * later reads at once, while the disk write happens in the background and reports no failure.
 */
package brivefen.com.internetspeedmeter.apputils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * This class is used to store key and values to preference storage
 */

public class AppSharedPrefreance {
    private static SharedPreferences sharedPref;
    private static SharedPreferences.Editor editor;
    public static String PREVIOUS_KEY="PREVIOUS_KEY";


    public static int fetchIntPrefernce(String key, int defalut){
        sharedPref = PreferenceManager.getDefaultSharedPreferences(AppGlobalContext.getAppContext());
        editor = sharedPref.edit();
        // Returns the caller's default when the key has never been saved. SharedPreferences throws
        // ClassCastException if the key holds a value of another type.
        return sharedPref.getInt(key, defalut);
    }

    @SuppressLint("NewApi")
    public static void saveIntPrefernce(String key,int value){
        sharedPref = PreferenceManager.getDefaultSharedPreferences(AppGlobalContext.getAppContext());
        editor = sharedPref.edit();
        editor.putInt(key,value);
        // apply() returns immediately and gives no success result, unlike commit().
        editor.apply();
    }

    public static String fetchStringPrefernce(String key, String defalut){
        sharedPref = PreferenceManager.getDefaultSharedPreferences(AppGlobalContext.getAppContext());
        editor = sharedPref.edit();
        return sharedPref.getString(key, defalut);
    }

    @SuppressLint("NewApi")
    public static void saveStringPrefernce(String key,String value){
        sharedPref = PreferenceManager.getDefaultSharedPreferences(AppGlobalContext.getAppContext());
        editor = sharedPref.edit();
        editor.putString(key,value);
        editor.apply();
    }

    @SuppressLint("NewApi")
    public static boolean fetchBooleanPrefernce(String key, boolean defalut){
        sharedPref = PreferenceManager.getDefaultSharedPreferences(AppGlobalContext.getAppContext());
        editor = sharedPref.edit();
        return sharedPref.getBoolean(key, defalut);
    }

    @SuppressLint("NewApi")
    public static void saveBooleanPrefernce(String key,boolean value){
        sharedPref = PreferenceManager.getDefaultSharedPreferences(AppGlobalContext.getAppContext());
        editor = sharedPref.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    /**
     * SELECTED_POSITION and SELECTED_DATE are written together by the date dialog, with the
     * position kept as the list index and the date as the derived string.
     */
    public static final String BACK_BUTTON_COUNT="BACK_BUTTON_COUNT";
    public static final String DONTSHOW_RATE_US="DONTSHOW_RATE_US";
    public static String INSEARTED_DATE="INSEARTED_DATE";
    public static String SHOW_UP_DOWN="SHOW_UP_DOWN";
    public static String DIALY_USAGE_LIMIT_MB="DIALY_USAGE_LIMIT_MB";
    public static String MONTHLY_USAGE_LIMIT_GB="MONTHLY_USAGE_LIMIT_GB";
    public static String SELECTED_DATE="SELECTED_DATE";
    public static String SELECTED_POSITION="SELECTED_POSITION";
}
