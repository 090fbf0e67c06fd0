/*
 * Concrete data binding that fills the view slots its FragmentWithdrawalBinding parent expects and
 * tracks a dirty state for rebinding. The public constructor calls mapBindings with a fifteen-slot
 * array, guided by a static table from view id to slot index. The private constructor then casts
 * each slot and passes it to super in the parent's parameter order. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under a lock on this object.
 * executeBindings only clears that flag and sets no view values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.plus.app.R;

public class WithdrawalBinding extends FragmentWithdrawalBinding {

    /**
     * null tells mapBindings that this layout has no included layouts to bind as nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is reserved for the root, so
     * the entries run from 1 to 14 and the array needs 15 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
    new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icBackBtn, 1);
        sViewsWithIds.put(R.id.withdrawalContainer, 2);
        sViewsWithIds.put(R.id.withdrawalTitle, 3);
        sViewsWithIds.put(R.id.withdrawalSubtitle, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(R.id.checkboxError, 6);
        sViewsWithIds.put(R.id.checkboxInform, 7);
        sViewsWithIds.put(R.id.checkboxUnUse, 8);
        sViewsWithIds.put(R.id.checkboxEtc, 9);
        sViewsWithIds.put(R.id.edittextEtc, 10);
        sViewsWithIds.put(R.id.tv_withdrawal_main_msg, 11);
        sViewsWithIds.put(R.id.tv_withdrawal_sub_msg, 12);
        sViewsWithIds.put(R.id.btnCancel, 13);
        sViewsWithIds.put(R.id.btnOk, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WithdrawalBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 15-element array using
        // sViewsWithIds. That array then goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WithdrawalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are tracked, which matches onFieldChange
        // returning false. The casts follow the parent's parameter order, not the index order (13,
        // 14, 6, 9, 7, 8, ...). Changing an index in the table means updating the matching cast
        // here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any earlier value, including the all-ones initial value, with a
                // single nonzero bit. Any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that invalidateAll and executeBindings use when
            // writing, so it sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is handled. Any other id returns false so the caller knows it was
        // not applied. An object that is not a WithdrawalFragment passed with id 18 throws
        // ClassCastException at the cast.
        if (18 == variableId) {
            setWithdrawalFragment((com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWithdrawalFragment(@Nullable com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalFragment Fragment) {
        // This only stores the reference in the inherited field. It sets no dirty bit, so calling
        // it alone schedules no rebind.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock ends the pending state. No view is updated here, because the
            // class binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
