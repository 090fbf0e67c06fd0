/*
 * Concrete data binding for the order history screen. It maps the inflated views into slots,
 * attaches a click listener to the back button and forwards those clicks to the bound fragment.
 * Construction fills five view slots, clears the tags on the root and back button, creates the
 * listener and marks everything dirty, which requests a first binding pass. dirtyFlags records
 * pending work under the object's lock: bit 0x2 is a full rebind and bit 0x1 a new fragment.
 * executeBindings takes and clears those bits, then installs the listener only on a full rebind.
 * The fragment is read at click time, so replacing it needs no new listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderFragment;
import com.welroza.mybeautip.plus.app.R;

import app.callback.BindingClickListener;

public class OrderFragmentBindingImpl extends OrderFragmentBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers in the bindings array. Slots 0 and 1, the root and the back
     * button, are not listed here, and the constructor clears the tags on exactly those two views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created once in the constructor with this object as its callback and id 1. It is attached to
     * the back button during the first full rebind.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderTitle, 2);
        sViewsWithIds.put(R.id.orderRecyclerview, 3);
        sViewsWithIds.put(R.id.emptyItem, 4);
    }

    public OrderFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a five-entry array, index 0 to 4, which the private constructor
        // unpacks by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setFragment, invalidateAll and executeBindings
        // use. Any nonzero value means a rebind is still owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private OrderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        // Clears the tags left on these views once mapping has used them.
        constraintLayout.setTag(null);
        btnBack.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Marks the whole binding dirty so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops any pending 0x1 bit. The full rebind that 0x2
            // triggers covers it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void _internalCallbackOnClick(int id, View view) {
        // Reads the field once so the null check and the call use the same reference.
        OrderFragment fragment = this.mFragment;
        // A click that arrives before setFragment, or after the fragment is set to null, does
        // nothing. The id argument is not consulted.
        boolean fragmentJavaLangObjectNull = (fragment) != (null);

        if (fragmentJavaLangObjectNull) {
            fragment.btnBack();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted, and it is routed to setFragment. Any other id returns
        // false so the caller knows the variable does not belong here. A value of the wrong type
        // throws ClassCastException.
        if (8 == variableId) {
            setFragment((com.welroza.mybeautip.domain.myPage.orderHistory.OrderFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.welroza.mybeautip.domain.myPage.orderHistory.OrderFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Marks a fragment change under the lock. executeBindings does not act on this bit,
            // because the click handler reads mFragment directly.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 8 changed, then requests a rebind pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to track (the local field count is 0), so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so changes made during
        // this pass are kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, after construction the flags are 0x2 and the listener is attached. A later
        // setFragment alone leaves 0x1, and 0x1 & 0x2 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback1);
        }
    }
}
