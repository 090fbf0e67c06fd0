/*
 * Connects a product detail screen to a ProductFragment, wiring view clicks to that fragment's
 * navigation and arrow-click methods. The constructor maps the layout into a 31-slot array and
 * passes the slots to ProductBinding by position, then creates two fixed listeners and schedules a
 * first binding pass. setFragment or setVariable stores the fragment and marks bit 0 of
 * mDirtyFlags, and invalidateAll sets bit 1. executeBindings takes and clears those bits under the
 * object lock, then sets listeners from them. Fixed listeners forward through
 * _internalCallbackOnClick, and the four divider and background views use one reused
 * OnClickListenerImpl pointing at the current fragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.store.payment.ProductFragment;
import com.welroza.mybeautip.plus.app.R;

import app.callback.BindingClickListener;

public class ProductDetailBinding extends ProductBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the 31-entry bindings array, covering slots 7
        // through 30; slots 0 to 6 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productScrollView, 7);
        sViewsWithIds.put(R.id.productImage, 8);
        sViewsWithIds.put(R.id.productName, 9);
        sViewsWithIds.put(R.id.productPriceLine, 10);
        sViewsWithIds.put(R.id.productPrice, 11);
        sViewsWithIds.put(R.id.productSalePercent, 12);
        sViewsWithIds.put(R.id.productSalePrice, 13);
        sViewsWithIds.put(R.id.productDetail, 14);
        sViewsWithIds.put(R.id.productDetailArrow, 15);
        sViewsWithIds.put(R.id.productDetailContent, 16);
        sViewsWithIds.put(R.id.divide1, 17);
        sViewsWithIds.put(R.id.productDelivery, 18);
        sViewsWithIds.put(R.id.productDeliveryArrow, 19);
        sViewsWithIds.put(R.id.productDeliveryContent, 20);
        sViewsWithIds.put(R.id.divide2, 21);
        sViewsWithIds.put(R.id.productNotify, 22);
        sViewsWithIds.put(R.id.productNotifyArrow, 23);
        sViewsWithIds.put(R.id.productNotifyContent, 24);
        sViewsWithIds.put(R.id.divide3, 25);
        sViewsWithIds.put(R.id.productWelroza, 26);
        sViewsWithIds.put(R.id.productWelrozaArrow, 27);
        sViewsWithIds.put(R.id.productWelrozaContent, 28);
        sViewsWithIds.put(R.id.divide4, 29);
        sViewsWithIds.put(R.id.productNotifyText, 30);
    }
    /**
     * Cached so later binding passes retarget one instance with setValue instead of allocating a
     * new listener.
     */
    private OnClickListenerImpl mProductOnClickAndroidViewViewOnClickListener;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // Bit 0: product changed; bit 1: static click listeners still to be set.
    private long mDirtyFlags = -1L;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 31 must equal the array size that slots up to bindings[30] need; the private constructor
        // below reads fixed indices from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[29]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.view.View) bindings[2]
                , (android.webkit.WebView) bindings[16]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ImageView) bindings[27]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[7]
        );
        // The seven views whose tags are cleared here are the ones that later get click listeners
        // or are the content container. setRootTag then ties this binding to the root view.
        this.titleText.setTag(null);
        this.wishIcon.setTag(null);
        this.contentContainer.setTag(null);
        this.dividerBottom.setTag(null);
        this.priceDivider.setTag(null);
        this.footerDivider.setTag(null);
        this.priceBackground.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the branch in _internalCallbackOnClick: 1 calls
        // navigateUpAndReset, 2 calls navigateToPayment.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Replaces the initial -1 with 0x2 and requests a rebind, so the first executeBindings
        // sets the fixed listeners and, because 0x2 also matches mask 0x3, the fragment-based ones
        // too.
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads this.product at click time rather than at binding time, so a click always reaches
        // the latest fragment. A click before any fragment is set, or after a null one, does
        // nothing.
        switch (sourceId) {
            case 2: {
                ProductFragment product = this.product;
                boolean productJavaLangObjectNull = false;
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.navigateToPayment();
                }
                break;
            }
            case 1: {
                boolean productJavaLangObjectNull = false;
                ProductFragment product = this.product;
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.navigateUpAndReset();
                }
                break;
            }
        }
    }

    @Override
    public void setFragment(ProductFragment product) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0 also sees
        // the new fragment. The id 13 sent to notifyPropertyChanged is the same variable id that
        // setVariable accepts.
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside one lock, so a setFragment arriving during this
        // pass sets bit 0 again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductFragment product = this.product;
        OnClickListenerImpl productOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (product != null) {
                // With a non-null fragment the cached listener is created once, or reused, and
                // pointed at it. With a null fragment the local stays null, so the four views
                // below get a null listener and their previous one is removed.
                productOnClickAndroidViewViewOnClickListener = (((mProductOnClickAndroidViewViewOnClickListener == null) ? (mProductOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mProductOnClickAndroidViewViewOnClickListener).setValue(product));
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // titleText routes to navigateToPayment and wishIcon to navigateUpAndReset. These do
            // not depend on product, so they are set only on an invalidateAll pass.
            this.titleText.setOnClickListener(mCallback2);
            this.wishIcon.setOnClickListener(mCallback1);
        }
        // Example: setFragment(f) gives flags 0x1, so 0x1 & 0x3 is non-zero and these four views
        // get the listener wrapping f, while 0x1 & 0x2 is zero and the fixed listeners above are
        // left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dividerBottom.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
            this.priceDivider.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
            this.footerDivider.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
            this.priceBackground.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1 and 0x2 values, so this is true from
            // construction until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but executeBindings still re-reads product under mask 0x3,
            // so a pending product change is not lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so there is never a field change to react to
        // and nothing is rebound from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is handled. A value of the wrong type throws ClassCastException, and
        // any other id returns false without changing state.
        if (13 == variableId) {
            setFragment((ProductFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Holds the current fragment so one listener object can be reused across binding passes.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ProductFragment value;

        public OnClickListenerImpl setValue(ProductFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller clear the click listeners, while
            // the stale instance keeps its null value.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Delegates to onArrowClick with the clicked view, so the fragment can tell which of
            // the four views fired. It is only attached while value is non-null.
            this.value.onArrowClick(view);
        }
    }
}
