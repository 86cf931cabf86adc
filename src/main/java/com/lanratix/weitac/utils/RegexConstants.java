/*
 * Patterns for matching whole input strings, anchored with ^ and $, plus one emoji check handed to
 * CommonUtils.
 */
package com.lanratix.weitac.utils;

/**
 * 正则常量：输入校验用到的表达式，每种一个
 */
public class RegexConstants {

    /**
     * 11位手机号：1开头，第二位3-9
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * 密码：6-20位的字母、数字
     */
    public static final String REGEX_PASSWORD = "^[A-Za-z0-9]{6,20}$";

    /**
     * 昵称：只能使用中英文和数字
     */
    public static final String NICKNAME_PATTERN = "^[\\u4e00-\\u9fa5A-Za-z0-9]+$";

    /**
     * Email: a local part, @, a domain, a dot and a letter ending of at least two, so text with no
     * dot after the @ part fails.
     */
    public static final String emailRegex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    /**
     * QQ号：5-11位数字，不以0开头
     */
    public static final String qqRegex = "^[1-9]\\d{4,10}$";

    /**
     * 是否含有emoji表情（与CommonUtils.hasNoEmoji相反）
     */
    public static boolean containsEmoji(String text) {
        // Only negates CommonUtils.hasNoEmoji, so that method's handling of null or empty text
        // decides the result.
        return !CommonUtils.hasNoEmoji(text);
    }
}
