package share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Bottom sheet dialog base fragment with a component context, one-time injection and a wrapped view model
 * factory.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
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
        // The wrapper is created on the first call only, and a later base context does not replace
        // it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken once, from the base context at wrapper creation time.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field makes the manager visible to other threads
        // once it is assigned.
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
        // Returns null when there is no base context and contextReady is false.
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
        // The flag is set before the call, so injection happens at most once even if it fails
        // partway.
        if (!injected) {
            injected = true;
            ((ShareInjector) generatedComponent()).injectShareDialogFragment(UnsafeCasts.<ShareDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Either onAttach overload may run. The injected flag stops a second injection.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this dialog fragment receive the wrapped context through the clone.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Evaluated before the wrapper is initialized, so it only constrains a second attach. The
        // first one passes with a null wrapper.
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
        // Called at most once, under componentLock. Overriding it changes which manager is used.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super goes to DefaultViewModelFactories.getFragmentFactory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
