/*
 * A static-only helper class. copy clones the array, so passing null throws NullPointerException.
 */
package arrays;

/**
 * Byte array helpers.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /** A copy of bytes that the caller may keep; changing one leaves the other as it was. */
    public static byte[] copy(byte[] bytes) {
        return bytes.clone();
    }
}
