/*
 * Colours every match of a regular expression in a string by giving it a foreground colour span.
 */
package com.lanratix.weitac.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置TextView的字符串的不同Item
 *
 */
public class TextHighlighter {
    /**
     * 将特定内容高亮显示
     *
     * @param original
     *            原内容
     * @param matchedRegex
     *            正则表达
     * @param match1Color
     *            高亮显示的颜色
     */
    public static SpannableStringBuilder highlight(String original, String matchedRegex, int match1Color) {
        // This returns null rather than unstyled text, so callers must handle null when either
        // input is empty.
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(matchedRegex))
            return null;
        SpannableStringBuilder ssb = new SpannableStringBuilder(original);
        int count = 0;
        // An invalid pattern throws PatternSyntaxException to the caller.
        Pattern p = Pattern.compile(matchedRegex);
        Matcher m = p.matcher(original);
        while (m.find()) {
            count++;
            Log.e("TextHighLight","开始位置"+m.start()+"：结束位置："+m.end());
            Log.e("TextHighLight","匹配项"+count+"："+m.group());
            // Each match gets its own span object, because setting the same span object again
            // would move it rather than add a second range. Example: "a1b22" with "\\d+" is
            // coloured over [1,2) and [3,5). With INCLUSIVE_EXCLUSIVE, text inserted at a span's
            // start takes the colour and text inserted at its end does not.
            ssb.setSpan(new ForegroundColorSpan(match1Color), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
