/*
 * Resolves a picked image in three steps. A file uri gives its path directly. For a content uri,
 * the file path is looked up in the media store. When no readable path comes back, the content is
 * copied into the cache directory. The result is a path the caller can read, or null when even the
 * copy fails.
 */
package eraser.touch.photo.vn.touch.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's uri into a file path the editor can decode.
 */
public class UriPathResolver {
    private final Context context;

    public UriPathResolver(Context context) {
        this.context = context;
    }

    public String resolvePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path;
        // Media documents carry their own ids, so the lookup goes to the images collection by _ID
        // instead of querying the document uri itself.
        if (DocumentsContract.isDocumentUri(this.context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Document ids of the media provider read "image:<id>".
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            path = queryData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{id});
        } else {
            path = queryData(uri, null, null);
        }
        // A path the store knows but this app can't read falls through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(uri);
    }

    private String queryData(Uri uri, String selection, String[] args) {
        try (Cursor cursor = this.context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // The provider has no file path column.
        }
        return null;
    }

    private String copyToCache(Uri uri) {
        // Each call uses a new timestamped name, so earlier copies aren't overwritten.
        File file = new File(this.context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = this.context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Logger.debug("UriPathResolver", "cannot read " + uri);
            return null;
        }
    }
}
