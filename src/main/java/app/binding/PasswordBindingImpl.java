/*
 * Connects the password dialog layout to a CardPasswordDialog through data binding. The
 * constructor maps views into a twelve-slot array, creates two click listeners and calls
 * invalidateAll. The rebind that invalidateAll requests later runs executeBindings, which attaches
 * those listeners to btnClose and btnClear. The only shared state is the dirty-flag word, which is
 * read and written inside synchronized(this).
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

import app.billing.CardPasswordDialog;
import com.welroza.mybeautip.plus.app.R;
import app.callback.BindingClickListener;

/**
 * Binds the password dialog layout to a CardPasswordDialog. Its two click listeners call back into
 * _internalCallbackOnClick with source ids 1 and 2.
 */
public class PasswordBindingImpl extends PasswordBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 of the binding array come from this table. Slots 0 to 2 are not listed
        // here.
        sViewsWithIds.put(R.id.passwordTitle, 3);
        sViewsWithIds.put(R.id.password1, 4);
        sViewsWithIds.put(R.id.password2, 5);
        sViewsWithIds.put(R.id.password3, 6);
        sViewsWithIds.put(R.id.password4, 7);
        sViewsWithIds.put(R.id.password5, 8);
        sViewsWithIds.put(R.id.password6, 9);
        sViewsWithIds.put(R.id.passwordRecyclerview, 10);
        sViewsWithIds.put(R.id.btnDelete, 11);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public PasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length and must exceed the largest slot used, which is 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }
    private PasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[3]
            );
        this.btnClose.setTag(null);
        this.container.setTag(null);
        this.btnClear.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // invalidateAll sets flag 0x2, the only flag executeBindings acts on. Without this call
        // the buttons would never receive listeners.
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
            // This replaces the flags rather than OR-ing into them, which drops the all-ones start
            // value and leaves only listener attachment pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (9 == variableId) {
            setDialog((CardPasswordDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable CardPasswordDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is never tested in executeBindings, so setting a dialog attaches nothing.
            // It only updates the reference that the click handler reads.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // Flags are copied and cleared under the same lock the setters use. A flag raised
            // while this pass runs therefore survives to the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
            this.btnClear.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        CardPasswordDialog viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The dialog is read at click time. A click before setDialog, or after it is set to null,
        // does nothing. Source 1 closes the dialog, source 2 clears the input, and any other id is
        // ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearInput();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
