package com.welvetia.fooddiary.ui.purchase.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import timber.log.Timber;

/**
 * Security-related methods. For a secure implementation, all of this code should be implemented on
 * a server that communicates with the application on the device.
 */
public class Security {
    /**
     * The key must be an X.509-encoded RSA public key for this factory to parse it.
     */
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    /**
     * The signature is checked with SHA-1 over the raw purchase JSON.
     */
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * Verifies that the data was signed with the given signature, and returns whether the
     * verification succeeded. The data is in JSON format and signed with a private key.
     *
     * @param base64PublicKey   the base64-encoded public key to use for verifying.
     * @param signedData        the signed JSON string (signed, not encrypted)
     * @param signature         the signature for the data, signed with the private key
     * @throws IOException if the key specification is invalid
     */
    public static boolean verifyPurchase(final String base64PublicKey,
                                         final String signedData,
                                         final String signature) throws IOException {
        // Null or empty inputs return false without throwing, since TextUtils.isEmpty treats null
        // as empty.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
                || TextUtils.isEmpty(signature)) {
            Timber.w("Purchase verification failed: missing data.");
            return false;
        }

        // A key that cannot be parsed throws IOException to the caller rather than returning
        // false.
        final PublicKey key = Security.generatePublicKey(base64PublicKey);
        return Security.verify(key, signedData, signature);
    }

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException {@link IOException} thrown due to errors in converting
     *         {@code encodedPublicKey} and transforming it to {@link PublicKey}
     */
    public static PublicKey generatePublicKey(final String encodedPublicKey) throws IOException {
        try {
            // Invalid Base64 in the key throws IllegalArgumentException, which this method does
            // not turn into IOException.
            final byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            final String msg = "Invalid key specification: " + e;
            Timber.e(msg);
            throw new IOException(msg);
        }
    }

    /**
     * Verifies that the non-encrypted {@code signedData} was signed using {@code signature}.
     * Returns false when the signature cannot be Base64-decoded.
     */
    public static boolean verify(final PublicKey publicKey, final String signedData, final String signature) {
        byte[] signatureBytes;
        try {
            // A signature that is not valid Base64 fails the check rather than throwing.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Timber.w("Base64 decoding failed.");
            return false;
        }
        try {
            final Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
            signatureAlgorithm.initVerify(publicKey);
            // These bytes must match the signed JSON exactly. On Android, getBytes() uses UTF-8.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Timber.w("Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // "SHA1withRSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Timber.e("Invalid key specification.");
        } catch (SignatureException e) {
            Timber.e("Signature exception.");
        }

        // Invalid-key and signature exceptions are logged and fall through to here, so they count
        // as failed verification.
        return false;
    }
}
