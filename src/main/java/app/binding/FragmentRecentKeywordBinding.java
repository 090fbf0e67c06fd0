/*
 * Binds fragment_recent_keyword: a ConstraintLayout root with a RecyclerView for search history
 * and two text views, tv_delete and tv_no_history. inflate builds the view hierarchy detached,
 * attaches it only when asked, and then passes it to bind. bind locates the three children in
 * order and either builds the binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentRecentKeywordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSearchHistory;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvNoHistory;

    private FragmentRecentKeywordBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvSearchHistory, @NonNull TextView tvDelete,
            @NonNull TextView tvNoHistory) {
        this.rootView = rootView;
        this.rvSearchHistory = rvSearchHistory;
        this.tvDelete = tvDelete;
        this.tvNoHistory = tvNoHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done by addView on the next line,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_recent_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecentKeywordBinding bind(@NonNull View rootView) {
        int id;
        // The search order is rv_search_history, then tv_delete, then tv_no_history. For example,
        // if both text views are missing, the message names tv_delete.
        missingId: {
            id = R.id.rv_search_history;
            RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchHistory == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_no_history;
            TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvNoHistory == null) {
                break missingId;
            }

            // The root is cast only after all three children have been found. A root of another
            // type throws ClassCastException.
            return new FragmentRecentKeywordBinding((ConstraintLayout) rootView, rvSearchHistory,
                    tvDelete, tvNoHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
