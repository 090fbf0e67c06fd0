/*
 * Data binding for the payment-password entry layout that routes clicks on two image buttons to a
 * dialog object. The static table maps nine child ids to slots of a twelve-element array filled by
 * mapBindings, and the constructor hands those views to the base class before creating two click
 * listeners. Dirty flags, guarded by synchronizing on this, record pending work: invalidateAll
 * sets bit 0x2, setDialog adds bit 0x1, and executeBindings snapshots and clears them, attaching
 * the listeners when bit 0x2 is set. Clicks come back through _internalCallbackOnClick, which
 * calls the dialog only when one has been set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.welroza.mybeautip.plus.app.R;

public class PasswordInputBinding extends PasswordInputBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slot numbers 3 to 11 to views located by id; slots 0 to 2 are left for views
     * mapBindings finds by their layout tags, which is why the array below has 12 entries.
     */
    @Nullable
    private static final SparseIntArray sViewIdIndex = new SparseIntArray();

    static {
        sViewIdIndex.put(R.id.passwordTitle, 3);
        sViewIdIndex.put(R.id.password1, 4);
        sViewIdIndex.put(R.id.password2, 5);
        sViewIdIndex.put(R.id.password3, 6);
        sViewIdIndex.put(R.id.password4, 7);
        sViewIdIndex.put(R.id.password5, 8);
        sViewIdIndex.put(R.id.password6, 9);
        sViewIdIndex.put(R.id.passwordRecyclerview, 10);
        sViewIdIndex.put(R.id.btnDelete, 11);
    }

    // listeners
    private final android.view.View.OnClickListener mConfirmListener;
    private final android.view.View.OnClickListener mCancelListener;
    private long mDirtyFlags = -1L;

    public PasswordInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns the views placed into their slots, so
        // the private constructor can cast entries directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewIdIndex));
    }

    private PasswordInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the base is the count of observable fields tracked, consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags that let mapBindings locate the three views in slots 0 to 2, then
        // setRootTag stores this binding on the root.
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // listeners
        mConfirmListener = new BindingClickListener(this, 1);
        mCancelListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // A click before setDialog, or after it received null, does nothing.
        Boolean flag = false;
        switch (id) {
            case 1: {

                // viewModel is the field inherited from the base class and assigned only in
                // setDialog.
                flag = (viewModel != null);
                if (flag) {
                    viewModel.closeDialog();

                }
                break;
            }
            case 2: {

                flag = (viewModel != null);
                if (flag) {
                    viewModel.resetPassword();

                }
                break;
            }
        }

    }

    @Override
    public void setDialog(@Nullable app.commerce.PaymentPasswordDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the dialog as changed; the lock keeps this write from racing with
            // executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // 9 is the binding variable id of the view model
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes made while bindings run are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, attaches the listeners; after the constructor the
        // flags are 0x2, setDialog makes them 0x3, and one pass sets both listeners and leaves the
        // flags at 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mConfirmListener);
            this.deleteButton.setOnClickListener(mCancelListener);
        }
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
            // Overwrites rather than ORs, dropping the initial value of -1 and any bit 0x1 still
            // pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows it was not handled; a value of
        // the wrong class at id 9 throws ClassCastException in the cast.
        if (9 == variableId) {
            setDialog((app.commerce.PaymentPasswordDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
