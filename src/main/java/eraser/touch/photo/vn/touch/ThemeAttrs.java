package eraser.touch.photo.vn.touch;

/**
 * Styleable lookups index styleableIds by position, so entry order must not change.
 */
public final class ThemeAttrs {
    // Resource ids of a styleable attribute set.
    public static final int[] styleableIds = new int[]{16842948, 16842964, 2130968696, 2130968873, 2130969081, 2130969101, 2130969157, 2130969179, 2130969180};
}
