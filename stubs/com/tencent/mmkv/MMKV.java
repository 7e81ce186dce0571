package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store (com.tencent.mmkv; the served package's native
 * library can't load outside Android): the default store kept in the SharedPreferences
 * "mmkv.default" of the context given to {@link #initialize(Context)}, written at once, so that
 * values survive a restart of the app.
 */
public class MMKV {

    private static MMKV sDefault;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Must run before the first {@link #defaultMMKV()}, normally in the Application's onCreate.
     */
    public static synchronized void initialize(Context context) {
        sDefault = new MMKV(context.getApplicationContext()
                .getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    /**
     * @throws IllegalStateException when {@link #initialize(Context)} has not run
     */
    public static synchronized MMKV defaultMMKV() {
        if (sDefault == null) {
            throw new IllegalStateException("MMKV is not initialized: call MMKV.initialize(Context) first");
        }
        return sDefault;
    }

    public boolean encode(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public void removeValueForKey(String key) {
        mPreferences.edit().remove(key).commit();
    }
}
