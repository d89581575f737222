/*
 * Encrypts a string with triple DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * text through Base64Encoder. The key string's bytes, taken in the platform default charset, must
 * be at least 24 long or DESedeKeySpec throws InvalidKeyException. Every failure reaches the
 * caller as a checked exception.
 */
package com.sylezo.ljyh.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor
{
  public static String encrypt3Des(String pass, String key)
    throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());

    SecretKey securekey = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);

    Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

    IvParameterSpec iv = new IvParameterSpec("63293188".getBytes());
    cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
    // Padding rounds the UTF-8 bytes up to the next multiple of 8. For example, a 10-byte password
    // gives 16 bytes of ciphertext, which encode to 24 Base64 characters.
    byte[] encryptedText = cipher.doFinal(pass.getBytes("utf-8"));

    return Base64Encoder.encode(encryptedText);
  }
}
