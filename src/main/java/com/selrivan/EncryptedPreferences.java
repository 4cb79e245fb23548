/*
 * Reads string values from a named SharedPreferences file whose values are AES-CBC ciphertext
 * stored as Base64. The constructor keys all three ciphers once, from the SHA-256 of the password.
 * When the encrypted flag is set, a preference name is looked up by its AES-ECB ciphertext in
 * Base64, so the same name always maps to the same stored key. Crypto and encoding failures raised
 * inside runCipher or around the UTF-8 conversions surface as the unchecked CryptoException.
 */
package com.selrivan;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPreferences
{
    private final SharedPreferences preferences;
    /**
     * Separate CBC ciphers are kept for the two directions because one Cipher holds a single mode
     * once it is initialized.
     */
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    /**
     * ECB takes no IV, so it is used only for names: the same name encrypts to the same bytes
     * every time, which lets contains and getString find it.
     */
    private final Cipher ecbCipher;
    private final boolean encrypted;

    public EncryptedPreferences(Context context, String name, String password, boolean encrypted, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            initCiphers(password);
            preferences = context.getSharedPreferences(name, 0);
            preferences.registerOnSharedPreferenceChangeListener(listener);
            this.encrypted = encrypted;
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        } catch (UnsupportedEncodingException e2) {
            throw new CryptoException(e2);
        }
    }

    /**
     * doFinal resets the cipher to its initialized state, so the shared cipher objects can be
     * reused call after call with the same key and IV.
     */
    private static byte[] runCipher(Cipher cipher, byte[] bytes) {
        try {
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    private String encryptIfEnabled(String name) {
        return this.encrypted ? cipherToBase64(name, this.ecbCipher) : name;
    }

    protected String cipherToBase64(String value, Cipher cipher) {
        byte[] cipherText;
        try {
            // The plaintext's UTF-8 bytes go through doFinal; for example, a five-character ASCII
            // name is 5 bytes, PKCS5 pads it to one 16-byte block, and Base64 turns that into 24
            // characters.
            cipherText = runCipher(cipher, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        // Flag 2 is Base64.NO_WRAP, the same flag decrypt decodes with, so the output has no line
        // breaks.
        return Base64.encodeToString(cipherText, 2);
    }

    protected IvParameterSpec createIv() {
        byte[] iv = new byte[this.encryptCipher.getBlockSize()];
        // Fills the IV with the first block-size bytes (16 for AES) of a fixed string in the
        // platform default charset, so every cipher init gets the same IV. The string must encode
        // to at least that many bytes, or arraycopy throws.
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, this.encryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }

    /**
     * The IV and key are built first; the two CBC ciphers share both, and the ECB cipher takes
     * only the key.
     */
    protected void initCiphers(String password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        IvParameterSpec ivParams = createIv();
        SecretKeySpec key = createKey(password);
        this.encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivParams);
        this.decryptCipher.init(Cipher.DECRYPT_MODE, key, ivParams);
        this.ecbCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The 32-byte SHA-256 digest of the UTF-8 password becomes the key, so a password of any
        // length gives a 256-bit AES key.
        return new SecretKeySpec(sha256(password), "AES/CBC/PKCS5Padding");
    }

    protected byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(s.getBytes("UTF-8"));
    }

    public String getValue(String name) {
        String decryptedValue = null;
        // Encrypting the name twice here yields the same stored key because ECB is deterministic;
        // an absent key returns null without decrypting.
        if (this.preferences.contains(encryptIfEnabled(name))) {
            decryptedValue = decrypt(this.preferences.getString(encryptIfEnabled(name), ""));
        }
        return decryptedValue;
    }

    protected String decrypt(String encryptedBase64) {
        // NO_WRAP matches how cipherToBase64 encodes; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException, which is not wrapped.
        byte[] encryptedBytes = Base64.decode(encryptedBase64, Base64.NO_WRAP);
        // A wrong password or corrupt data normally fails the PKCS5 padding check, which surfaces
        // as CryptoException from runCipher.
        byte[] decryptedBytes = runCipher(this.decryptCipher, encryptedBytes);
        try {
            return new String(decryptedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }
}
