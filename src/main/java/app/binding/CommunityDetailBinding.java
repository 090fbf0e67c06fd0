/*
 * Holds typed references to the views of the community detail layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.fragment_community_detail
 * and hands its root to bind. bind finds each required child by resource id and wraps three
 * included sub-layouts in their own binding classes. It then passes everything to the private
 * constructor. The first required view that cannot be found stops binding and raises a
 * NullPointerException naming that id, so a binding object exists only when every field is filled.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.LoadingView;

public final class CommunityDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ImageView closeNestedComment;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ConstraintLayout commentDialogView;

    @NonNull
    public final View commentDivider;

    @NonNull
    public final RecyclerView commentRecyclerview;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final ImageView ivBack;

    /**
     * A binding object, not a raw view: bind builds it with CommentInputBinding.bind on the view
     * found under R.id.layout_comment.
     */
    @NonNull
    public final CommentInputBinding layoutComment;

    /**
     * Built by PhotoItemBinding.bind on the view found under R.id.layout_comment_photo, so callers
     * reach the included layout's children through this object.
     */
    @NonNull
    public final PhotoItemBinding layoutCommentPhoto;

    /**
     * Built by CommentLikeAreaBinding.bind on the view found under R.id.layout_content_meta.
     */
    @NonNull
    public final CommentLikeAreaBinding layoutContentMeta;

    @NonNull
    public final LoadingView lvPost;

    @NonNull
    public final ConstraintLayout nestedCommentContainer;

    @NonNull
    public final TextView nestedCommentTitle;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not looked up by id: bind casts the root itself to ConstraintLayout and passes it both here
     * and as rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View viewMetaDivider;

    /**
     * Every argument is positional and several share a type (three ImageViews, two RecyclerViews,
     * three ConstraintLayouts), so the call in bind must follow this order exactly. A swapped pair
     * still compiles but puts views in the wrong fields.
     */
    private CommunityDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull ImageView btnShare, @NonNull ImageView closeNestedComment,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ConstraintLayout commentDialogView, @NonNull View commentDivider,
            @NonNull RecyclerView commentRecyclerview, @NonNull CoordinatorLayout container,
            @NonNull ImageView ivBack, @NonNull CommentInputBinding layoutComment,
            @NonNull PhotoItemBinding layoutCommentPhoto,
            @NonNull CommentLikeAreaBinding layoutContentMeta, @NonNull LoadingView lvPost,
            @NonNull ConstraintLayout nestedCommentContainer,
            @NonNull TextView nestedCommentTitle, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rootLayout, @NonNull View viewMetaDivider) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnShare = btnShare;
        this.closeNestedComment = closeNestedComment;
        this.collapsingToolbar = collapsingToolbar;
        this.commentDialogView = commentDialogView;
        this.commentDivider = commentDivider;
        this.commentRecyclerview = commentRecyclerview;
        this.container = container;
        this.ivBack = ivBack;
        this.layoutComment = layoutComment;
        this.layoutCommentPhoto = layoutCommentPhoto;
        this.layoutContentMeta = layoutContentMeta;
        this.lvPost = lvPost;
        this.nestedCommentContainer = nestedCommentContainer;
        this.nestedCommentTitle = nestedCommentTitle;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.viewMetaDivider = viewMetaDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because with true the inflater
        // would return the parent instead of the new root. The root is added to the parent by hand
        // below, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_community_detail, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityDetailBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the resource of the view that was not found.
        int id;
        // Lookups run in a fixed order, so when several views are missing the one checked first is
        // reported. For example, if both btnShare and lv_post are absent, the block is left at
        // btnShare with id holding R.id.btnShare, and the message names that id.
        missingId: {
            id = R.id.appBar;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id; each null leads to the break below.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.closeNestedComment;
            ImageView closeNestedComment = ViewBindings.findChildViewById(rootView, id);
            if (closeNestedComment == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.commentDialogView;
            ConstraintLayout commentDialogView = ViewBindings.findChildViewById(rootView, id);
            if (commentDialogView == null) {
                break missingId;
            }

            id = R.id.commentDivider;
            View commentDivider = ViewBindings.findChildViewById(rootView, id);
            if (commentDivider == null) {
                break missingId;
            }

            id = R.id.commentRecyclerview;
            RecyclerView commentRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (commentRecyclerview == null) {
                break missingId;
            }

            id = R.id.container;
            CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_comment;
            View layoutComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutComment == null) {
                break missingId;
            }
            // The nested binding is built only after the included view was found, so a null never
            // reaches CommentInputBinding.bind.
            CommentInputBinding binding_layoutComment = CommentInputBinding.bind(layoutComment);

            id = R.id.layout_comment_photo;
            View layoutCommentPhoto = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommentPhoto == null) {
                break missingId;
            }
            PhotoItemBinding binding_layoutCommentPhoto = PhotoItemBinding.bind(layoutCommentPhoto);

            id = R.id.layout_content_meta;
            View layoutContentMeta = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentMeta == null) {
                break missingId;
            }
            CommentLikeAreaBinding binding_layoutContentMeta = CommentLikeAreaBinding.bind(layoutContentMeta);

            id = R.id.lv_post;
            LoadingView lvPost = ViewBindings.findChildViewById(rootView, id);
            if (lvPost == null) {
                break missingId;
            }

            id = R.id.nestedCommentContainer;
            ConstraintLayout nestedCommentContainer = ViewBindings.findChildViewById(rootView, id);
            if (nestedCommentContainer == null) {
                break missingId;
            }

            id = R.id.nestedCommentTitle;
            TextView nestedCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (nestedCommentTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a ConstraintLayout fails
            // here with ClassCastException, and only after all earlier views were found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.view_meta_divider;
            View viewMetaDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewMetaDivider == null) {
                break missingId;
            }

            return new CommunityDetailBinding(rootLayout, appBar,
                    btnShare, closeNestedComment, collapsingToolbar, commentDialogView,
                    commentDivider, commentRecyclerview, container, ivBack, binding_layoutComment,
                    binding_layoutCommentPhoto, binding_layoutContentMeta, lvPost,
                    nestedCommentContainer, nestedCommentTitle, recyclerView, rootLayout,
                    viewMetaDivider);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name for the message, so a missing lv_post is reported by name rather than as a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
