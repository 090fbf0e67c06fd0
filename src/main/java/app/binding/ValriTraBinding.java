/*
 * Binds the fragment_community_history layout, a ConstraintLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and a TextView, to typed fields. inflate creates the tree and calls bind.
 * bind looks up the three IDs in order and either constructs the binding or throws
 * NullPointerException naming the first ID it could not find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * View binding for the fragment_community_history layout.
 */
public final class ValriTraBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView postHistoryList;

    @NonNull
    public final SwipeRefreshLayout postHistoryRefresh;

    /**
     * Found with ID tv_empty.
     */
    @NonNull
    public final TextView emptyView;

    private ValriTraBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull RecyclerView postHistoryList,
                                    @NonNull SwipeRefreshLayout postHistoryRefresh,
                                    @NonNull TextView emptyView) {
        this.rootLayout = rootLayout;
        this.postHistoryList = postHistoryList;
        this.postHistoryRefresh = postHistoryRefresh;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * view must be a ConstraintLayout root; the cast runs only after all three lookups succeed.
     */
    @NonNull
    public static ValriTraBinding bind(@NonNull View view) {
        // Keeps the ID being checked so the error path can name it, for example
        // R.id.srl_post_history when the list exists but the refresh layout does not.
        int id;
        missingId:
        {
            id = R.id.rv_post_history;
            RecyclerView postHistoryList = ViewBindings.findChildViewById(view, id);
            if (postHistoryList == null) {
                break missingId;
            }

            id = R.id.srl_post_history;
            SwipeRefreshLayout postHistoryRefresh = ViewBindings.findChildViewById(view, id);
            if (postHistoryRefresh == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView emptyView = ViewBindings.findChildViewById(view, id);
            if (emptyView == null) {
                break missingId;
            }

            return new ValriTraBinding((ConstraintLayout) view, postHistoryList,
                    postHistoryRefresh, emptyView);
        }
        // Resolves the numeric ID to its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ValriTraBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off so that root stays the layout root rather than the parent;
        // when requested, attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_community_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
