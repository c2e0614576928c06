/*
 * Wraps one shared Gson instance, which is thread-safe, to turn objects into JSON and JSON back
 * into a given class.
 */
package org.mitano.xzb.utils;

import com.google.gson.Gson;

/**
 * 对象与JSON互转
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}
