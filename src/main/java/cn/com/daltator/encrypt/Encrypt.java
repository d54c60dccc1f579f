/*
 * Provides symmetric encryption and decryption of byte arrays through the JDK Cipher API, plus
 * string encryption and an API signature that come from a native library loaded when the class
 * initializes. encrypt and decrypt both build their key through toKey and always initialize the
 * cipher with the caller's IV.
 */
package cn.com.daltator.encrypt;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Encrypt {

    static {
        // Runs once on class load; if the library cannot be loaded, the class fails to initialize
        // and none of its methods can be called.
        System.loadLibrary("encrypt");
    }

    public static String encryptString(String plainText) {
        return encryptNative(plainText);
    }

    /**
     * Java 加密字符串
     */
    public static byte[] encrypt(byte[] encrypt_info,byte[] myKey,byte[] myIv,String Algorithm,String padding) throws Exception {
        Key deskey = toKey(myKey,Algorithm);
        // The padding argument is the whole transformation string, so it must name a mode that
        // accepts an IV, because init always passes an IvParameterSpec.
        Cipher cipher = Cipher.getInstance(padding);
        cipher.init(Cipher.ENCRYPT_MODE, deskey,new IvParameterSpec(myIv));
        return cipher.doFinal(encrypt_info);
    }

    /**
     * Java 解密字符串
     */
    public static byte[] decrypt(byte[] decrypto_info, byte[] myKey, byte[] myIv,String Algorithm,String padding) throws Exception {
        Key deskey = toKey(myKey,Algorithm);
        Cipher cipher = Cipher.getInstance(padding);
        cipher.init(Cipher.DECRYPT_MODE, deskey,new IvParameterSpec(myIv));
        return cipher.doFinal(decrypto_info);
    }

    private static Key toKey(byte[] key, String Algorithm) throws Exception {
        // DESKeySpec uses the first 8 bytes of key and throws InvalidKeyException when fewer are
        // supplied.
        DESKeySpec keySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithm);
        return keyFactory.generateSecret(keySpec);
    }

    public static String decryptString(String decryptString) {
        return null;
    }

    public static native String encryptNative(String plainText);
    public static native String getApiSign(Object[] jsonToken);

}
