/*
 * Stand-in for Facebook's SoLoader (served, but it cannot start under Robolectric: its init reads
 * ApplicationInfo.nativeLibraryDir, which the JVM host leaves null, and it unpacks Android .so files
 * that a JVM cannot load). Only the two members that Fresco calls: init remembers nothing to unpack,
 * loadLibrary asks the JVM for the library as System.loadLibrary would on a device.
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static boolean initialized;

    public static void init(Context context, int flags) {
        initialized = true;
    }

    public static boolean loadLibrary(String shortName) {
        if (!initialized) {
            throw new IllegalStateException("SoLoader.init() not yet called");
        }
        System.loadLibrary(shortName);
        return true;
    }
}
