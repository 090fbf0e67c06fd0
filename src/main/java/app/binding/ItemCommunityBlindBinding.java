/*
 * Binds item_community_blind, a ConstraintLayout root holding two included layouts and a
 * RealtimeBlurView. The two includes are found by id as plain views and handed to
 * ReadMoreItemBinding.bind and CommentLikeAreaBinding.bind. Their fields therefore hold nested
 * binding objects, while the blur view is held directly. inflate inflates detached, attaches only
 * on request, and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.welroza.mybeautip.plus.app.R;

public final class ItemCommunityBlindBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding rather than a view. The include's own children are reached through
     * this object.
     */
    @NonNull
    public final ReadMoreItemBinding layoutContent;

    @NonNull
    public final CommentLikeAreaBinding layoutContentMeta;

    @NonNull
    public final RealtimeBlurView rbvBlind;

    private ItemCommunityBlindBinding(@NonNull ConstraintLayout rootView,
            @NonNull ReadMoreItemBinding layoutContent,
            @NonNull CommentLikeAreaBinding layoutContentMeta,
            @NonNull RealtimeBlurView rbvBlind) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutContentMeta = layoutContentMeta;
        this.rbvBlind = rbvBlind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommunityBlindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_community_blind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommunityBlindBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_content;
            // Only the include's root view is looked up here. Resolving its children is left to
            // the nested binding's bind call below.
            View layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup. Whatever it does with a malformed
            // include happens before layout_content_meta and rbv_blind are checked.
            ReadMoreItemBinding binding_layoutContent = ReadMoreItemBinding.bind(layoutContent);

            id = R.id.layout_content_meta;
            View layoutContentMeta = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentMeta == null) {
                break missingId;
            }
            CommentLikeAreaBinding binding_layoutContentMeta = CommentLikeAreaBinding.bind(layoutContentMeta);

            id = R.id.rbv_blind;
            // The view with this id must be a RealtimeBlurView. A view of another type fails the
            // assignment with ClassCastException.
            RealtimeBlurView rbvBlind = ViewBindings.findChildViewById(rootView, id);
            if (rbvBlind == null) {
                break missingId;
            }

            return new ItemCommunityBlindBinding((ConstraintLayout) rootView, binding_layoutContent,
                    binding_layoutContentMeta, rbvBlind);
        }
        // At this point id holds whichever of the three ids was being searched when the break
        // happened.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
