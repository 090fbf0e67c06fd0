/*
 * Base for a Hilt-injected fragment that manages system bars. Attaching creates one context
 * wrapper and one fragment component manager, then injects the fragment as a VideoFragment through
 * VideoInjector. getContext and onGetLayoutInflater return wrappers tied to this fragment, so
 * inflation and callers see its component. A reattach must come from the same activity that the
 * first wrapper was built for.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class VideoBaseFragment extends SystemBarsFragment implements GeneratedComponentManagerHolder {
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

    /**
     * After the first call the wrapper stays fixed. contextReady records whether the get-context
     * fix flag is disabled, which decides whether getContext still returns the wrapper once the
     * base context is gone.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // The volatile read avoids locking after the manager exists, and rechecking inside the
        // lock keeps creation to one instance.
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
        // This is null before the first attach, or after detach when contextReady is false. In any
        // other case it is the wrapper.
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
        if (!injected) {
            // The flag is set first, so if both onAttach overloads run, or injection calls back
            // here, the fragment is injected only once.
            injected = true;
            ((VideoInjector) generatedComponent()).inject((VideoFragment) UnsafeCasts.unsafeCast(this));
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
        // The clone keeps the inflater's settings but swaps in a context wrapped for this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Capturing the wrapper before initializeComponentContext means a first attach sees null
        // and passes. A later attach must unwrap to the same activity.
        ContextWrapper wrapper = contextWrapper;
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
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories.getFragmentFactory receives the default factory from super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
