package com.lanratix.weitac.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Md5Utils: a text's digest is the MD5 of its UTF-8 bytes. */
public class Md5UtilsTest {
    @Test
    public void chineseTextHashesAsItsUtf8Bytes() {
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Utils.md5("中文"));
    }
}
