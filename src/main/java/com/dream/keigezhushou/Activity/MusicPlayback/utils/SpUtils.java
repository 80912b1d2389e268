/*
 * Reads and writes single preference values, choosing the typed getter or putter by the runtime
 * class of the default or value, and falling back to strings for anything else.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dream.keigezhushou.Activity.application.MyApplication;

/**
 * Player settings in the Constants.SP_NAME preferences file. Values keep their type: Integer,
 * Long, Float, Boolean or String.
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value in the type of def, or def when the key is absent.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        if (def instanceof Integer) {
            // The type comes from def, not from what is stored: a key put as a Long and read with
            // an Integer default throws ClassCastException.
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        }
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static void put(String key, Object value) {
        // Writes always go through the application context, whatever context reads use.
        SharedPreferences.Editor editor = sp(MyApplication.getInstance()).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates memory at once and writes the file in the background, so a get straight
        // after sees the new value.
        editor.apply();
    }
}
