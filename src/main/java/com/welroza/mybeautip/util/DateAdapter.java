/*
 * Gson adapter for Date: serialize casts its argument and delegates to serializeDate, and
 * deserialize reads the stored number straight back into a Date.
 */
package com.welroza.mybeautip.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

// Dates are written and read as epoch milliseconds.
public class DateAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public java.util.Date deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        // Throws if the element is not a primitive or not a number; for example, 1500 gives a Date
        // 1.5 seconds after the epoch.
        return new java.util.Date(jsonElement.getAsJsonPrimitive().getAsLong());
    }

    public JsonElement serializeDate(java.util.Date object, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement jsonElement = null;

        // A null Date yields a null element, not a primitive.
        if (object != null) {
            jsonElement = new JsonPrimitive(object.getTime());
        }

        return jsonElement;
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context) {
        // A non-Date object fails this cast with ClassCastException, so the adapter works only
        // where it is registered for Date.
        return serializeDate((java.util.Date) object, typeOfSrc, context);
    }
}
