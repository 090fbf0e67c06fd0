/*
 * Callback that receives a captured photo as a Bitmap.
 */
package com.welroza.flipflop;

import android.graphics.Bitmap;

public interface TakePhotoHandler {
    void onTakePhoto(Bitmap bitmap);
}
