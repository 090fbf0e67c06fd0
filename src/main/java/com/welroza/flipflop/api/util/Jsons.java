/*
 * Holds one shared Gson that is built once, maps field names to lowercase with underscores, and
 * routes Date through DateAdapter. toModel and toString delegate to it, so every caller gets the
 * same settings.
 */
package com.welroza.flipflop.api.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class Jsons {
    /**
     * With this policy a field named totalWatcherCount is read and written as total_watcher_count.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date.class, new DateAdapter())
            .create();

    public static Gson gson() {
        return GSON;
    }

    public static <T> T toModel(String stringValue, Class<T> clazz) {
        return GSON.fromJson(stringValue, clazz);
    }

    public static String toString(Object val) {
        return GSON.toJson(val);
    }
}
