/*
 * Declares the data-binding base for the layout bound to a CommunityPostFragment. It keeps final
 * references to the layout's views, an ItemLiveVoteBinding for an included vote layout and a
 * LoadingView. A concrete subclass supplies every reference through the protected constructor and
 * implements setFragment. getFragment then returns whatever that subclass stored in mFragment.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welroza.mybeautip.domain.community.post.CommunityPostFragment;
import com.welroza.mybeautip.util.LoadingView;

public abstract class CommunityPostBinding extends ViewDataBinding {

    /**
     * Holds the fragment bound as a layout variable; it is null until a subclass stores one, and
     * getFragment returns it unchanged.
     */
    protected com.welroza.mybeautip.domain.community.post.CommunityPostFragment mFragment;

    public final ConstraintLayout bottomLayout;

    public final TextView categoryText;

    public final EditText contentEdit;

    public final ConstraintLayout contentLayout;

    public final View contentDivider;

    public final TextView contentLengthText;

    public final TextView guideText;

    public final View topDivider;

    public final View bottomDivider;

    /**
     * Group is a ConstraintLayout helper whose visibility applies to all the views it references,
     * so imageGroup and voteGroup can show or hide several views through one field.
     */
    public final Group imageGroup;

    public final Group voteGroup;

    public final ImageView backImage;

    public final ImageView cameraImage;

    public final ImageView closeImage;

    public final ImageView moreImage;

    /**
     * A nested binding rather than a view, so the vote layout's own views are reached through its
     * fields.
     */
    public final ItemLiveVoteBinding voteBinding;

    public final LoadingView loadingView;

    public final RecyclerView imageList;

    public final EditText titleEdit;

    public final View titleDivider;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final TextView titleLengthText;

    public final TextView writeText;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount tells it
     * how many observable fields to track; each remaining argument is stored unchanged in the
     * field of the same role.
     */
    protected CommunityPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomLayout, TextView categoryText
        , EditText contentEdit, ConstraintLayout contentLayout
        , View contentDivider, TextView contentLengthText
        , TextView guideText, View topDivider
        , View bottomDivider, Group imageGroup
        , Group voteGroup, ImageView backImage
        , ImageView cameraImage, ImageView closeImage
        , ImageView moreImage, ItemLiveVoteBinding voteBinding
        , LoadingView loadingView, RecyclerView imageList
        , EditText titleEdit, View titleDivider
        , ScrollView scrollView, TextView titleText
        , TextView titleLengthText, TextView writeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.categoryText = categoryText;
        this.contentEdit = contentEdit;
        this.contentLayout = contentLayout;
        this.contentDivider = contentDivider;
        this.contentLengthText = contentLengthText;
        this.guideText = guideText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.imageGroup = imageGroup;
        this.voteGroup = voteGroup;
        this.backImage = backImage;
        this.cameraImage = cameraImage;
        this.closeImage = closeImage;
        this.moreImage = moreImage;
        this.voteBinding = voteBinding;
        this.loadingView = loadingView;
        this.imageList = imageList;
        this.titleEdit = titleEdit;
        this.titleDivider = titleDivider;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.titleLengthText = titleLengthText;
        this.writeText = writeText;
    }

    /**
     * The subclass decides how the fragment reaches mFragment and what rebinding follows; the
     * annotation allows null.
     */
    public abstract void setFragment(@Nullable com.welroza.mybeautip.domain.community.post.CommunityPostFragment Fragment);

    @Nullable
    public CommunityPostFragment getFragment() {
        return mFragment;
    }
}
