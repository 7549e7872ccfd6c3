/*
 * Maps a possibly null Integer to an int, null giving zero.
 */
package app.binding;

/**
 * Null-safe Integer helpers.
 */
public class IntUtils {

    public static int valueOrZero(Integer value) {
        // Checking null first avoids the NullPointerException that unboxing null throws.
        return value == null ? 0 : value;
    }
}
