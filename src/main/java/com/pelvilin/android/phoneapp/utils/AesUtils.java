/*
 * Encrypts and decrypts short texts with AES in CBC mode, using one fixed key and one fixed IV in
 * both directions and exchanging the results as single-line Base64. Both methods build a fresh
 * Cipher on each call, so no cipher object is shared between calls or threads. Both log any
 * failure and report it as an empty string.
 */
package com.pelvilin.android.phoneapp.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 滑动验证码协议的 AES：后台把拼图缺口的位置（百分比文本）加密后下发，客户端解密后画出拼图；
 * 拼对以后再把这两个值加密，随发送短信验证码的请求交回后台核对。
 * AES/CBC/PKCS5Padding，128 位密钥和向量与后台约定一致，密文为不换行的 Base64。
 */
public class AesUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "PhoneAppCaptcha1".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "CaptchaVector001".getBytes(StandardCharsets.UTF_8);

    /**
     * 加密；空文本返回空串。
     */
    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.loge("AesUtils encrypt: " + e.getMessage());
            // Failure and empty input both yield an empty string, so the result alone cannot tell
            // them apart.
            return "";
        }
    }

    /**
     * 解密；空文本或不是本协议的密文返回空串。
     */
    public static String decrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // NO_WRAP must match the encoding used in encrypt. Damaged text, a different key or
            // bad padding makes doFinal throw, which lands in the catch below.
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.loge("AesUtils decrypt: " + e.getMessage());
            return "";
        }
    }
}
