// Stand-in for the card-reader library's byte reader (not served by any registry): big-endian
// reads from the reader's binary messages.
package hardware.bytes;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** The 4 bytes from offset on as a big-endian int; missing bytes count as 0. */
    public static int readIntAt(byte[] data, int offset) {
        int value = 0;
        for (int i = offset; i < offset + 4; i++) {
            value = (value << 8) | (i < data.length ? data[i] & 0xFF : 0);
        }
        return value;
    }

    /** Up to the first 8 bytes as a big-endian long. */
    public static long readLong(byte[] data) {
        long value = 0;
        for (int i = 0; i < Math.min(8, data.length); i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }
}
