package arp.com.adok;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES/CBC with the SDK's fixed key and IV; text travels as one-line Base64 (the server uses the same class).
public class CryptoHelper {

    static final byte[] KEY = "ADokArpAppKey#16".getBytes();
    static final byte[] IV = "ADokArpAppIv#016".getBytes();

    static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return c;
    }

    public static String encrypt(String text) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static byte[] decrypt(String text) throws Exception {
        return cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
    }
}
