package com.dorrera.wxy.util;

import android.util.Base64;

/**
 * Base64 text of binary data, through Android's Base64.
 */
public class Base642 {

    public static String encodeToString(byte[] input, int offset, int len, int flags) {
        return Base64.encodeToString(input, offset, len, flags);
    }
}
