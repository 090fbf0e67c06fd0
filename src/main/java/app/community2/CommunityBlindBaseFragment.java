package app.community2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.welroza.mybeautip.util.BindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that wires a component context, one-time injection and a wrapped view model
 * factory into the binding fragment.
 */
public abstract class CommunityBlindBaseFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManagerHolder {
    // Wrapper around the base context, created on first use.
    private ContextWrapper contextWrapper;
    // When set, getContext() keeps returning the wrapper after the base context is gone.
    private boolean contextReady;

    // Lazily created and should be accessed via componentManager().
    private volatile FragmentComponentManager componentManagerCache;

    // The lock used when lazily creating the componentManager.
    private final Object componentLock = new Object();

    // Should be true once injected.
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built once, and later calls keep it even if the base context changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated only when the wrapper is first created, from the base context at that
            // moment.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets other threads see the published manager
        // without taking the lock.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public Context getContext() {
        // Before attach, with contextReady false, return null rather than building a wrapper
        // around a null base context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    /**
     * Injects the Fragment if it hasn't been injected yet.
     */
    protected void inject() {
        // The flag is set before injecting, so a second onAttach overload is a no-op. If injection
        // throws, it is not retried.
        if (!injected) {
            injected = true;
            ((CommunityBlindInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
        // The cloned inflater lets views inflated here see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Runs before initializeComponentContext, so it checks any wrapper from an earlier attach.
        // The first attach passes because the wrapper is null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        // Called at most once, under componentLock. Subclasses may override it to supply another
        // manager.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super is passed in, so getFragmentFactory receives it as a fallback
        // argument.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
