/*
 * Writes debug log messages under one fixed tag, prefixed with "LOG: ".
 */
package brivefen.com.internetspeedmeter.apputils;

import android.util.Log;

public class Logger {

    public static void LOG(String data){

        Log.d("Test===","LOG: "+data);

    }
}
