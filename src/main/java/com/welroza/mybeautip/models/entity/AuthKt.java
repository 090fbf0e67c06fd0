package com.welroza.mybeautip.models.entity;

import address.search.GsonProvider;

import im.a_2;

import rj.e0_2;

public final class AuthKt {
    public static final void showErrorLog(e0_2 errorBody) {
        // The parsed body is cast to ErrorResponse, and a null result is handled below.
        ErrorResponse it = (ErrorResponse)GsonProvider.INSTANCE.getGsonSnakeCase().k(errorBody != null ? errorBody.m() : null, ErrorResponse.class);
        // String.valueOf turns a missing response or field into the text "null".
        a_2.a.b(String.valueOf(it != null ? it.getErrorDescription() : null));
        a_2.a.b(String.valueOf(it != null ? it.getError() : null));
    }

}
