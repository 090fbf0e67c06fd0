/*
 * Wraps the next Retrofit response-body converter so that a body with a content length of zero
 * converts to null instead of reaching the delegate.
 */
package com.welroza.flipflop.api.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

public class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit's nextResponseBodyConverter skips factories up to and including this one, so
        // this factory must be registered before the converter it wraps.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // An empty body converts to null instead of failing in the delegate
                if (value.contentLength() == 0L) {
                    return null;
                }
                // A length of -1, which means unknown, is not treated as empty and still goes to
                // the delegate.
                return delegate.convert(value);
            }
        };
    }
}
