/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv 1.2.10 is served, but its native libraries are
 * Android-only): the default instance over one SharedPreferences file. Values are kept as text, so
 * a key written as one type reads back as another the way MMKV allows (an int read as a long, a
 * boolean read as an int).
 * Replaces the obfuscated names called on it: MMKV.a() -> defaultMMKV(), a(String) -> decodeBool(String),
 * b(String) -> decodeInt(String).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Implements neither SharedPreferences nor its Editor, unlike MMKV, so it cannot be passed where
 * one is expected.
 */
public class MMKV {
    private static MMKV sDefault;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        sDefault = new MMKV(context.getApplicationContext().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        // The directory is not created and no native library is loaded, unlike MMKV.initialize,
        // which does both.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sDefault == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return sDefault;
    }

    private boolean put(String key, Object value) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
        // Always true, where MMKV reports whether the write succeeded.
        return true;
    }

    /** The stored text as a number, or null when absent or not numeric ("true"/"false" are 1/0). */
    private BigDecimal number(String key) {
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        if ("true".equals(text) || "false".equals(text)) {
            return "true".equals(text) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        try {
            // Text such as "NaN" or "Infinity", which String.valueOf writes for those floats,
            // fails here and reads as the default, while MMKV gives such floats back.
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return true;
        }
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        BigDecimal n = number(key);
        return n == null ? defaultValue : n.signum() != 0;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        BigDecimal n = number(key);
        return n == null ? defaultValue : n.intValue();
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        BigDecimal n = number(key);
        return n == null ? defaultValue : n.longValue();
    }

    public float decodeFloat(String key, float defaultValue) {
        BigDecimal n = number(key);
        return n == null ? defaultValue : n.floatValue();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    /* SharedPreferences-style members (MMKV implements SharedPreferences and its Editor). */

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }
}
