/*
 * Declares the data-binding class for a product screen: thirty-one public final view references
 * plus one layout variable, product, of type ProductFragment. A concrete subclass supplies
 * setFragment, while getFragment reads the protected field back. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and then stores each view in
 * its field.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.store.payment.ProductFragment;

/**
 * Data binding for the ProductFragment screen.
 */
public abstract class ProductBinding extends ViewDataBinding {
    public final ImageView backIcon;

    public final View bottomDivider;

    public final ConstraintLayout contentContainer;

    public final ImageView cartIcon;

    public final TextView deliveryText;

    public final TextView discountText;

    public final View dividerBottom;

    public final View dividerTop;

    /**
     * A WebView, unlike the other fields; this class holds only the reference and loads no content
     * into it.
     */
    public final WebView descriptionWebView;

    public final View footerDivider;

    public final View headerDivider;

    public final TextView notifyText;

    public final TextView optionText;

    public final TextView originalPriceText;

    public final TextView priceText;

    public final View priceBackground;

    public final View priceDivider;

    public final TextView quantityText;

    public final TextView ratingText;

    public final TextView reportText;

    public final TextView reviewCountText;

    public final View sectionDivider;

    public final NestedScrollView scrollView;

    public final TextView sellerText;

    public final ImageView shareIcon;

    public final ImageView wishIcon;

    public final ImageView thumbnailImage;

    /**
     * AppCompatTextView rather than a plain TextView, so code that needs AppCompat text features
     * can use it without a cast.
     */
    public final AppCompatTextView titleText;

    public final View actionDivider;

    public final TextView totalText;

    public final ImageView moreIcon;

    /**
     * Value of the layout's product variable; set through setFragment, which a subclass
     * implements.
     */
    protected ProductFragment product;

    /**
     * Parameters arrive in a different order from the field declarations, and many share a type
     * (View, TextView, ImageView). A subclass passing them in the wrong order still compiles but
     * binds the wrong views, so match arguments by name.
     */
    protected ProductBinding(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull AppCompatTextView titleText, @NonNull ImageView wishIcon,
            @NonNull ConstraintLayout contentContainer, @NonNull View sectionDivider,
            @NonNull View headerDivider, @NonNull View actionDivider,
            @NonNull View dividerTop, @NonNull TextView sellerText, @NonNull ImageView backIcon,
            @NonNull View priceDivider, @NonNull TextView notifyText,
            @NonNull TextView quantityText, @NonNull ImageView cartIcon,
            @NonNull View dividerBottom, @NonNull WebView descriptionWebView,
            @NonNull ImageView moreIcon, @NonNull TextView ratingText,
            @NonNull ImageView shareIcon, @NonNull View priceBackground,
            @NonNull TextView reportText, @NonNull TextView reviewCountText,
            @NonNull TextView optionText, @NonNull ImageView thumbnailImage,
            @NonNull View footerDivider, @NonNull TextView deliveryText,
            @NonNull TextView discountText, @NonNull TextView priceText,
            @NonNull View bottomDivider, @NonNull TextView totalText,
            @NonNull TextView originalPriceText,
            @NonNull NestedScrollView scrollView) {
        // ViewDataBinding must receive bindingComponent, root and localFieldCount first;
        // localFieldCount is the number of observable local fields the binding tracks for change
        // notifications.
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.bottomDivider = bottomDivider;
        this.contentContainer = contentContainer;
        this.cartIcon = cartIcon;
        this.deliveryText = deliveryText;
        this.discountText = discountText;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.descriptionWebView = descriptionWebView;
        this.footerDivider = footerDivider;
        this.headerDivider = headerDivider;
        this.notifyText = notifyText;
        this.optionText = optionText;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.priceBackground = priceBackground;
        this.priceDivider = priceDivider;
        this.quantityText = quantityText;
        this.ratingText = ratingText;
        this.reportText = reportText;
        this.reviewCountText = reviewCountText;
        this.sectionDivider = sectionDivider;
        this.scrollView = scrollView;
        this.sellerText = sellerText;
        this.shareIcon = shareIcon;
        this.wishIcon = wishIcon;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.actionDivider = actionDivider;
        this.totalText = totalText;
        this.moreIcon = moreIcon;
    }

    /**
     * Implemented by a subclass, which per the field's comment sets product; null is accepted.
     */
    public abstract void setFragment(@Nullable ProductFragment productFragment);

    @Nullable
    public ProductFragment getFragment() {
        // Returns product directly; the field starts null, and this base class never writes it.
        return product;
    }
}
