/*
 * Sets up Hilt injection for OrderCancelFragment. On each attach it wraps the host context in a
 * fragment-bound ContextWrapper, then injects once through the component of a lazily built
 * FragmentComponentManager. getContext and the layout inflater both return these wrappers, so
 * lookups and inflated views reach this fragment's component.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class OrderCancelFragmentBase extends SystemBarsFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    /**
     * Filled from the get-context-fix flag when the wrapper is built; if it is true, getContext
     * still returns the wrapper after detach.
     */
    private boolean hasBaseContext;

    /**
     * Volatile so the double-checked read in componentManager never sees a half-built manager from
     * another thread.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads may run for one attach; this flag is set before the call and limits
     * injection to a single run.
     */
    private boolean injected = false;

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
        // Example: when detached, super.getContext() is null, and with hasBaseContext false the
        // result is null. Otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        
        initializeComponentContext();
        return contextWrapper;
    }

    /**
     * Casts this base to OrderCancelFragment, so a subclass of any other type fails here with
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((OrderCancelFragmentInjector) this.generatedComponent()).injectOrderCancelFragment((OrderCancelFragment) UnsafeCasts.unsafeCast(this));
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
        // The clone leaves the host inflater untouched, while views inflated here get a
        // fragment-bound context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must lead to this same activity, or the state
        // check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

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
