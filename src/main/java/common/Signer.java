package common;

import android.util.Base64;

import com.talronor.comarchcloudconnector.exceptions.ResponseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Enumeration;

/**
 * Signs login data with the first private key of a PKCS#12 key store read from the session
 * stream.
 */
public class Signer {
    private final InputStream keyStoreStream;

    public Signer(InputStream keyStoreStream) {
        this.keyStoreStream = keyStoreStream;
    }

    /**
     * Signs "version|alt|userPart|passwordPart" with SHA256withRSA and returns the signature in
     * Base64 without line breaks. password opens the key store and its key.
     */
    public String sign(int version, String alt, String userPart, String passwordPart, char[] password) throws ResponseException {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(keyStoreStream, password);
            PrivateKey key = null;
            Enumeration<String> aliases = keyStore.aliases();
            while (key == null && aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (keyStore.isKeyEntry(alias)) {
                    key = (PrivateKey) keyStore.getKey(alias, password);
                }
            }
            if (key == null) {
                throw new ResponseException("No private key in the session key store", -1);
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            String data = version + "|" + alt + "|" + userPart + "|" + passwordPart;
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (IOException | GeneralSecurityException e) {
            throw new ResponseException(e.getMessage(), -1);
        }
    }
}
