package common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The user's login and password bound to one nonce, in the form the Signer signs: the password
 * itself never leaves, only its SHA-256 with the nonce.
 */
public class AuthCredentials {
    private final String user;
    private final String password;
    private final String nonce;

    public AuthCredentials(String user, String password, String nonce) {
        this.user = user;
        this.password = password;
        this.nonce = nonce;
    }

    /**
     * "user:nonce".
     */
    public String getUserPart() {
        return user + ":" + nonce;
    }

    /**
     * Hex SHA-256 of nonce followed by the password.
     */
    public String getPasswordPart() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((nonce + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
