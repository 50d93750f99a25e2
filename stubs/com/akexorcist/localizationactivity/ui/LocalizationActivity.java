/*
 * Replacement for com.akexorcist:localizationactivity (not served): an AppCompatActivity that
 * runs on the stored language and switches it at run time.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private String createdWith;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocalizationApplicationDelegate.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdWith = getCurrentLanguage().toString();
    }

    /** Recreates if another activity changed the language while this one was paused. */
    @Override
    public void onResume() {
        super.onResume();
        if (createdWith != null && !createdWith.equals(getCurrentLanguage().toString())) {
            recreate();
        }
    }

    /** Stores and applies the language code; recreates the activity if it changed. */
    public final void setLanguage(String code) {
        if (code.equals(LocalizationApplicationDelegate.getStoredLanguage(this))) {
            return;
        }
        LocalizationApplicationDelegate.storeLanguage(this, code);
        LocalizationApplicationDelegate.apply(this, code);
        LocalizationApplicationDelegate.apply(getApplicationContext(), code);
        recreate();
    }

    /** Uses this language while none has been chosen yet. */
    public final void setDefaultLanguage(String code) {
        if (LocalizationApplicationDelegate.getStoredLanguage(this) != null) {
            return;
        }
        LocalizationApplicationDelegate.storeLanguage(this, code);
        LocalizationApplicationDelegate.apply(this, code);
    }

    /** The stored language (else the one in use), as a bare code like "en". */
    @SuppressWarnings("deprecation")
    public final Locale getCurrentLanguage() {
        String code = LocalizationApplicationDelegate.getStoredLanguage(this);
        return new Locale(code != null ? code : getResources().getConfiguration().locale.getLanguage());
    }
}
