package eraser.touch.photo.vn.touch.ui;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final TouchRetouchActivity activity;

    ExitDialogClickListener(TouchRetouchActivity touchRetouchActivity, TouchRetouchActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // Passes false whichever button is clicked. Only the second activity argument is
        // kept.
        this.activity.onDialogResult(false);
    }
}
