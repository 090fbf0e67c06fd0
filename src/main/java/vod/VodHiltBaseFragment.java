/*
 * Generic base fragment, keyed by a ViewBinding type, that gives a VodListFragment its Hilt
 * component, context and injection. Either onAttach overload builds the context wrapper once and
 * then injects through the VodFragmentComponent entry point, at most once per instance. The
 * component manager is created lazily under a lock. getContext, the layout inflater and the
 * default view model factory all use this component context, which stays bound to the first host.
 */
package vod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.welroza.mybeautip.domain.live.vod.BaseVodFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class VodHiltBaseFragment<VB extends ViewBinding> extends BaseVodFragment<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that an instance created under the lock in componentManager is seen fully built
     * by every thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext still
     * returns the wrapper after the super context is gone.
     */
    private boolean hiltContext;
    /**
     * Flipped before the first injection, so a second onAttach call skips it.
     */
    private boolean injected = false;

    /**
     * Called at most once, from componentManager, which caches the result.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Wraps the inflater from the super class so that it uses this fragment's component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this activity; a retained fragment
        // reattached elsewhere fails here with this message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The wrapper exists before injection runs, so getContext returns it from then on.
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
        // Both onAttach overloads reach here, and the flag keeps injection to the first of them.
        if (!injected) {
            injected = true;
            ((VodFragmentComponent) generatedComponent()).injectVodFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, and after detach unless the flag keeps the stored wrapper
        // available.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Creates the component context wrapper once, from the context of the super class.
     */
    private void initializeComponentContext() {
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
        // Double-checked locking: the first check avoids the lock once the manager exists, and the
        // second keeps concurrent callers from each creating a manager.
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
        // View models the Hilt factory does not handle are built by the super class factory passed
        // here.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
