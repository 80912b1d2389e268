/*
 * Reads and writes values in one private SharedPreferences file: booleans, ints, one saved object
 * stored as JSON plus its class name, and string lists stored as JSON arrays. Every write goes
 * through apply(), which updates memory at once and saves to disk in the background. The object
 * and list readers return null or a one-item list instead of throwing when data is missing or
 * unreadable.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具类，所有数据存在 GlobalConst.PREFUL_CONFIG 文件中
 */
public class PrefUtils {
    /**
     * Keys for the saved object's JSON and its class name; setObjectToShare always writes or
     * removes both together.
     */
    private static final String USER_JSON = "userJson";
    private static final String USER_CLASS = "userClass";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(GlobalConst.PREFUL_CONFIG, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * 保存登录用户（以 JSON 形式），传 null 即清除
     */
    public static void setObjectToShare(Context context, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object == null) {
            editor.remove(USER_JSON).remove(USER_CLASS);
        } else {
            editor.putString(USER_JSON, new Gson().toJson(object))
                    .putString(USER_CLASS, object.getClass().getName());
        }
        editor.apply();
    }

    /**
     * 读取登录用户，未保存时返回 null
     */
    public static Object getObjectFromShare(Context context) {
        SharedPreferences sp = getSp(context);
        String json = sp.getString(USER_JSON, null);
        String className = sp.getString(USER_CLASS, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            // The stored class name chooses the Gson target type. If that class is renamed or
            // moved, Class.forName fails and data saved earlier comes back as null.
            return new Gson().fromJson(json, Class.forName(className));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取字符串列表（如搜索历史）；没有记录时返回只含一个空字符串的列表
     */
    public static ArrayList<String> getSharedPreference(Context context, String key) {
        ArrayList<String> list = null;
        String json = getSp(context).getString(key, null);
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        // An empty stored array counts as no record, so callers always get at least one element.
        // For example, a stored "[]" or unparsable JSON comes back as [""].
        if (list == null || list.isEmpty()) {
            list = new ArrayList<String>();
            list.add("");
        }
        return list;
    }

    public static void setSharedPreference(Context context, String key, List<String> values) {
        getSp(context).edit().putString(key, new Gson().toJson(values)).apply();
    }

    /**
     * Deletes the whole list under key; the next getSharedPreference for that key returns [""].
     */
    public static void removeSheach(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
