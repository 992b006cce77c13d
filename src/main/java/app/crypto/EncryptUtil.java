package app.crypto;

import java.security.MessageDigest;

/**
 * MD5 of the text in the given charset, as lower-case hex.
 */
public class EncryptUtil {
    public static String encrypt(String text, String charset) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(charset))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
