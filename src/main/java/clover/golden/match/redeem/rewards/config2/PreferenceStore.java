/*
 * Base class giving typed get and put helpers over one named, app-private SharedPreferences file,
 * opened once in the constructor through the application instance. Subclasses pass the file name
 * and call the helpers with their own keys. Every put opens an editor, writes one value and calls
 * apply, which updates the in-memory values at once and writes to disk in the background.
 */
package clover.golden.match.redeem.rewards.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.MoneyApplication;

public abstract class PreferenceStore {

    private SharedPreferences prefs;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    PreferenceStore(String name) {
        prefs = MoneyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean containsKey(String key) {
        // A null or empty key is reported as absent instead of being passed to SharedPreferences.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return prefs.contains(key);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void clear() {
        // Removes every key in this file, not only the ones a subclass uses.
        prefs.edit().clear().apply();
    }
}
