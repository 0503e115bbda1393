/*
 * Holds a rectangle's size and position as four integers; width and height are public, while x and
 * y are package-visible.
 */
package eraser.touch.photo.vn.touch.ui;

class BoundsHolder {
    public int height;
    public int width;
    int x;
    int y;

    BoundsHolder(TouchRetouchActivity touchRetouchActivity, TouchRetouchActivity touchRetouchActivity2, int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
