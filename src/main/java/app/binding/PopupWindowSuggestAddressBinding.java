/*
 * Binds popup_window_suggest_address, whose root is a CardView wrapping one LinearLayoutCompat
 * named loContainer. The one-argument inflate creates the view with no parent, and the
 * three-argument form attaches it only on request. Both end in bind, which throws
 * NullPointerException naming loContainer if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class PopupWindowSuggestAddressBinding implements ViewBinding {

    /**
     * The root is a CardView, so getRoot returns a CardView and bind casts the root to that type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayoutCompat loContainer;

    private PopupWindowSuggestAddressBinding(@NonNull CardView rootView,
            @NonNull LinearLayoutCompat loContainer) {
        this.rootView = rootView;
        this.loContainer = loContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowSuggestAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, layout_ params on the XML root are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowSuggestAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_window_suggest_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowSuggestAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loContainer;
            // loContainer is searched for among the root's descendants, not the root itself, and
            // must be a LinearLayoutCompat.
            LinearLayoutCompat loContainer = ViewBindings.findChildViewById(rootView, id);
            if (loContainer == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException here, after the child lookup
            // has succeeded.
            return new PopupWindowSuggestAddressBinding((CardView) rootView, loContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
