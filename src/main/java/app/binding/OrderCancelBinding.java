/*
 * A data-binding class for the order-cancel fragment layout that builds its view references from
 * an ID-to-slot map rather than by looking views up one by one. The public constructor calls
 * mapBindings to fill a 12-slot array, the private one casts each slot into the superclass's
 * fields, and invalidateAll then marks the binding dirty and requests a rebind. executeBindings
 * later only clears the dirty flags, so the fragment variable is stored but written to no view by
 * this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelFragment;
import com.welroza.mybeautip.plus.app.R;

public class OrderCancelBinding extends FragmentOrderCancelBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        private static final SparseIntArray sViewsWithIds;

        static {
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.icBackBtn, 1);
                sViewsWithIds.put(R.id.orderTitle, 2);
                sViewsWithIds.put(R.id.orderNumber, 3);
                sViewsWithIds.put(R.id.createAtText, 4);
                sViewsWithIds.put(R.id.divide1, 5);
                sViewsWithIds.put(R.id.productImage, 6);
                sViewsWithIds.put(R.id.productName, 7);
                sViewsWithIds.put(R.id.productInfo, 8);
                sViewsWithIds.put(R.id.divide2, 9);
                sViewsWithIds.put(R.id.reasonForCancel, 10);
                sViewsWithIds.put(R.id.btnCancel, 11);
        }

        /**
         * Starts with every bit set and is narrowed to 0x2 by the constructor's invalidateAll
         * call; any nonzero value means a rebind is pending.
         */
        private long mDirtyFlags = -1L;

        public OrderCancelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
                // 12 is the array size: slot 0 plus the eleven IDs above, the highest index being
                // 11 for btnCancel.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
        }
        private OrderCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // Each cast must match the view at that slot in the map: for example, slot 10
                // (reasonForCancel) is cast to EditText and slot 11 (btnCancel) to
                // AppCompatTextView. Renumbering the map without changing these casts breaks
                // construction.
                super(bindingComponent, root, 0
                        , (AppCompatTextView) bindings[11]
                        , (ConstraintLayout) bindings[0]
                        , (TextView) bindings[4]
                        , (View) bindings[5]
                        , (View) bindings[9]
                        , (ImageView) bindings[1]
                        , (TextView) bindings[3]
                        , (TextView) bindings[2]
                        , (ImageView) bindings[6]
                        , (TextView) bindings[8]
                        , (TextView) bindings[7]
                        , (EditText) bindings[10]
                );
                // Clears the tag the layout used to mark this view for mapping, before setRootTag
                // records this binding on the root.
                this.contentLayout.setTag(null);
                setRootTag(root);
                invalidateAll();
        }

        @Override
        public void invalidateAll() {
                synchronized(this) {
                        // Holding the lock keeps this write from interleaving with
                        // hasPendingBindings or executeBindings on another thread.
                        mDirtyFlags = 0x2L;
                }
                // requestRebind schedules executeBindings rather than running it at once.
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized(this) {
                        // True from construction until executeBindings has run, because the
                        // constructor calls invalidateAll.
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
                boolean variableSet = true;
                // Only variable ID 2 is accepted. For any other ID the value is ignored, and
                // returning false tells the caller it was not set.
                if (2 == variableId) {
                        setFragment((OrderCancelFragment) variable);
                }
                else {
                        variableSet = false;
                }
                return variableSet;
        }

        public void setFragment(@Nullable OrderCancelFragment Fragment) {
                // Only stores the value in the inherited field; it neither sets a dirty bit nor
                // requests a rebind.
                this.orderCancelFragment = Fragment;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // No observable fields are tracked, so a field change never triggers a rebind.
                return false;
        }

        @Override
        protected void executeBindings() {
                synchronized(this) {
                        // Clearing the flags is all this method does. No values are written to
                        // views, and afterwards hasPendingBindings returns false.
                        mDirtyFlags = 0;
                }
        }
}
