/*
 * Holds a StartActivity reference for a dialog button, but onClick has an empty body, so a click
 * performs no action of its own.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.DialogInterface;

class StartDialogClickListener implements DialogInterface.OnClickListener {
    final StartActivity activity;

    StartDialogClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
