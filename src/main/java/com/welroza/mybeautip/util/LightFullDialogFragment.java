/*
 * Screen-tracked dialog fragment that changes only its theme, so it and its subclasses use the
 * LightFullDialog style and still log screen views.
 */
package com.welroza.mybeautip.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welroza.mybeautip.plus.app.R;

@StabilityInferred(parameters = 0)
public class LightFullDialogFragment extends ScreenTrackingDialogFragment {
    public static final int $stable = 0;

    @Override
    public int getTheme() {
        return R.style.LightFullDialog;
    }
}
