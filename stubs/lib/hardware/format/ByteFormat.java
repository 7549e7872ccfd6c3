// Stand-in for the card-reader library's byte formatter (not served by any registry).
package hardware.format;

public final class ByteFormat {
    private ByteFormat() {
    }

    /** Two upper-case hex digits, e.g. (byte) 0x0A gives "0A". */
    public static String formatByte(byte b) {
        return String.format("%02X", b & 0xFF);
    }
}
