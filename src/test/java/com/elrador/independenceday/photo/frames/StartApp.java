/*
 * Boots the app as a launcher tap would and reports the first screen. It sets up the media store
 * and content server directly rather than through the Host rule, then starts the activity named by
 * the manifest's launch intent. It prints every visible view that has an id or text, indented by
 * depth, and writes a PNG of the window. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.elrador.independenceday.photo.frames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: registers the host's media store, starts the content server,
 * opens the launcher activity that
 * the manifest names (the Application runs first), prints what the screen shows and saves it as
 * target/screen.png.
 */
@RunWith(Host.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.registerMediaStore();
        Host.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, which would fail on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work the activity posted during start-up before the screen is read.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + launcher.getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        Bitmap shot = Host.shot(root);
        // FileOutputStream needs the target folder to exist already.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png (" + shot.getWidth() + "x" + shot.getHeight() + ")");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id give an empty name. An id with no resource entry, such as a
        // generated one, makes getResourceEntryName throw.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Children are still visited when a view itself is not printed.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
