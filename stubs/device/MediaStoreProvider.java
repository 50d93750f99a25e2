/*
 * Stand-in for the device's media provider (authority "media"), which Robolectric's host does not
 * have. It lists the image files under the external Pictures folder (_data, bucket_display_name,
 * datetaken) and answers MediaStore queries with their selection and sort order; insert plus
 * openFile store new images there, as MediaStore.Images.Media.insertImage expects. The start
 * command and the tests register it, as the device would provide it.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> COLUMNS = Arrays.asList(
            "_data", "_display_name", "bucket_display_name", "datetaken", "mime_type", "is_pending");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, mime_type TEXT, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    private static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** Brings the table in line with the files on disk: new files are added, deleted ones dropped. */
    private void scan() {
        try (Cursor c = db.query("images", new String[]{"_id", "_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!new File(c.getString(1)).exists()) {
                    db.delete("images", "_id = ?", new String[]{c.getString(0)});
                }
            }
        }
        scan(pictures());
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f);
            } else if (f.getName().matches("(?i).*\\.(jpe?g|png|webp)")) {
                ContentValues v = new ContentValues();
                v.put("_data", f.getAbsolutePath());
                v.put("_display_name", f.getName());
                v.put("bucket_display_name", dir.getName());
                v.put("datetaken", f.lastModified());
                db.insertWithOnConflict("images", null, v, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    private static ContentValues known(ContentValues values) {
        ContentValues v = new ContentValues();
        if (values != null) {
            for (String key : values.keySet()) {
                if (COLUMNS.contains(key)) {
                    v.put(key, values.getAsString(key));
                }
            }
        }
        return v;
    }

    /** The row id that the uri ends in, or null if it names no single row. */
    private static String rowId(Uri uri) {
        String id = uri.getLastPathSegment();
        if (id == null || !id.matches("\\d+")) {
            return null;
        }
        return id;
    }

    /** The caller's selection, narrowed to the uri's row if it names one; its arguments: byIdArgs. */
    private static String byId(Uri uri, String selection) {
        if (rowId(uri) == null) {
            return selection;
        }
        return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    /** The arguments to byId's selection: the uri's row id (if it names one), then the caller's. */
    private static String[] byIdArgs(Uri uri, String[] selectionArgs) {
        String id = rowId(uri);
        if (id == null) {
            return selectionArgs;
        }
        int more = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[1 + more];
        args[0] = id;
        if (more > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, more);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // In this stub each query rescans the Pictures folder on disk, while the device provider
        // lists only the files its media scanner has indexed, from all of shared storage.
        scan();
        return db.query("images", projection, byId(uri, selection), byIdArgs(uri, selectionArgs), null, null,
                sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = known(values);
        if (!v.containsKey("_data")) {
            String name = v.containsKey("_display_name") ? v.getAsString("_display_name") : "image";
            File file = new File(pictures(), System.currentTimeMillis() + "_" + name + ".jpg");
            file.getParentFile().mkdirs();
            v.put("_data", file.getAbsolutePath());
        }
        File file = new File(v.getAsString("_data"));
        v.put("bucket_display_name", file.getParentFile().getName());
        v.put("datetaken", System.currentTimeMillis());
        long id = db.insertWithOnConflict("images", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = db.query("images", new String[]{"_data"}, byId(uri, null), byIdArgs(uri, null), null, null,
                null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = known(values);
        return v.size() == 0 ? 0 : db.update("images", v, byId(uri, selection), byIdArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // In this stub only the row goes and the file stays on disk, while the device provider
        // deletes the file as well, so the next query's scan lists the file again here.
        return db.delete("images", byId(uri, selection), byIdArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // In this stub every uri reports image/jpeg, while the device provider gives a directory
        // type for a collection uri and the row's own mime type for an item uri.
        return "image/jpeg";
    }
}
