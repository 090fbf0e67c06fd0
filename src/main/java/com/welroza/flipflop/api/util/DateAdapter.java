/*
 * Converts java.util.Date to and from a bare JSON number of epoch milliseconds, for use as a Gson
 * serializer and deserializer pair. Jsons registers it, so every Date read or written through
 * Jsons.gson() passes through it. A null date serializes to a null element instead of a number.
 */
package com.welroza.flipflop.api.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    @Override
    public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement element;
        if (date != null) {
            element = new JsonPrimitive(date.getTime());
        } else {
            element = null;
        }

        return element;
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Expects a JSON primitive holding a long, so 1000 becomes a Date one second after the
        // epoch. An object or array element throws instead of converting.
        return new Date(json.getAsJsonPrimitive().getAsLong());
    }
}
