/*
 * Asks the Android media scanner to index one saved file. The constructor opens a scanner
 * connection with this object as its client, onMediaScannerConnected then requests the scan, and
 * onScanCompleted closes the connection.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private File file;
    private MediaScannerConnection scanner;

    MediaScanClient(SaveTask saveTask, SaveTask saveTask2, Context context, File file) {
        this.file = file;
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public void onMediaScannerConnected() {
        // Passing null as the MIME type lets the scanner infer it from the file extension.
        this.scanner.scanFile(this.file.getAbsolutePath(), null);
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public void onScanCompleted(String path, Uri uri) {
        this.scanner.disconnect();
    }
}
