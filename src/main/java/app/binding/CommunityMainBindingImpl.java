/*
 * Data-binding implementation for a community screen layout. The static table maps view ids to
 * slots in the array that mapBindings fills from the inflated hierarchy. The private constructor
 * passes those slots, cast to their widget types, to the superclass, and wraps the two included
 * sub-layouts through PostImageBinding.bind and BottomMenuBinding.bind. mDirtyFlags is guarded by
 * synchronized(this) and records pending work: invalidateAll sets it, and executeBindings only
 * clears it, since nothing here writes to a view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.plus.app.R;

@SuppressWarnings("unchecked")
public class CommunityMainBindingImpl extends FragmentCommunityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indexes into the bindings array; slots 0 and 1 have no
     * entry here and are read by the constructor as the two ConstraintLayouts whose tags it
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_shortcut, 2);
        sViewsWithIds.put(R.id.layout_post_button, 3);
        sViewsWithIds.put(R.id.cl_container, 4);
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.collapsingToolbar, 6);
        sViewsWithIds.put(R.id.iv_background, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tl_tab, 9);
        sViewsWithIds.put(com.melvotra.sdk.R.id.container, 10);
    }

    /**
     * Starts at -1L so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x2L.
     */
    private long mDirtyFlags = -1L;

    public CommunityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 11 is the array size, one past the highest slot index, 10, used in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("ConstantConditions")
    private CommunityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0, (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (CoordinatorLayout) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6], (androidx.viewpager2.widget.ViewPager2) bindings[10]
                , (android.widget.ImageView) bindings[7], bindings[3] != null ? PostImageBinding.bind((android.view.View) bindings[3]) : null, bindings[2] != null ? BottomMenuBinding.bind((android.view.View) bindings[2]) : null
                , (com.google.android.material.tabs.TabLayout) bindings[9], (android.widget.TextView) bindings[8]);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; any other id returns false so the caller knows
        // nothing was stored.
        if (3 == variableId) {
            setListener((com.welroza.mybeautip.domain.community.main.CommunityMainFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable com.welroza.mybeautip.domain.community.main.CommunityMainFragment listener) {
        // Stores the fragment without marking anything dirty or requesting a rebind, because
        // executeBindings reads nothing from it.
        this.mViewModel = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so there are no observed fields to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated in this pass.
            mDirtyFlags = 0;
        }
    }
}
