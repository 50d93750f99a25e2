// Replacement for com.akexorcist:localizationactivity (not served): the one place the chosen
// language code is stored and applied, shared by LocalizationApplicationDelegate and LocalizationActivity.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

public final class LocaleStore {
    private static final String FILE = "localization_activity", KEY = "language";

    private LocaleStore() {}

    /** The stored language code, or null while none was chosen. */
    public static String get(Context c) {
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static void put(Context c, String code) {
        c.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, code).commit();
    }

    @SuppressWarnings("deprecation") // Configuration.locale: minSdk 19 has no getLocales()
    private static boolean matches(Context c, Locale l) {
        return l.equals(c.getResources().getConfiguration().locale);
    }

    /** A context whose configuration carries the stored locale (the same one if nothing to change). */
    public static Context wrap(Context c) {
        String code = get(c);
        if (code == null) return c;
        Locale l = new Locale(code);
        Locale.setDefault(l);
        if (matches(c, l)) return c;
        Configuration conf = new Configuration(c.getResources().getConfiguration());
        conf.setLocale(l);
        return c.createConfigurationContext(conf);
    }

    /** Sets the context's own resources to the locale of {@code code} (the stored one if null). */
    @SuppressWarnings("deprecation")
    public static void apply(Context c, String code) {
        if (code == null && (code = get(c)) == null) return;
        Locale l = new Locale(code);
        Locale.setDefault(l);
        if (matches(c, l)) return;
        Resources r = c.getResources();
        Configuration conf = new Configuration(r.getConfiguration());
        conf.setLocale(l);
        r.updateConfiguration(conf, r.getDisplayMetrics());
    }
}
