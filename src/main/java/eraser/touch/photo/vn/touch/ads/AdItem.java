/*
 * Holds one ad tile: a drawable resource id and the package name reported when the tile is
 * clicked.
 */
package eraser.touch.photo.vn.touch.ads;

public class AdItem {

    private int imageRes;
    private String packageName;
    private int viewType;

    public AdItem(int imageRes, String packageName) {
        this.imageRes = imageRes;
        this.packageName = packageName;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * Always 0, because the constructor sets only the other two fields.
     */
    public int getViewType() {
        return viewType;
    }

    public String getPackageName() {
        return packageName;
    }
}
