/*
 * Data-binding base for the webview_activity layout. It keeps direct references to the layout's
 * loading view, its WebView and its root ConstraintLayout, plus the bindable WebViewModel
 * variable. The static inflate and bind factories go through ViewDataBinding, which builds the
 * concrete subclass. That subclass supplies setVm.
 */
package com.melvotra.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvotra.sdk.R;
import com.melvotra.sdk.presentation.viewmodel.WebViewModel;

public abstract class WebviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final View loading;
    @NonNull
    public final WebView webview;
    @NonNull
    public final ConstraintLayout webviewActivity;
    @Bindable
    protected WebViewModel mVm;

    /**
     * The generated subclass calls this with views it has already found in the layout.
     * _localFieldCount is the number of observable fields the binding watches.
     */
    protected WebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, View loading, WebView webview, ConstraintLayout webviewActivity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.webview = webview;
        this.webviewActivity = webviewActivity;
    }

    /**
     * Implementations store the model in mVm, which getVm then returns.
     */
    public abstract void setVm(@Nullable WebViewModel vm);

    @Nullable
    public WebViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot false, root is used only
     * for layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that has already been inflated. The view must come from webview_activity,
     * because binding checks the layout id.
     */
    public static WebviewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.webview_activity and returns the binding built for it,
        // cast to this type.
        return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, null, false, component);
    }

    @Deprecated
    public static WebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from webview_activity.
        return (WebviewActivityBinding)bind(component, view, R.layout.webview_activity);
    }
}
