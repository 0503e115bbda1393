/*
 * Drives the app without a device. Each launch builds the launcher activity through its whole
 * setup, then pumps the main looper until that screen starts another activity, and follows that
 * intent. The chain is walked until a screen starts nothing. Both runs share the app's stored
 * state, which is what makes the second differ.
 */
package eraser.touch.photo.vn.touch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app. Starts the launcher activity of the manifest, follows
 * each activity the app starts by itself, prints each screen's name and writes target/<name>.png.
 * It launches twice: the first run shows the tutorial, the second goes to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int run = 1; run <= 2; run++) {
            // Each run starts again from the launcher activity.
            launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }
    }

    private static void launch(Intent intent) throws Exception {
        while (intent != null) {
            // Each followed intent must name its component explicitly, since the screen class is
            // loaded by that name.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Cleared so the loop below looks only for activities started by this screen.
            intent = null;
            // The splash moves on by itself after its progress bar has filled.
            for (int i = 0; i < 100 && intent == null; i++) {
                // Up to 100 tries of 100 ms, about 10 s. A screen that starts nothing waits the
                // full time before its picture is taken.
                Thread.sleep(100);
                // Idling runs whatever the main looper has ready, letting the screen's posted work
                // go on.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Screen: " + screen.getSimpleName());
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // FileOutputStream doesn't create folders, so target/ must already exist. The file is
            // named after the screen's simple class name, and the second run overwrites the first
            // run's picture of the same screen.
            try (FileOutputStream out = new FileOutputStream("target/" + screen.getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
