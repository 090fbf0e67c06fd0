/*
 * Implements the point-screen binding. It maps the inflated layout's views into the fields of
 * PointFragmentBinding, then attaches click listeners to the back icon and the toPoint text. A
 * dirty-flag word, guarded by synchronizing on this instance, records what must be rebound:
 * invalidateAll and setPointFragment set flags and request a rebind, and executeBindings later
 * consumes them. The listeners are BindingClickListener instances built with this object and a
 * source ID, which _internalCallbackOnClick switches on. The handler reads mPointFragment at click
 * time, so replacing the fragment needs no listener rebinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welroza.mybeautip.plus.app.R;
import app.callback.BindingClickListener;

public class PointFragmentBindingImpl extends PointFragmentBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to a slot in the 16-entry bindings array. Slots 0, 1 and 2
        // (root, iconBack, toPoint) are not listed here; those are the three views whose tags the
        // constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pointTitle, 3);
        sViewsWithIds.put(R.id.iv_pointInformation, 4);
        sViewsWithIds.put(R.id.pointSubTitle, 5);
        sViewsWithIds.put(R.id.nickName, 6);
        sViewsWithIds.put(R.id.point, 7);
        sViewsWithIds.put(R.id.earnPointBackground, 8);
        sViewsWithIds.put(R.id.earnPerMonth, 9);
        sViewsWithIds.put(R.id.earnPoint, 10);
        sViewsWithIds.put(R.id.expirePointBackground, 11);
        sViewsWithIds.put(R.id.expirePerMonth, 12);
        sViewsWithIds.put(R.id.expirePoint, 13);
        sViewsWithIds.put(R.id.pointTab, 14);
        sViewsWithIds.put(R.id.pointContainer, 15);
    }
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback21;

    public PointFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array from the root's hierarchy. The private constructor
        // then casts each slot into a typed field, so its indices must match sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PointFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.toPoint.setTag(null);
        this.iconBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new BindingClickListener(this, 2);
        mCallback21 = new BindingClickListener(this, 1);
        // Replaces the initial all-ones flag value with 0x2, so the first executeBindings installs
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable ID this binding accepts; any other ID returns false so the
        // caller knows nothing was applied.
        if (12 == variableId) {
            setPointFragment((com.welroza.mybeautip.domain.myPage.point.PointFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPointFragment(@Nullable com.welroza.mybeautip.domain.myPage.point.PointFragment PointFragment) {
        this.mPointFragment = PointFragment;
        synchronized(this) {
            // Sets flag 0x1, which executeBindings does not test, so the rebind leaves the
            // listeners as they are. notifyPropertyChanged(12) still informs observers of the
            // variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps flags that another thread sets during binding
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 flag reinstalls the listeners, and the constructor's invalidateAll
        // guarantees it is set for the first bind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.toPoint.setOnClickListener(mCallback22);
            this.iconBack.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // pointFragment != null
                boolean pointFragmentJavaLangObjectNull = false;
                // pointFragment
                com.welroza.mybeautip.domain.myPage.point.PointFragment pointFragment = mPointFragment;


                // The field is read once into a local and null-checked, so a click before
                // setPointFragment, or after null was set, does nothing.
                pointFragmentJavaLangObjectNull = (pointFragment) != (null);
                if (pointFragmentJavaLangObjectNull) {




                    pointFragment.btnBack();
                }
                break;
            }
            case 2: {
                // pointFragment != null
                boolean pointFragmentJavaLangObjectNull = false;
                // pointFragment
                com.welroza.mybeautip.domain.myPage.point.PointFragment pointFragment = mPointFragment;


                // Same null guard as case 1; toPoint clicks call openTermsUrl.
                pointFragmentJavaLangObjectNull = (pointFragment) != (null);
                if (pointFragmentJavaLangObjectNull) {




                    pointFragment.openTermsUrl();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pointFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
