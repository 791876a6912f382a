/*
 * Null-safe emptiness tests: null and zero-length strings count as empty, whitespace counts as
 * content, and notEmpty negates empty.
 */
package com.meltezo.adsdkgroup.utils;

public class BStr {

    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean notEmpty(String s) {
        return !empty(s);
    }
}
