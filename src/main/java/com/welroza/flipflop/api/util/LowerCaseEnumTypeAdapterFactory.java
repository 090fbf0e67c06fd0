/*
 * Builds Gson type adapters that write an enum constant as the Locale.ROOT lowercase of its
 * toString() and read it back through a lookup table filled once per enum type in create. Non-enum
 * types get null from create, which lets Gson fall through to its other factories. The anonymous
 * adapter writes through the static lowercase helper, which uses the same conversion that filled
 * the table, so a written value always reads back to its constant.
 */
package com.welroza.flipflop.api.util;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LowerCaseEnumTypeAdapterFactory implements TypeAdapterFactory {

    static String lowercase(LowerCaseEnumTypeAdapterFactory factory, Object value) {
        return factory.toLowercase(value);
    }

    private String toLowercase(Object value) {
        return value.toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }

        final Map<String, T> lowercaseToConstant = new HashMap<String, T>();
        for (T constant : rawType.getEnumConstants()) {
            // For an enum with the default toString, a constant TERMINATED is stored under the key
            // terminated.
            lowercaseToConstant.put(toLowercase(constant), constant);
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(lowercase(LowerCaseEnumTypeAdapterFactory.this, value));
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                } else {
                    // The lookup is case-sensitive, so a JSON value TERMINATED, or any string not
                    // in the table, yields null instead of throwing.
                    return lowercaseToConstant.get(reader.nextString());
                }
            }
        };
    }
}
