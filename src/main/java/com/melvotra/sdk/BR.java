package com.melvotra.sdk;

/**
 * Ids of the payment SDK's layout variables, numbered as in the app's mapper
 * (com.welroza.mybeautip.DataBinderMapperImpl).
 */
public class BR {
    public static final int _all = 0;

    public static final int vm = 17;
}
