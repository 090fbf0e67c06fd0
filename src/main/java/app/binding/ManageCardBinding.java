/*
 * Binds the card management layout to a ManageCardFragment and routes clicks on three views to
 * fragment methods. The constructor maps views into a 17-slot array and passes them to the
 * ManageCardBindingBase superclass. It then creates three BindingClickListener instances and calls
 * invalidateAll. executeBindings attaches the listeners only when dirty bit 0x2 is set.
 * setFragment sets bit 0x1, which no binding step reads, because each click reads the fragment
 * field at click time. mDirtyFlags is read and written only while synchronized on this.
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

import com.google.android.material.card.MaterialCardView;
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardFragment;
import com.welroza.mybeautip.plus.app.R;

import app.callback.BindingClickListener;

public class ManageCardBinding extends ManageCardBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the thirteen id-only views in slots 4 to 16; slots 0 to 3 hold the four views whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardBackground, 4);
        sViewsWithIds.put(R.id.manageCardTitle, 5);
        sViewsWithIds.put(R.id.card, 6);
        sViewsWithIds.put(R.id.cardLogo, 7);
        sViewsWithIds.put(R.id.icChip, 8);
        sViewsWithIds.put(R.id.cardNo1, 9);
        sViewsWithIds.put(R.id.cardNo2, 10);
        sViewsWithIds.put(R.id.cardNo3, 11);
        sViewsWithIds.put(R.id.cardNo4, 12);
        sViewsWithIds.put(R.id.cardName, 13);
        sViewsWithIds.put(R.id.cardNumber, 14);
        sViewsWithIds.put(R.id.icChangePassword, 15);
        sViewsWithIds.put(R.id.changePasswordSubtitle, 16);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * The number given to each listener is the sourceId that _internalCallbackOnClick switches on;
     * the same three objects are reused on every rebind.
     */
    private final View.OnClickListener mCallback1;

    public ManageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 covers indexes 0 through 16 read by the private constructor; adding an id
        // to the table needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ManageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match what mapBindings placed in that slot. Slot 6 is cast to
        // MaterialCardView and slot 4 to plain View, so changing those views' types in the layout
        // breaks here with ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (MaterialCardView) bindings[6]
                , (View) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , (TextView) bindings[16]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[15]
                , (ImageView) bindings[8]
                , (TextView) bindings[5]
        );
        this.cardButton.setTag(null);
        this.changePassword.setTag(null);
        this.rootLayout.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // Replaces the all-ones field initializer with 0x2 and requests the first rebind, which
        // attaches the listeners.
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
        // Variable id 7 is the only one accepted; other ids return false and leave state
        // unchanged.
        if (7 == variableId) {
            setFragment((ManageCardFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable ManageCardFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // The change is recorded and a property change is sent for id 7, but no listener is
            // reattached, since clicks look up this.fragment themselves.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ManageCardFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // backButton uses id 1 for btnBack, changePassword id 2 for showCardDeleteDialog and
        // cardButton id 3 for onCardButtonClick; each is skipped while fragment is null.
        switch (sourceId) {
            case 1: {

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.btnBack();
                }
                break;
            }
            case 2: {

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showCardDeleteDialog();
                }
                break;
            }
            case 3: {

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onCardButtonClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets bits set during binding survive
            // for the next pass. Example: after construction the flags are 0x2 and the listeners
            // attach; after setFragment they are 0x1, and 0x1 & 0x2 is 0, so nothing is rebound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.cardButton.setOnClickListener(mCallback3);
            this.changePassword.setOnClickListener(mCallback2);
            this.backButton.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
      flag mapping end*/
}
