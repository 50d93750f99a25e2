/*
 * Prepares app-wide services before any screen opens. attachBaseContext wraps the base context
 * through a localization delegate and installs MultiDex, and getApplicationContext and
 * onConfigurationChanged pass through the same delegate so the chosen locale keeps applying.
 * onCreate then starts Fresco and two ad SDKs, replaces the StrictMode VM policy, and requests the
 * Firebase instance ID, logging only whether that asynchronous request succeeded.
 */
package com.elrador.independenceday.photo.frames.Application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class saudiarabia_Application extends Application {
    /**
     * Built during construction, so it already exists when the framework calls attachBaseContext,
     * which happens before onCreate.
     */
    LocalizationApplicationDelegate localizationDelegate = new LocalizationApplicationDelegate(this);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
        // Runs after the wrapped base context is attached, because installing the secondary dex
        // files needs that attached context.
        MultiDex.install(this);
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localizationDelegate.onConfigurationChanged(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any SimpleDraweeView is inflated, such as the grid rows in
        // ImageGridAdapter and StickerGridAdapter.
        Fresco.initialize(this);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AudienceNetworkAds.initialize(this);
        try {
            // An empty VM policy turns off the file URI exposure check
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // The listener runs later, on completion, so a failed request is reported there; the
            // catch below only sees exceptions thrown while setting the policy or registering the
            // listener.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        Log.d("myfilters", "getInstanceId failed", task.getException());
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
