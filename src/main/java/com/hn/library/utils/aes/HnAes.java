/*
 * Encrypts by drawing 32 random bytes, building a cipher from them and the password, and
 * prepending those bytes to the ciphertext before Base64 encoding. Decrypt decodes the text and
 * builds the same cipher from the first 32 bytes. It then decrypts only the rest. Both directions
 * depend on cipher reading the salt and IV from the same offsets.
 */
package com.hn.library.utils.aes;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密。每次加密取随机的 16 字节盐和 16 字节向量，密钥由口令和盐经
 * PBKDF2（HmacSHA1，10000 轮）导出；密文为 Base64(盐 + 向量 + 密文)。
 */
public class HnAes {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    public HnAes() {
    }

    public String encrypt(String plain, String password) throws Exception {
        // One draw of 32 bytes supplies both the 16-byte salt and the 16-byte IV.
        byte[] head = new byte[32];
        RANDOM.nextBytes(head);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, password, head).doFinal(plain.getBytes(UTF8));
        // copyOf grows head to the final length, keeping its 32 bytes at the front; the ciphertext
        // is then copied in after offset 32.
        byte[] out = Arrays.copyOf(head, 32 + body.length);
        System.arraycopy(body, 0, out, 32, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String base64, String password) throws Exception {
        byte[] in = Base64.decode(base64, Base64.NO_WRAP);
        // Only bytes from offset 32 onward are decrypted. Input that decodes to fewer than 32
        // bytes throws.
        return new String(cipher(Cipher.DECRYPT_MODE, password, in).doFinal(in, 32, in.length - 32), UTF8);
    }

    /** head: 盐在前 16 字节，向量在后 16 字节 */
    private static Cipher cipher(int mode, String password, byte[] head) throws Exception {
        // A null password is treated as empty. Iterations and the 256-bit key length must match
        // between encryption and decryption.
        PBEKeySpec spec = new PBEKeySpec((password == null ? "" : password).toCharArray(), Arrays.copyOfRange(head, 0, 16), 10000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOfRange(head, 16, 32)));
        return cipher;
    }
}
