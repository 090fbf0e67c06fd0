/*
 * Data-binding implementation for a customer-info dialog layout that routes two clicks to a
 * CustomerInfoDialog view model. The constructor maps views into slots and creates two
 * BindingClickListener instances carrying ids 1 and 2. invalidateAll sets flag 0x2, so the first
 * executeBindings attaches them to imageView and titleText. setViewModel stores the dialog and
 * sets flag 0x1. Clicks come back through _internalCallbackOnClick, which reads the current
 * viewModel when the click happens. mDirtyFlags is only touched under synchronized(this).
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing.CustomerInfoDialog;
import com.welroza.mybeautip.plus.app.R;
import app.callback.BindingClickListener;

@SuppressWarnings("unchecked")
public class CustomerInfoBindingImpl extends BindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customerInfoTitle, 3);
        sViewsWithIds.put(R.id.customerName, 4);
        sViewsWithIds.put(R.id.editTextName, 5);
        sViewsWithIds.put(R.id.customerEmail, 6);
        sViewsWithIds.put(R.id.editTextEmail, 7);
        sViewsWithIds.put(R.id.warningText, 8);
    }

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidate; -1L marks
     * everything dirty until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CustomerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots cover indexes 0 to 8: slots 0 to 2 are the three views whose tags are cleared
        // below, and 3 to 8 come from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("ConstantConditions")
    private CustomerInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0, (android.widget.ImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[0], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.EditText) bindings[7], (android.widget.EditText) bindings[5], (android.widget.TextView) bindings[8]);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The ids 1 and 2 are what _internalCallbackOnClick switches on: 1 is attached to
        // imageView and 2 to titleText.
        firstClickListener = new BindingClickListener(this, 1);
        secondClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 6 is also the property id that setViewModel passes to notifyPropertyChanged.
        if (6 == variableId) {
            setViewModel((CustomerInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerInfoDialog viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so setting the view model before the first bind does not
            // cancel listener setup.
            this.mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(6);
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
            // Copy and clear under the lock, then work on the copy, so a flag set while binding
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidate attaches the listeners. A view-model change alone (0x1) needs no
        // view update, because the listeners read viewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(firstClickListener);
            this.titleText.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, @NonNull android.view.View view) {
        switch (id) {
            case 2:
                // Read once into a local so the null check and the call use the same reference;
                // with no view model set, the click does nothing.
                app.billing.CustomerInfoDialog viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onConfirm();
                }

                break;
            // Id 1 is the imageView listener and calls onCancel instead of onConfirm.
            case 1:
                app.billing.CustomerInfoDialog viewModel1 = this.viewModel;
                boolean viewModelNotNull1 = viewModel1 != null;
                if (viewModelNotNull1) {
                    viewModel1.onCancel();
                }

                break;
        }
    }
}
