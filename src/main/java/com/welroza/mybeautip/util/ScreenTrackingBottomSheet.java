/*
 * Bottom sheet base that logs a Firebase Analytics screen_view event on every resume, naming the
 * screen after the concrete subclass, so subclasses need no tracking code of their own.
 */
package com.welroza.mybeautip.util;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@StabilityInferred(parameters = 0)
public class ScreenTrackingBottomSheet extends BottomSheetDialogFragment {
    public static final int $stable = 0;

    @Override
    public void onResume() {
        // The super call must run first; fragments that skip it in onResume fail at runtime.
        super.onResume();

        // Report this screen to analytics each time it becomes visible.
        Bundle bundle = new Bundle();
        // getClass returns the runtime subclass, so a subclass named FooSheet is logged as
        // FooSheet for both screen_name and screen_class.
        bundle.putString("screen_name", this.getClass().getSimpleName());
        bundle.putString("screen_class", this.getClass().getSimpleName());
        BaseApplication.Companion.getFirebaseAnalytics().logEvent("screen_view", bundle);
    }
}
