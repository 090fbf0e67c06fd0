/*
 * Binds the password layout to a PasswordChangeDialog presenter using Android data binding. The
 * constructor maps the inflated views into twelve slots, hands them to PasswordBindingBase and
 * creates two click listeners. A dirty-flag mask then drives executeBindings, which attaches those
 * listeners only on a full rebind. Clicks reach _internalCallbackOnClick, which reads the
 * presenter at click time, so replacing the presenter needs no new listener wiring.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.PasswordChangeDialog;
import app.callback.BindingClickListener;

public class PasswordBinding2 extends PasswordBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.passwordTitle, 3);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.password1, 4);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.password2, 5);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.password3, 6);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.password4, 7);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.password5, 8);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.password6, 9);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.passwordRecyclerview, 10);
        sViewsWithIds.put(com.welroza.mybeautip.plus.app.R.id.btnDelete, 11);
    }
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public PasswordBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one past the highest index, 11, read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags used to find the tagged views once mapping is done; setRootTag then
        // links the root view to this binding.
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.resetButton.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 passed here are the sourceId values handled by the switch in
        // _internalCallbackOnClick.
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        // Leaves flag 0x2 set, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with the single full-rebind flag.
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
        // 9 is the id of the presenter variable
        if (9 == variableId) {
            setDialog((PasswordChangeDialog) variable);
        }
        else {
            // Any other ID is reported as not set; a non-dialog value for ID 9 fails the cast
            // instead.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable PasswordChangeDialog Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x1 alone makes executeBindings do nothing, because the listeners read
            // mPresenter when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set by another thread during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so both listeners are set; a later
        // setDialog leaves only 0x1, this test fails and the listeners stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
            this.resetButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                boolean presenterJavaLangObjectNull = false;
                PasswordChangeDialog presenter = mPresenter;


                // With no presenter bound, the click does nothing instead of throwing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.dismissDialog();
                }
                break;
            }
            case 2: {
                boolean presenterJavaLangObjectNull = false;
                PasswordChangeDialog presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.resetPassword();
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value is overwritten when the constructor calls invalidateAll, leaving
     * only 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): rebind everything
    flag mapping end*/
}
