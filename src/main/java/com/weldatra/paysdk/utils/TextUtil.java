/*
 * Treats null, empty and whitespace-only text, such as "  ", as empty.
 */
package com.weldatra.paysdk.utils;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
