/*
 * Base for a Hilt-injected fragment with screen tracking. On attach it wraps the host context,
 * builds one fragment component manager, and injects the concrete fragment through
 * MainFragmentInjector. getContext and the layout inflater both hand out component-aware wrappers,
 * so views and callers see the injected graph. The first attach fixes the wrapper, and a later
 * attach to a different activity fails the state check.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.util.ScreenTrackingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class MainBaseFragment extends ScreenTrackingFragment implements GeneratedComponentManagerHolder {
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
     * This runs only once per instance: once the wrapper is set, later calls return at once, so
     * the wrapper keeps the context of the first attach. contextReady becomes true only when the
     * get-context fix flag reports it is disabled.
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
        // The volatile read skips the lock once the manager exists, and the second check inside
        // the lock stops two threads from each creating one.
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
        // Before attach, or after detach while contextReady is false, the base context is null, so
        // null is returned. Otherwise the wrapper is built if needed and returned.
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
            // The flag is set before the injector runs, so the second onAttach overload, or any
            // call reached during injection, does nothing.
            injected = true;
            ((MainFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
        // Views inflated through this inflater get a context wrapped for this fragment instead of
        // the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is read before initializeComponentContext, so on a first attach it is null and the
        // check passes. On a later attach, the activity unwrapped from it must be the same
        // instance.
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
        // Gives DefaultViewModelFactories the default factory from super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
