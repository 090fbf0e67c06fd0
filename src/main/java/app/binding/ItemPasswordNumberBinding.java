/*
 * Binds item_password_number, a ConstraintLayout root holding a single TextView named
 * passwordNumber. inflate inflates detached, adds the view to parent only when asked, and hands it
 * to bind. bind throws NullPointerException naming the id if the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemPasswordNumberBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView passwordNumber;

    private ItemPasswordNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView passwordNumber) {
        this.rootView = rootView;
        this.passwordNumber = passwordNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPasswordNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. The addView below does that, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_password_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPasswordNumberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so the exception can only ever name passwordNumber.
            id = R.id.passwordNumber;
            TextView passwordNumber = ViewBindings.findChildViewById(rootView, id);
            if (passwordNumber == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new ItemPasswordNumberBinding((ConstraintLayout) rootView, passwordNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
