package common;

import java.security.SecureRandom;

/**
 * Random one-time values for signing a login.
 */
public class Nonce {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 16 random bytes as 32 lower-case hex digits.
     */
    public static String generate() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
