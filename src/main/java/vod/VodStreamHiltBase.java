/*
 * Base fragment that gives a VodStreamFragment its Hilt component, context and injection. On
 * attach it wraps the host context once, then injects through the VodStreamComponent entry point,
 * at most once per instance. The component manager is created lazily and only once, under a lock.
 * getContext, the layout inflater and the default view model factory all use this component
 * context instead of the plain host.
 */
package vod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.util.WindowInsetsFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class VodStreamHiltBase extends WindowInsetsFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the instance created under the lock in componentManager is visible fully built
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext still
     * returns the wrapper once the super context is null.
     */
    private boolean hiltContext;
    /**
     * Set before the first injection so a repeated onAttach does not inject twice.
     */
    private boolean injected = false;
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see a context wrapped for this fragment rather than the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must come from this same activity; attaching again to another
        // activity fails with this message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    protected void inject() {
        // Both onAttach overloads call inject, so this flag limits injection to one run.
        if (!injected) {
            injected = true;
            ((VodStreamComponent) generatedComponent()).injectVodStreamFragment(UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public Context getContext() {
        // No context before attach, and none after detach unless the flag keeps the wrapper.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so it stays tied to the first host context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once built, and the locked
        // check prevents two managers being created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The super class factory serves as the fallback for view models the Hilt factory does not
        // handle.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
