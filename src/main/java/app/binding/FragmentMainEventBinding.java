/*
 * Binds the fragment_main_event layout: a close icon, an event image, two link text views and a
 * divider, all found by id under a ConstraintLayout root. The one-argument inflate is shorthand
 * for inflating with no parent. The three-argument form inflates detached and attaches only on
 * request. Both delegate to bind, which returns a complete binding or throws naming the first
 * missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentMainEventBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivEventImage;

    @NonNull
    public final TextView tvLink1;

    @NonNull
    public final TextView tvLink2;

    @NonNull
    public final View viewDivider;

    private FragmentMainEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivEventImage, @NonNull TextView tvLink1, @NonNull TextView tvLink2,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivEventImage = ivEventImage;
        this.tvLink1 = tvLink1;
        this.tvLink2 = tvLink2;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainEventBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ params on the XML root are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_event, parent, false);
        if (attachToParent) {
            // addView runs before bind. If bind then throws for a missing child, the view has
            // already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainEventBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: iv_close, iv_event_image, tv_link1, tv_link2,
        // view_divider. If both tv_link1 and view_divider are absent, only tv_link1 is reported.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_event_image;
            ImageView ivEventImage = ViewBindings.findChildViewById(rootView, id);
            if (ivEventImage == null) {
                break missingId;
            }

            id = R.id.tv_link1;
            TextView tvLink1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLink1 == null) {
                break missingId;
            }

            id = R.id.tv_link2;
            TextView tvLink2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLink2 == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast only after all five children have been found. A
            // non-ConstraintLayout root therefore fails with ClassCastException, not with the
            // missing-view exception.
            return new FragmentMainEventBinding((ConstraintLayout) rootView, ivClose, ivEventImage,
                    tvLink1, tvLink2, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
