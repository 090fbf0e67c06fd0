/*
 * Fragment base that logs a Firebase Analytics screen_view event each time a subclass resumes,
 * with the subclass's simple name as both screen name and class.
 */
package com.welroza.mybeautip.util;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

@StabilityInferred(parameters = 0)
public class ScreenTrackingFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();

        // Report this screen to analytics each time it becomes visible.
        Bundle bundle = new Bundle();
        // getClass resolves to the concrete subclass, so every screen built on this base reports
        // its own name.
        bundle.putString("screen_name", this.getClass().getSimpleName());
        bundle.putString("screen_class", this.getClass().getSimpleName());
        BaseApplication.Companion.getFirebaseAnalytics().logEvent("screen_view", bundle);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Adds nothing beyond the super call; subclasses that override onCreate must still call
        // super.
        super.onCreate(savedInstanceState);
    }
}
