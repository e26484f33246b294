/*
 * All three queries share one path: query reads the name, path and size columns, newest first, on
 * a new thread and posts the list to the main looper. Each delete removes the file first and then
 * the MediaStore row whose DATA column equals the path. Callers get results only through
 * ScanCallback, never as return values.
 */
package landarix.lagltr.efive.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;

import landarix.lagltr.efive.entity.MediaModel;

/**
 * Reads images, videos and audio from MediaStore off the main thread and hands the result back on
 * it; deletes a file together with its MediaStore row.
 */
public class MediaScanner {

    public interface ScanCallback {
        void onResult(ArrayList<MediaModel> list);
    }

    public static void queryImages(Context context, ScanCallback callback) {
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void queryVideos(Context context, ScanCallback callback) {
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadAudio(Context context, ScanCallback callback) {
        query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void deleteImage(Context context, String path) {
        delete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static void deleteVideo(Context context, String path) {
        delete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static void deleteAudio(Context context, String path) {
        delete(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path);
    }

    private static void query(Context context, Uri uri, ScanCallback callback) {
        // Bound to the main looper rather than the caller's thread, so onResult always runs on the
        // main thread even when query is called from a worker.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] columns = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE};
            // The cursor closes with the try block. A null cursor from the resolver is skipped by
            // both the try-with-resources and the loop condition, which gives an empty list.
            try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    // Indices 0, 1 and 2 follow the order of columns: name, path and size in
                    // bytes, and the size is formatted at once.
                    list.add(new MediaModel(cursor.getString(0), cursor.getString(1),
                            FileUtil.formatSize(cursor.getLong(2)), null));
                }
            }
            // The list is posted after the worker's last write, so the callback sees it complete.
            mainHandler.post(() -> callback.onResult(list));
        }).start();
    }

    private static void delete(Context context, Uri uri, String path) {
        FileUtil.deleteFile(path);
        // The row is matched on its DATA column, so the path must equal the stored one exactly;
        // the file deletion before it runs either way.
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }
}
