/*
 * Binds a completed-order layout to a CompleteOrderFragment and wires three text views to click
 * handlers that call into the fragment. The constructor maps views into a 7-slot array and hands
 * them to the CompleteOrderBinding superclass. It then creates three BindingClickListener
 * instances and marks everything dirty. executeBindings attaches those listeners only when dirty
 * bit 0x2 is set, which only invalidateAll sets here. Clicks arrive in _internalCallbackOnClick
 * with the listener's source id and read the fragment at that moment, so setFragment can change
 * the target without re-attaching anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.store.payment.CompleteOrderFragment;
import com.welroza.mybeautip.plus.app.R;

import app.callback.BindingClickListener;

public class CompleteOrderBinding2 extends CompleteOrderBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the id-only views in slots 4 to 6 of the bindings array; slots 0 to 3 hold the views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.orderImage, 4);
        sViewsWithIds.put(R.id.orderTitle, 5);
        sViewsWithIds.put(R.id.orderSubTitle, 6);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each callback is created once and reused on every rebind; its number is the sourceId that
     * _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public CompleteOrderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must cover every slot index the private constructor reads, 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CompleteOrderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and superclass argument order differ: slot 2 is the first text argument and
        // slot 0, the root layout, is fourth, so any reordering must keep each cast on its
        // matching slot.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.orderNoText.setTag(null);
        this.orderDateText.setTag(null);
        this.orderStatusText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // Field initializers have already set mDirtyFlags to all ones; this narrows it to 0x2 and
        // schedules the first rebind, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted and other ids return false; a value that is neither null
        // nor a CompleteOrderFragment throws ClassCastException at the cast.
        if (5 == variableId) {
            setFragment((CompleteOrderFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable CompleteOrderFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 0x1 records the change, but executeBindings never tests it, because the
            // listeners read this.fragment at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CompleteOrderFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // The ids match the listeners: 1 is orderDateText, 2 is orderNoText and 3 is
        // orderStatusText. Any other id does nothing, and so does a click while no fragment is
        // set.
        switch (sourceId) {
            case 1: {

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.navigateToOrder();
                }
                break;
            }
            case 2: {

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.navigateToMain();
                }
                break;
            }
            case 3: {

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.navigateBack();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a bit set during binding is kept
            // for the next pass. Example: invalidateAll leaves 0x2, so the listeners attach; a
            // later setFragment leaves 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.orderNoText.setOnClickListener(mCallback2);
            this.orderDateText.setOnClickListener(mCallback1);
            this.orderStatusText.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
      flag mapping end*/
}
