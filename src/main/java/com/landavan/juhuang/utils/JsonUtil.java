package com.landavan.juhuang.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {
    public static final Gson GSON = new Gson();

    /**
     * @return the object, or null when the text is empty or not JSON of that shape
     */
    public static <T> T parse(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
