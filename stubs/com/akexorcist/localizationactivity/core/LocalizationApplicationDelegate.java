// Replacement for com.akexorcist:localizationactivity (not served): keeps the Application's
// contexts on the language stored by LocalizationActivity.
package com.akexorcist.localizationactivity.core;

import android.app.Application;
import android.content.Context;

public class LocalizationApplicationDelegate {
    private final Application application;

    public LocalizationApplicationDelegate(Application application) {
        this.application = application;
    }

    /** Wraps the base context in one configured for the stored locale. */
    public Context attachBaseContext(Context base) {
        return LocaleStore.wrap(base);
    }

    /** Sets the application context to the stored locale in place, so it stays the Application. */
    public Context getApplicationContext(Context context) {
        LocaleStore.apply(context, null);
        return context;
    }

    /** Re-applies the stored locale after the system changed the configuration. */
    public void onConfigurationChanged(Context context) {
        LocaleStore.apply(context != null ? context : application, null);
    }
}
