/*
 * Tells broadcasted from uploaded videos, with Gson names pinned to each constant.
 */
package com.welroza.flipflop.api.model;

import com.google.gson.annotations.SerializedName;

public enum VideoType {
    @SerializedName("BROADCASTED")
    BROADCASTED,
    @SerializedName("UPLOADED")
    UPLOADED
}
