/*
 * Declares an empty final fragment whose behaviour comes entirely from ScreenTrackingFragment.
 */
package com.welroza.mybeautip.domain.live.stream;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welroza.mybeautip.util.ScreenTrackingFragment;

@StabilityInferred(parameters = 0)
public final class LiveStreamMainFragment extends ScreenTrackingFragment {
}
