/*
 * Encrypts and decrypts strings with single DES and Base64 text. Each public String method turns
 * the text into bytes and runs the private byte-array method of the same name. encrypt
 * Base64-encodes the ciphertext, and decrypt Base64-decodes its input first. The one-argument
 * overloads use a fixed built-in key, and any exception ends as a null return instead of
 * propagating.
 */
package cn.com.daltator.sfa.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {
    public static final String DES = "DES";

    public static String encrypt(String data) {
        return encrypt(data, "YOUR_DES_KEY");
    }

    /**
     * Both here and in new String on decrypt, bytes come from the platform default charset, so
     * both ends must share that charset. A null data or key is caught and gives null.
     */
    public static String encrypt(String data, String key) {
        try {
            byte[] bt = encrypt(data.getBytes(), key.getBytes());
            return new BASE64Encoder().encode(bt);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data) {
        return decrypt(data, "YOUR_DES_KEY");
    }

    public static String decrypt(String data, String key) {
        if (data == null)
            return null;

        try {
            byte[] buf = new BASE64Decoder().decodeBuffer(data);
            byte[] bt = decrypt(buf, key.getBytes());
            return new String(bt);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Description 根据键值进行加密
     *
     * @param key  加密键byte数组
     */
    private static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        // DESKeySpec reads the first 8 key bytes; a shorter key throws InvalidKeyException, which
        // the public wrappers turn into null.
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance(DES);

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

        // Cipher.getInstance("DES") leaves mode and padding to the provider's defaults, so
        // decryption needs the same defaults to recover the plaintext.
        return cipher.doFinal(data);
    }

    /**
     * Description 根据键值进行解密
     *
     * @param key  加密键byte数组
     */
    private static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(DES);

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        return cipher.doFinal(data);
    }
}
