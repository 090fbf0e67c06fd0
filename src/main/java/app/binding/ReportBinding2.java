/*
 * Data binding for the report dialog layout. The constructor maps the layout's 15 views into
 * slots, hands them to the parent binding, builds the close-button listener and marks the binding
 * dirty. Bits in mDirtyFlags, read and written under this object's lock, record pending work:
 * setReport sets one bit and requests a rebind. executeBindings snapshots and clears the bits, and
 * wires the listener only when the invalidate bit 0x2 is present. The listener is built with this
 * binding as its callback, and _internalCallbackOnClick forwards to the current report's btnBack.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welroza.mybeautip.plus.app.R;

public class ReportBinding2 extends ReportBinding implements app.callback.BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view ID maps to its slot in the 15-element bindings array, so R.id.btnReport lands
        // in slot 14; slots 0 and 1 are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reportLayout, 2);
        sViewsWithIds.put(R.id.reportTitle, 3);
        sViewsWithIds.put(R.id.reportSubTitle, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(R.id.radioBtn1, 6);
        sViewsWithIds.put(R.id.radioBtn2, 7);
        sViewsWithIds.put(R.id.radioBtn3, 8);
        sViewsWithIds.put(R.id.radioBtn4, 9);
        sViewsWithIds.put(R.id.radioBtn5, 10);
        sViewsWithIds.put(R.id.radioBtn6, 11);
        sViewsWithIds.put(R.id.et_msg, 12);
        sViewsWithIds.put(R.id.btnCancel, 13);
        sViewsWithIds.put(R.id.btnReport, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout2;
    // listeners
    private final android.view.View.OnClickListener backClickListener;

    public ReportBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReportBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The views in slots 0 and 1 have their tags reset to null after mapping, and setRootTag
        // then ties the root to this binding.
        this.closeButton.setTag(null);
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new app.callback.BindingClickListener(this, 1);
        // Runs last so the first rebind sees bit 0x2 and attaches backClickListener.
        invalidateAll();
    }
    /**
     * @return true if the binding had any UI that should be refreshed due to a
     * re-bind.
     */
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable ID 14 is accepted, the same ID setReport notifies. A value that is not
            // a ReportDialog throws ClassCastException, and any other ID returns false with
            // nothing changed.
            if (14 == variableId) {
                setReport((com.welroza.mybeautip.domain.report.ReportDialog) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setReport(@Nullable com.welroza.mybeautip.domain.report.ReportDialog Report) {
        this.mReport = Report;
        synchronized(this) {
            // Only bit 0x1 is set, so a later executeBindings leaves the listener alone unless 0x2
            // is also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a setReport that arrives after the clear
        // leaves its bit for the next pass. Example: flags 0x3 attach the listener, while flags
        // 0x1 do nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(backClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welroza.mybeautip.domain.report.ReportDialog report = this.mReport;
        // report != null
        boolean reportJavaLangObjectNull = false;
        // Because mReport was read once into a local, the null check and the call use the same
        // object. sourceId is ignored, and a null report makes the click a no-op.
        reportJavaLangObjectNull = (report) != (null);
        if (reportJavaLangObjectNull) {
            report.btnBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): report
        flag 1 (0x2L): null
    flag mapping end*/
}
