/*
 * Immutable colour value packed as one fully opaque ARGB int. Both constructors set alpha to 0xFF
 * and build the value either from a 24-bit RGB int or from three 0–255 channels. Equality, hashing
 * and printing all read that same field.
 */
package app.color;


public final class Color2 {
    public static final Color2 BLACK;
    public final int argb;

    static {
        new Color2(255, 255, 255);
        new Color2(192, 192, 192);
        new Color2(128, 128, 128);
        new Color2(64, 64, 64);
        BLACK = new Color2(0, 0, 0);
        new Color2(255, 0, 0);
        new Color2(255, 175, 175);
        new Color2(255, 200, 0);
        new Color2(255, 255, 0);
        new Color2(0, 255, 0);
        new Color2(255, 0, 255);
        new Color2(0, 255, 255);
        new Color2(0, 0, 255);
    }

    public Color2(int rgb) {
        argb = 0xff000000 | rgb;
    }

    public Color2(int r, int g, int b) {
        // Channels are masked and packed before the range checks run, so (255, 200, 0) gives
        // 0xFFFFC800. Any out-of-range channel still throws, and the message names each bad one:
        // (300, 0, -1) ends in "range: Red Blue".
        argb = (0xFF << 24)
                | ((r & 0xFF) << 16)
                | ((g & 0xFF) << 8)
                | ((b & 0xFF) << 0)
        ;
        boolean res = true;
        String error = "";
        if (r < 0 || r > 255) {
            res = false;
            error = error.concat(" Red");
        }
        if (g < 0 || g > 255) {
            res = false;
            error = error + " Green";
        }
        if (b < 0 || b > 255) {
            res = false;
            error = error + " Blue";
        }
        if (!res)
            throw new IllegalArgumentException("Color parameter outside of expected range:" + error);
    }

    @Override
    public int hashCode() {
        return argb;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Color2 && ((Color2) obj).argb == argb;
    }

    @Override
    public String toString() {
        // Unpacks r, g and b by shift and mask, so 0xFFFFC800 prints as r=255,g=200,b=0 after the
        // class name.
        return new StringBuilder().append(getClass().getName()).append("[r=").append((argb >> 16) & 0xFF).append(",g=").append((argb >> 8) & 0xFF).append(",b=").append((argb >> 0) & 0xFF).append("]").toString();
    }
}
