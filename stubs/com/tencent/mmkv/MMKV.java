// Stand-in for Tencent's com.tencent.mmkv.MMKV (its native library can't load on the JVM):
// the key-value store over Android's SharedPreferences, with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/** A persistent key-value store; {@link #initialize} comes before {@link #defaultMMKV}. */
public class MMKV {

    private static Context context;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Returns the folder the stores are kept in. */
    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return MMKV.context.getFilesDir().getPath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        // Before initialize, context is null and this throws NullPointerException; MMKV throws
        // IllegalStateException.
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
