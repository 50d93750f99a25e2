/*
 * Reports whether the device has a connected Wi-Fi or mobile network, using the
 * ConnectivityManager network-info API. getNetworkState returns a two-entry array and isOnline
 * reads its first entry.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True only for "1" (mobile) or "2" (Wi-Fi). A null context ends in the NullPointerException
     * catch and gives false. The state is queried a second time when the first check fails.
     */
    public static boolean isOnline(Context context) {
        try {
            return "1".equals(getNetworkState(context)[0])
                    || "2".equals(getNetworkState(context)[0]);
        } catch (NullPointerException e) {
            return false;
        }
    }

    @SuppressLint("WrongConstant")
    public static String[] getNetworkState(Context context) {
        final String[] codes = {"Unknown", "Unknown"};
        if (context.getPackageManager().checkPermission(
                Manifest.permission.ACCESS_NETWORK_STATE,
                context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            codes[0] = "Unknown";
            return codes;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            codes[0] = "Unknown";
            return codes;
        }
        // Wi-Fi is checked before mobile data, so when both are connected the result is "2".
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            codes[0] = "2";
            return codes;
        }
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            codes[0] = "1";
            codes[1] = networkInfo.getSubtypeName();
            return codes;
        } else {
            return codes;
        }

    }
}
