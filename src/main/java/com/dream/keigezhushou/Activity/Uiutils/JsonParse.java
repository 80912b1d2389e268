/*
 * Wraps one shared Gson instance for three jobs: a shape check, object parsing that returns null
 * on any failure, and top-level array parsing item by item.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * JSON 解析工具（Gson，字段名即 JSON 的键）
 */
public class JsonParse {
    /**
     * Gson holds no per-call state, so one instance serves every call.
     */
    private static final Gson gson = new Gson();

    /**
     * 是否为 JSON 对象或数组
     */
    public static boolean isGoodJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // Valid JSON that is a bare string, number or null still returns false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 解析为对象，格式不对时返回 null
     */
    public static <T> T getFromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析顶层 JSON 数组，不是数组时返回 null
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (Exception e) {
            return null;
        }
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        JsonArray array = element.getAsJsonArray();
        ArrayList<T> list = new ArrayList<T>();
        for (JsonElement item : array) {
            // Each item converts on its own; an item that does not fit clazz throws out of this
            // method, since only the parse step above is caught.
            list.add(gson.fromJson(item, clazz));
        }
        return list;
    }
}
