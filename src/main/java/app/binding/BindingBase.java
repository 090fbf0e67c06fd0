/*
 * Base for a data-binding class over a layout with nine fixed views and one view model of type
 * CustomerInfoDialog. A subclass constructor passes the binding component, root view and local
 * field count up to ViewDataBinding, then hands over each view, which is kept in a public final
 * field. The view model lives in a protected field that subclasses fill through their own
 * setViewModel, and getViewModel reads it back.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.CustomerInfoDialog;

public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final EditText memoInput;
    @NonNull
    public final TextView statusText;

    /**
     * Views are stored in parameter order after the superclass is set up, and several parameters
     * share a type; swapping two TextView arguments still compiles but binds the wrong widget.
     */
    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                          ImageView imageView, AppCompatTextView titleText, ConstraintLayout rootLayout,
                          TextView nameText, TextView priceText, TextView countText,
                          EditText searchInput, EditText memoInput, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.searchInput = searchInput;
        this.memoInput = memoInput;
        this.statusText = statusText;
    }

    /**
     * Starts as null, and only this class or a subclass can write it.
     */
    protected CustomerInfoDialog viewModel;
    public abstract void setViewModel(@Nullable CustomerInfoDialog viewModel);

    @Nullable
    public CustomerInfoDialog getViewModel() {
        return viewModel;
    }
}
