/*
 * Holds the name of the photo folder that SaveTask creates under Pictures; APP_FOLDER is the same
 * string as FOLDER_NAME.
 */
package eraser.touch.photo.vn.touch.util;

public final class AppConstants {
    /**
     * The app's photo folder, under external storage in old versions and under Pictures now.
     */
    public static final String FOLDER_NAME = "RemoveObject";
    public static final String APP_FOLDER = FOLDER_NAME;

    private AppConstants() {
    }
}
