// Stand-in for the pen maker's SDK logger (kr.dravevel.sdk.util.NLog): only the calls the app makes,
// written to android.util.Log.
package kr.dravevel.sdk.util;

import android.util.Log;

public class NLog {
    private static final String TAG = "NLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
