package com.rsung.dhbplugin.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON on Gson: request values, response models and single values of a response.
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** The JSON read into the class, or null when it can't be read. */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The value at the path of keys in the JSON object (a String, Integer, Long, Double, Boolean or
     * JSONObject / JSONArray), or null when the JSON can't be read or a key is missing.
     */
    public static Object getValue(String json, String... path) {
        try {
            Object value = new JSONObject(json);
            for (String key : path) {
                if (!(value instanceof JSONObject) || !((JSONObject) value).has(key)) {
                    return null;
                }
                value = ((JSONObject) value).get(key);
            }
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Whether the response reports success: its data.is_success is true. */
    public static boolean isSuccess(String json) {
        Object success = getValue(json, "data", "is_success");
        return Boolean.TRUE.equals(success) || "true".equals(success) || "T".equals(success);
    }
}
