/*
 * Stand-in for com.google.firebase:firebase-crash (retired service, not served): writes to Logcat
 * only; nothing is reported anywhere.
 */
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private static final String TAG = "FirebaseCrash";

    private FirebaseCrash() {}

    public static void logcat(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    /** Logs the throwable locally; no report is sent. */
    public static void report(Throwable t) {
        Log.e(TAG, "report (not sent)", t);
    }
}
