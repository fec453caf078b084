package com.hn.library.utils.aes;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密，密钥取口令的 SHA-256，向量取其前 16 字节；密文用 Base64。
 */
public class HnAes {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public HnAes() {
    }

    public String encrypt(String plain, String password) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, password);
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public String decrypt(String base64, String password) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, password);
        return new String(cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP)), UTF8);
    }

    private static Cipher cipher(int mode, String password) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest((password == null ? "" : password).getBytes(UTF8));
        byte[] iv = new byte[16];
        System.arraycopy(key, 0, iv, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
