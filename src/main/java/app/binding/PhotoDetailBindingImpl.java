/*
 * Connects the photo detail layout to a CommunityPhotoDetailFragment. The constructor fills the
 * base class fields from a six-slot array, keeps a private reference to the root, creates one
 * click listener and calls invalidateAll. The next executeBindings pass attaches that listener to
 * btnBack. A click calls btnBack() on whichever fragment is set at that moment. The dirty flags
 * are read and written inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welroza.mybeautip.domain.community.photo.CommunityPhotoDetailFragment;
import com.welroza.mybeautip.plus.app.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import app.callback.BindingClickListener;

public class PhotoDetailBindingImpl extends PhotoDetailFragmentBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 come from this table. As the constructor shows, slot 0 is the root
        // ConstraintLayout and slot 1 is the back button.
        sViewsWithIds.put(R.id.photoViewPager, 2);
        sViewsWithIds.put(R.id.topShadow, 3);
        sViewsWithIds.put(R.id.bottomShadow, 4);
        sViewsWithIds.put(R.id.dotsIndicator, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public PhotoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private PhotoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: bottomShadow from slot 4, btnBack from
        // slot 1, dotsIndicator from slot 5, photoViewPager from slot 2 and topShadow from slot 3.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (DotsIndicator) bindings[5]
            , (ViewPager2) bindings[2]
            , (View) bindings[3]
            );
        this.btnBack.setTag(null);
        // The root is kept only in this private field; the base class exposes no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2, the only flag executeBindings reads, ensures the next pass attaches the
            // back button listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted. Other ids return false without changing anything.
        if (11 == variableId) {
            setFragment((CommunityPhotoDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable CommunityPhotoDetailFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Flag 0x1 is never tested in executeBindings. A new fragment only changes what a
            // later click calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a flag set by a concurrent setter is
            // either seen in this pass or kept for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // fragment
        CommunityPhotoDetailFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        // If no fragment has been set, or it was set to null, a back button click is ignored.
        if (fragmentJavaLangObjectNull) {
            fragment.btnBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
