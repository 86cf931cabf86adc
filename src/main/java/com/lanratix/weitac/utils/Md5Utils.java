/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.lanratix.weitac.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * 将原始的字符串转换为MD5算法的字符串
     * @param str 原始字符串
     * @return 转换后的字符串
     */
    public static String md5(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        //字符串按UTF-8转换为byte数组，便于处理
        byte[] array = str.getBytes(StandardCharsets.UTF_8);
        array = md.digest(array);
        //每个字节转换为16进制数
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // Masks the signed byte to 0..255; without the mask a byte of -1 would print as
            // ffffffff.
            int temp = array[i] & 0xFF;
            // Pads small values so that 0x0a becomes "0a" and each byte takes exactly two
            // characters.
            if (temp < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(temp));
        }

        return sb.toString();
    }
}
