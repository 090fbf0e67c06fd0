package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.store.payment.ProductFragment;
import com.welroza.mybeautip.plus.app.R;

import id.BindingClickListener;

/**
 * Data binding for the product detail screen with one variable, product (id 13), whose handlers
 * receive the clicks.
 */
public class ProductDetailBinding extends ProductBinding implements BindingClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. The constructor reads
        // slots by these same numbers, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.productScrollView, 7);
        sViewsWithIds.put(R.ViewIds.productImage, 8);
        sViewsWithIds.put(R.ViewIds.productName, 9);
        sViewsWithIds.put(R.ViewIds.productPriceLine, 10);
        sViewsWithIds.put(R.ViewIds.productPrice, 11);
        sViewsWithIds.put(R.ViewIds.productSalePercent, 12);
        sViewsWithIds.put(R.ViewIds.productSalePrice, 13);
        sViewsWithIds.put(R.ViewIds.productDetail, 14);
        sViewsWithIds.put(R.ViewIds.productDetailArrow, 15);
        sViewsWithIds.put(R.ViewIds.productDetailContent, 16);
        sViewsWithIds.put(R.ViewIds.divide1, 17);
        sViewsWithIds.put(R.ViewIds.productDelivery, 18);
        sViewsWithIds.put(R.ViewIds.productDeliveryArrow, 19);
        sViewsWithIds.put(R.ViewIds.productDeliveryContent, 20);
        sViewsWithIds.put(R.ViewIds.divide2, 21);
        sViewsWithIds.put(R.ViewIds.productNotify, 22);
        sViewsWithIds.put(R.ViewIds.productNotifyArrow, 23);
        sViewsWithIds.put(R.ViewIds.productNotifyContent, 24);
        sViewsWithIds.put(R.ViewIds.divide3, 25);
        sViewsWithIds.put(R.ViewIds.productWelroza, 26);
        sViewsWithIds.put(R.ViewIds.productWelrozaArrow, 27);
        sViewsWithIds.put(R.ViewIds.productWelrozaContent, 28);
        sViewsWithIds.put(R.ViewIds.divide4, 29);
        sViewsWithIds.put(R.ViewIds.productNotifyText, 30);
    }
    private OnClickListenerImpl mProductOnClickAndroidViewViewOnClickListener;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // Bit 0: product changed; bit 1: static click listeners still to be set.
    private long mDirtyFlags = -1L;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 31 is the slot count and must exceed the highest index, 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Argument order must match the ProductBinding constructor. Each cast throws if the layout
        // has a different view type at that slot.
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
        // Clears the tags the library used to locate these views while mapping.
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.productDetailLayout.setTag(null);
        this.productDivide1.setTag(null);
        this.productDivide2.setTag(null);
        this.productDivide3.setTag(null);
        this.productDivide4.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the branch in onCallbackClick: 1 calls onImageClick, 2 calls
        // onTextClick.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Sets bit 1 so the first executeBindings installs the static click listeners.
        invalidateAll();
    }

    @Override
    public void onCallbackClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                ProductFragment product = mProduct;
                boolean productJavaLangObjectNull = false;
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onTextClick();
                }
                break;
            }
            case 1: {
                boolean productJavaLangObjectNull = false;
                ProductFragment product = mProduct;
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onImageClick();
                }
                break;
            }
        }
    }

    @Override
    public void bindProduct(ProductFragment product) {
        this.mProduct = product;
        synchronized (this) {
            // Flag updates share the lock with executeBindings, which reads and clears them in one
            // step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear together, so a change made during this pass sets a flag for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductFragment product = mProduct;
        OnClickListenerImpl productOnClickAndroidViewViewOnClickListener = null;

        // Runs on a product change or an invalidateAll pass. With a null product the listener
        // stays null, which clears the four divider listeners below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (product != null) {
                productOnClickAndroidViewViewOnClickListener = (((mProductOnClickAndroidViewViewOnClickListener == null) ? (mProductOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mProductOnClickAndroidViewViewOnClickListener).setValue(product));
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // mboundView1 routes to onTextClick and mboundView2 to onImageClick. These do not
            // depend on product, so they are set only on an invalidateAll pass.
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.productDivide1.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
            this.productDivide2.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
            this.productDivide3.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
            this.productDivide4.setOnClickListener(productOnClickAndroidViewViewOnClickListener);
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
            // Assigns rather than ORs, but executeBindings still re-reads mProduct under mask 0x3,
            // so a pending product change is not lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            bindProduct((ProductFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ProductFragment value;

        /**
         * Returns null for a null product so the views get no listener. onClick assumes value is
         * set.
         */
        public OnClickListenerImpl setValue(ProductFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onViewClick(view);
        }
    }
}
