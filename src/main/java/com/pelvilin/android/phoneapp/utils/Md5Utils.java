/*
 * Hashes the UTF-8 bytes of text with MD5 and returns 32 lowercase hex digits. encryptByMD5
 * appends the salt to the text before hashing it the same way.
 */
package com.pelvilin.android.phoneapp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制。
 */
public class Md5Utils {

    public static String EncoderByMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null text hashes as the empty string, so null and "" give the same digest.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask turns the signed byte into 0..255; without it a byte such as -85 would
                // print as ffffffab instead of ab.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is rethrown unchecked
            // instead of being returned to the caller.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 加盐摘要（密码）：对 text + salt 取 MD5。
     */
    public static String encryptByMD5(String text, String salt) {
        // This is plain concatenation: text "ab" with salt "c" hashes the same as text "a" with
        // salt "bc".
        return EncoderByMd5((text == null ? "" : text) + (salt == null ? "" : salt));
    }
}
