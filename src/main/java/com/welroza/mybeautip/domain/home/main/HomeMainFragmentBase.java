/*
 * Gives HomeMainFragment, a view-binding fragment, its Hilt wiring. The first attach builds a
 * wrapper context. Through a component manager created once under a lock, it then injects the
 * fragment a single time. getContext, inflated views and view models afterwards draw on that
 * wrapper and component. Injection needs the component to implement HomeMainFragmentInjector.
 */
package com.welroza.mybeautip.domain.home.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import com.welroza.mybeautip.util.BindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HomeMainFragmentBase<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    /**
     * Holds isFragmentGetContextFixDisabled's answer; when true, getContext returns the stored
     * wrapper instead of null after the base context is cleared.
     */
    private boolean hasBaseContext;

    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Runs its body only while no wrapper exists, so later calls keep the first wrapper.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns null
        // rather than the old wrapper.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        
        initializeComponentContext();
        return contextWrapper;
    }

    protected void inject() {
        if (!injected) {
            // Flips before injection, so a repeat attach or the nested onAttach(Activity) call
            // skips it.
            injected = true;
            ((HomeMainFragmentInjector) this.generatedComponent()).injectHomeMainFragment((HomeMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapping it and this fragment, so inflated views can
        // reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching with a wrapper from another activity fails this check; the first attach
        // passes because the wrapper is still null then.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    /**
     * Called once by componentManager; a subclass may override it to supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
