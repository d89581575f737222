/*
 * Wraps DesEncryptor.encrypt3Des with one fixed key for both password encoding and request
 * signing.
 */
package com.sylezo.ljyh.util;

public class PasswordEncoder
{
  private static final String KEY = "llwy_token_key_for_3des!";

  // 密码加密（3DES），相同的输入总得到相同的结果
  public static String encode(String password)
  {
    try {
      return DesEncryptor.encrypt3Des(password, KEY);
    } catch (Exception e) {
      // Checked failures come back unchecked here, while sign lets them propagate to its caller.
      throw new IllegalStateException(e);
    }
  }

  // 请求签名：把请求参数连成的字符串加密为每个请求带的 token（见 MiscUtils.makeToken）
  public static String sign(String origin) throws Exception
  {
    return DesEncryptor.encrypt3Des(origin, KEY);
  }
}
