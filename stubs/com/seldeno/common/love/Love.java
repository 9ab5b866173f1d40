package com.seldeno.common.love;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's native library, which this build cannot have. It does the same jobs
 * with a cipher of its own: AES-128-CBC under the first 16 bytes of SHA-256(key), a random IV in
 * front of the ciphertext, all in Base64. The backend stand-in uses this class to read and answer
 * the union-id bodies.
 */
public final class Love {
    private Love() {
    }

    /** There is no native library to load. */
    public static void loadSo() {
    }

    /** A stable id for this device and the given kind, as lowercase hex. */
    public static String g(Context context, String kind) {
        return hex(sha256(androidId(context) + "|" + kind));
    }

    /** The device token sent with each union-id request. */
    public static String gr(Context context, int coid, int ncoid) {
        return androidId(context) + "|" + coid + "|" + ncoid;
    }

    public static String e(Context context, String data, String key) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secret(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String d2(Context context, String data, String key) {
        try {
            byte[] in = Base64.getDecoder().decode(data.trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static SecretKeySpec secret(String key) {
        return new SecretKeySpec(Arrays.copyOf(sha256(key), 16), "AES");
    }

    private static String androidId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
