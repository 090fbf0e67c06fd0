/*
 * Parses an error response body as JSON with the snake-case Gson and writes its error description,
 * then its error field, to the error log.
 */
package com.welroza.mybeautip.models.entity;

import address.search.GsonProvider;

import java.io.IOException;

import okhttp3.ResponseBody;

import timber.log.Timber;

public final class AuthKt {
    public static final void showErrorLog(ResponseBody errorBody) throws IOException {
        // string() reads the whole body; a null body passes null to fromJson, which returns null,
        // so both logs then print the text "null".
        ErrorResponse it = (ErrorResponse)GsonProvider.INSTANCE.getGsonSnakeCase().fromJson(errorBody != null ? errorBody.string() : null, ErrorResponse.class);
        Timber.e(String.valueOf(it != null ? it.getErrorDescription() : null));
        Timber.e(String.valueOf(it != null ? it.getError() : null));
    }

}
