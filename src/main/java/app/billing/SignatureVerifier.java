/*
 * Static helpers: decodePublicKey turns the configured base64 key into a PublicKey, and verify
 * checks a purchase's JSON against its base64 signature with that key.
 */
package app.billing;

import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the store's RSA signature of a purchase against the app's public key.
 */
public class SignatureVerifier {

    /**
     * Reads a base64 X.509 RSA public key.
     */
    public static PublicKey decodePublicKey(String base64Key) throws IOException {
        try {
            byte[] bytes = Base64.decode(base64Key, Base64.DEFAULT);
            // X509EncodedKeySpec expects DER SubjectPublicKeyInfo bytes, which is what the base64
            // text has to decode to.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception e) {
            // Any decoding or key-spec error, bad base64 included, becomes one IOException with
            // the cause attached.
            throw new IOException("Invalid public key", e);
        }
    }

    /**
     * True only when signature is a valid SHA1withRSA signature of json; false on any failure.
     */
    public static boolean verify(PublicKey key, String json, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers exactly the UTF-8 bytes of json, so any change to its
            // whitespace or field order makes verify return false.
            sig.update(json.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
