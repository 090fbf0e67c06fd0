/*
 * Dialog fragment base that logs a Firebase Analytics screen_view on every resume, using the
 * concrete subclass name as both screen name and class; LightFullDialogFragment builds on it.
 */
package com.welroza.mybeautip.util;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.DialogFragment;

@StabilityInferred(parameters = 0)
public class ScreenTrackingDialogFragment extends DialogFragment {
    public static final int $stable = 0;

    @Override
    public void onResume() {
        super.onResume();

        // Report this screen to analytics each time it becomes visible.
        Bundle bundle = new Bundle();
        // The runtime class name is used, so each subclass is reported under its own simple name
        // rather than this base class.
        bundle.putString("screen_name", this.getClass().getSimpleName());
        bundle.putString("screen_class", this.getClass().getSimpleName());
        BaseApplication.Companion.getFirebaseAnalytics().logEvent("screen_view", bundle);
    }
}
