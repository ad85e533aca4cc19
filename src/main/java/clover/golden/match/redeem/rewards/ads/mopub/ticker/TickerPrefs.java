/*
 * Base class that opens one SharedPreferences file chosen by the subclass and offers int reads
 * plus synchronous int and long writes.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ticker;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class TickerPrefs {
    private SharedPreferences mPrefs = null;
    protected abstract String getPrefsName(Context context);
    protected abstract int getMode(Context context);

    public TickerPrefs(Context context) {
        // The subclass's abstract getters run inside this constructor, before the subclass's own
        // fields are set, so their overrides must not read those fields.
        mPrefs = context.getSharedPreferences(getPrefsName(context), getMode(context));
    }

    public boolean saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns whether the write reached storage.
        return editor.commit();
    }

    public int getInt(Context context, String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public boolean saveLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }
}
