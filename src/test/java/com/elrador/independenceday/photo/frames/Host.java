/*
 * Gives tests what a device and the network would: a media-store provider under the "media"
 * authority and a local content server, plus helpers that open the editor and drive views. As a
 * JUnit rule, before() registers the provider and starts the server, and after() stops that same
 * server. Tests that skip the rule call the two static setup methods themselves. The input helpers
 * build real MotionEvents and dispatch them, then idle the main looper so posted clicks and
 * callbacks run before the test asserts.
 */
package com.elrador.independenceday.photo.frames;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader;

import device.MediaStoreProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;

import server.ContentServer;

/**
 * What a device and the network would give the app: the media store and the content server. As a
 * test rule it registers the one and runs the other around each test.
 */
public class Host extends ExternalResource {
    /**
     * Set in before() and stopped in after(); ExternalResource runs after() only once before() has
     * returned, so a failed start never reaches stop on null.
     */
    public ContentServer server;

    /**
     * Robolectric that starts the app as a device does: the manifest's content providers (Firebase's
     * init provider) are installed before the Application's onCreate.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // The environment is typed only as Object here, so its setter is looked up on the
            // object's own class and invoked by reflection.
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            // The flag is set before super.beforeTest, which sets up the application, so the
            // providers are already installed when it starts.
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @Override
    protected void before() throws IOException {
        registerMediaStore();
        server = startServer();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Registers the media store stand-in for the authority "media". */
    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Starts the content-server replacement on a free port, with the JVM's proxy pointed at it. */
    public static ContentServer startServer() throws IOException {
        ContentServer server = new ContentServer(new File("stubs/server/data"));
        server.start();
        return server;
    }

    /** The editor, started with the intent the category fragments build for a tap (a profile picture: the cropped image). */
    public static saudiarabia_MainActivity openEditor(int position, String type, String path) {
        return editor(position, type, path).get();
    }

    /** The same editor's controller, which can re-create it as a rotation does. */
    public static ActivityController<saudiarabia_MainActivity> editor(int position, String type, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), saudiarabia_MainActivity.class);
        intent.putExtra(ImageLoader.categoryPositionKey, position);
        intent.putExtra(ImageLoader.categoryNameKey, type);
        intent.putExtra(ImageLoader.onlyNameKey, type);
        // Only "Profile_Picture" sends the path as uriSelectKey; every other type sends it as
        // invitationSelectKey, and the type also fills both name extras.
        intent.putExtra(type.equals("Profile_Picture") ? ImageLoader.uriSelectKey : ImageLoader.invitationSelectKey, path);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist on return.
        return Robolectric.buildActivity(saudiarabia_MainActivity.class, intent).setup();
    }

    /** Idles the main looper until done holds, giving background threads real time (bounded). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds; after that the assertion fails the test
        // instead of letting it hang.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling after each sleep runs whatever background work has posted back to the main
            // thread in the meantime.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first view of the given type in the tree under view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a plain View skips the loop and gives
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the view shows now. */
    public static Bitmap shot(View view) {
        // The view must be laid out: createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** One touch event to the view: a finger at each (x, y) pair, pointer i with id i. */
    public static void touch(View view, int action, float... xy) {
        // Values are read in pairs: an odd last value is dropped, so five values make two
        // pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // The action goes in as given, so a second finger needs a caller-encoded
        // ACTION_POINTER_DOWN carrying its index.
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger down at (x0, y0), moved to (x1, y1) in four steps and lifted. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++) {
            // The steps are even and end on the target: from (0, 0) to (100, 40) the moves land at
            // (25, 10), (50, 20), (75, 30) and (100, 40).
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        ShadowLooper.idleMainLooper();
    }

    /** A finger tap at (x, y). */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
    }

    /** A finger tap on the middle of the grid cell at the adapter position. */
    public static void tapItem(RecyclerView grid, int position) {
        // findViewByPosition gives null for a position not laid out, so an off-screen cell fails
        // here with a NullPointerException.
        View cell = grid.getLayoutManager().findViewByPosition(position);
        // The cell's left and top are in the grid's coordinates, which is what a touch dispatched
        // to the grid expects.
        tap(grid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
    }
}
