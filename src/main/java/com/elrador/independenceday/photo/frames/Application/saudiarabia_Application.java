package com.elrador.independenceday.photo.frames.Application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.util.Log;

import androidx.k.a_2;

import com.akexorcist.localizationactivity.a.c_2;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.a.a.b_2;
import com.google.android.gms.ads.j;
import com.google.android.gms.e.h;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Application subclass that runs every context it hands out through localizationDelegate.
 */
public class saudiarabia_Application extends Application {
    c_2 localizationDelegate = new c_2(this);

    @Override
    protected void attachBaseContext(Context base) {
        // The delegate must wrap the base context here, before super stores it. Otherwise the
        // application context would skip whatever the delegate applies.
        super.attachBaseContext(localizationDelegate.b(base));
        a_2.a(this);
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.c(super.getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the delegate react after the framework has applied the new configuration.
        localizationDelegate.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b_2.a(this);

        j.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AudienceNetworkAds.initialize(this);
        // Any exception from the policy or instance-id setup is logged and swallowed, so onCreate
        // still finishes.
        try {
            // An empty VM policy turns off the file URI exposure check
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // The result is only logged; a failure records its exception and nothing retries.
            FirebaseInstanceId.a().d().a(new com.google.android.gms.e.c_2<InstanceIdResult>() {
                @Override
                public void a(h<InstanceIdResult> task) {
                    if (!task.b()) {
                        Log.d("myfilters", "getInstanceId failed", task.e());
                        return;
                    }
                    Log.d("myfilters", "getInstanceId succeeded");
                }
            });


        } catch (Exception e) {
            Log.d("Context", "Error");
            e.printStackTrace();
        }
    }
}
