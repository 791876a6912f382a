package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;

import core.base.app.util.JsonUtils;

/**
 * The app's preferences: plain values, and whole objects kept as JSON under their
 * {@link Rememberable#rememberKey()} (loading by class uses the class name as the key).
 */
public class Pref {

    public interface Rememberable {
        String rememberKey();
    }

    private static Context context;

    /** Sets the context for a host whose application is no BaseApp; a BaseApp's is used first. */
    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        Context app = BaseApp.instance();
        return (app != null ? app : context).getSharedPreferences("base_pref", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static <T> T load(Class<T> cls) {
        String json = prefs().getString(cls.getName(), null);
        return json == null ? null : JsonUtils.gson().fromJson(json, cls);
    }

    public static Rememberable save(Rememberable rememberable) {
        prefs().edit().putString(rememberable.rememberKey(), JsonUtils.gson().toJson(rememberable)).apply();
        return rememberable;
    }

    public static void remove(Rememberable rememberable) {
        prefs().edit().remove(rememberable.rememberKey()).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static String getString(String key, String... defaults) {
        return prefs().getString(key, defaults.length > 0 ? defaults[0] : null);
    }

    public static int get(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static SharedPreferences.Editor edit() {
        return prefs().edit();
    }
}
