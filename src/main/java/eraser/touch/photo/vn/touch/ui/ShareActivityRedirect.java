/*
 * Constructing this object immediately finishes the given activity and starts StartActivity from
 * it; returnToStart is public and can be called again.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.Intent;

class ShareActivityRedirect {
    final ShareActivity activity;

    ShareActivityRedirect(ShareActivity shareActivity) {
        this.activity = shareActivity;
        returnToStart();
    }

    public void returnToStart() {
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, StartActivity.class));
    }
}
