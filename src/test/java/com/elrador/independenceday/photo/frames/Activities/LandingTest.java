package com.elrador.independenceday.photo.frames.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.elrador.independenceday.photo.frames.Application.saudiarabia_Application;
import com.elrador.independenceday.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The landing screen's jobs, started from the launcher entry of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    private saudiarabia_landing_Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(saudiarabia_landing_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(saudiarabia_landing_Activity.class, intent).setup().get();
    }

    /** J1: the Application runs first, then the launcher shows the app name in its two fonts. */
    @Test
    public void startsOnLauncherWithAppNameFonts() throws Exception {
        saudiarabia_landing_Activity landing = launch();
        assertTrue(landing.getApplication() instanceof saudiarabia_Application);
        TextView name = landing.findViewById(R.id.appnametextview);
        TextView name2 = landing.findViewById(R.id.appnametextview2);
        assertNotNull(name.getTypeface());
        assertNotSame(Typeface.DEFAULT, name.getTypeface());
        assertNotSame(name.getTypeface(), name2.getTypeface());
        assertNotNull(landing.findViewById(R.id.btnlanguage));
        assertNotNull(landing.findViewById(R.id.drawerLayout2));
    }
}
