/*
 * Wraps a string map in an org.json JSONObject.
 */
package com.alvatix.xdyg.utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {

    public static JSONObject jsonEnclose(Map<String, String> map) {
        return new JSONObject(map);
    }
}
