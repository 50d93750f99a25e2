/*
 * Replacement for com.akexorcist:localizationactivity (not served): keeps the Application's
 * contexts on the language stored by LocalizationActivity, and is the one place the chosen
 * language code is stored and applied (LocalizationActivity uses its static methods too).
 */
package com.akexorcist.localizationactivity.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

public class LocalizationApplicationDelegate {
    private static final String FILE = "localization_activity";
    private static final String KEY = "language";

    public LocalizationApplicationDelegate(Application application) {
    }

    /** Wraps the base context in one configured for the stored locale. */
    public Context attachBaseContext(Context base) {
        return wrap(base);
    }

    /** Sets the application context to the stored locale in place, so it stays the Application. */
    public Context getApplicationContext(Context context) {
        apply(context, null);
        return context;
    }

    /** Re-applies the stored locale after the system changed the configuration. */
    public void onConfigurationChanged(Context context) {
        apply(context, null);
    }

    /** The stored language code, or null while none was chosen. */
    public static String getStoredLanguage(Context c) {
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static void storeLanguage(Context c, String code) {
        c.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, code).commit();
    }

    @SuppressWarnings("deprecation") // Configuration.locale: minSdk 19 has no getLocales()
    private static boolean matches(Context c, Locale l) {
        return l.equals(c.getResources().getConfiguration().locale);
    }

    /** A context whose configuration carries the stored locale (the same one if nothing to change). */
    public static Context wrap(Context c) {
        String code = getStoredLanguage(c);
        if (code == null) {
            return c;
        }
        Locale l = new Locale(code);
        Locale.setDefault(l);
        if (matches(c, l)) {
            return c;
        }
        Configuration conf = new Configuration(c.getResources().getConfiguration());
        conf.setLocale(l);
        return c.createConfigurationContext(conf);
    }

    /** Sets the context's own resources to the locale of {@code code} (the stored one if null). */
    @SuppressWarnings("deprecation")
    public static void apply(Context c, String code) {
        if (code == null) {
            code = getStoredLanguage(c);
            if (code == null) {
                return;
            }
        }
        Locale l = new Locale(code);
        Locale.setDefault(l);
        if (matches(c, l)) {
            return;
        }
        Resources r = c.getResources();
        Configuration conf = new Configuration(r.getConfiguration());
        conf.setLocale(l);
        r.updateConfiguration(conf, r.getDisplayMetrics());
    }
}
