/*
 * Ignores dialog clicks: onClick has an empty body, and neither constructor argument is stored.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    NoOpDialogClickListener(TouchRetouchActivity touchRetouchActivity, TouchRetouchActivity touchRetouchActivity2) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
