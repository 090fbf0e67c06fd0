/*
 * Abstract base holding the photo detail views and the CommunityPhotoDetailFragment variable. A
 * subclass passes in the views through the constructor and implements setFragment. getFragment
 * only returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welroza.mybeautip.domain.community.photo.CommunityPhotoDetailFragment;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class PhotoDetailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View bottomShadow;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final DotsIndicator dotsIndicator;
    @NonNull
    public final ViewPager2 photoViewPager;
    @NonNull
    public final View topShadow;
    /**
     * Protected so that a subclass's setFragment can write it and its click handling can read it.
     * It is null until set.
     */
    protected CommunityPhotoDetailFragment fragment;

    protected PhotoDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomShadow, ImageView btnBack, DotsIndicator dotsIndicator
        , ViewPager2 photoViewPager, View topShadow) {
        // _localFieldCount is the number of observable fields the binding tracks;
        // PhotoDetailBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomShadow = bottomShadow;
        this.btnBack = btnBack;
        this.dotsIndicator = dotsIndicator;
        this.photoViewPager = photoViewPager;
        this.topShadow = topShadow;
    }

    public abstract void setFragment(@Nullable CommunityPhotoDetailFragment fragment);

    @Nullable
    public CommunityPhotoDetailFragment getFragment() {
        return fragment;
    }
}
