package app.util;

import android.text.TextUtils;

/**
 * String checks (the name is historical).
 */
public class NetworkUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** A user is logged in when a token is held. */
    public static boolean isLoggedIn(String token) {
        return isNotEmpty(token);
    }

    /** Whether the text contains the part. */
    public static boolean matches(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
