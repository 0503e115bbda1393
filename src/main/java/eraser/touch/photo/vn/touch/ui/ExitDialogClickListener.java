package eraser.touch.photo.vn.touch.ui;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final TouchRetouchActivity activity;

    ExitDialogClickListener(TouchRetouchActivity touchRetouchActivity, TouchRetouchActivity touchRetouchActivity2) {
        this.activity = touchRetouchActivity2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // Passes false whichever button index i is clicked. Only the second activity argument is
        // kept.
        this.activity.onDialogResult(false);
    }
}
