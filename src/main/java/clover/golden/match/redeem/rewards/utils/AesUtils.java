/*
 * Symmetric helpers: encrypt turns UTF-8 text into Base64 AES/CBC/PKCS5 ciphertext and decrypt
 * reverses it. Both use the key string's bytes as the raw key and the same fixed IV, so the output
 * of one feeds the other. Any failure returns null instead of throwing, such as a key whose byte
 * length is not a valid AES size or bad Base64 input.
 */
package clover.golden.match.redeem.rewards.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static String encrypt(String cKey, String cleartext) {

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key bytes use the default charset here but ASCII in decrypt; ASCII keys give the
            // same bytes both ways.
            byte[] raw = cKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec("5481649756531687".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes("utf-8"));
            return new String(android.util.Base64.encode(encrypted, android.util.Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String cKey, String encrypted) {
        try {
            byte[] raw = cKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("5481649756531687".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrypt = cipher.doFinal(android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT));
            return new String(decrypt, "utf-8");
        } catch (Exception ex) {
            return null;
        }
    }

}
