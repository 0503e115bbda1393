package eraser.touch.photo.vn.touch.ui;

class BoundsHolder {
    public int height;
    public int width;
    int x;
    int y;

    /**
     * The order is width, height, x, y, and both activity arguments are ignored.
     */
    BoundsHolder(TouchRetouchActivity touchRetouchActivity, TouchRetouchActivity touchRetouchActivity2, int i, int i2, int i3, int i4) {
        this.width = i;
        this.height = i2;
        this.x = i3;
        this.y = i4;
    }
}
