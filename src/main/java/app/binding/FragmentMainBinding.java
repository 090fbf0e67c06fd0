/*
 * Inflates the fragment_main layout or wraps one that is already inflated, finds its bottom
 * navigation bar and two fragment containers by id, and exposes them as final fields. Callers
 * either call inflate, which passes the new view to bind, or call bind on a view they already
 * hold. Both paths return a binding whose fields are all non-null, or they throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welroza.mybeautip.plus.app.R;

public final class FragmentMainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FragmentContainerView fcvUpload;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FragmentContainerView naviHost;

    private FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FragmentContainerView fcvUpload, @NonNull ConstraintLayout container,
            @NonNull FragmentContainerView naviHost) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fcvUpload = fcvUpload;
        this.container = container;
        this.naviHost = naviHost;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached, and parent only supplies layout params. Attaching
        // is left to addView on the next line, so asking to attach with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this labelled block therefore
        // leaves id holding the first view that was not found, and the code after the block
        // reports it.
        missingId: {
            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.fcv_updload;
            FragmentContainerView fcvUpload = ViewBindings.findChildViewById(rootView, id);
            if (fcvUpload == null) {
                break missingId;
            }

            // No lookup is done here: container is the root itself, so container and getRoot()
            // return the same object. A root that is not a ConstraintLayout throws
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.navi_host;
            FragmentContainerView naviHost = ViewBindings.findChildViewById(rootView, id);
            if (naviHost == null) {
                break missingId;
            }

            return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavigation, fcvUpload,
                    container, naviHost);
        }
        // The id is turned into its resource name, in the form package:id/name, so the exception
        // names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
