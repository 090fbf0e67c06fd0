/*
 * Sets up Hilt injection for LiveStreamFragment. On attach it wraps the host context in a
 * ContextWrapper bound to this fragment, then injects once through the component of a lazily
 * created FragmentComponentManager. Both getContext and the layout inflater return such wrappers,
 * so lookups and inflated views resolve against this fragment's component.
 */
package app.live.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.live.stream.LiveStreamFragment;
import com.welroza.mybeautip.util.WindowInsetsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class LiveStreamFragmentBase extends WindowInsetsFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    /**
     * Set from the get-context-fix flag when the wrapper is first built; if it is true, getContext
     * keeps returning the wrapper after detach.
     */
    private boolean hasBaseContext;

    /**
     * Volatile so the double-checked read in componentManager cannot observe a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentLock = new Object();

    /**
     * A single attach can call both onAttach overloads; setting this before injecting keeps
     * injection to one run.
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
        // Example: after detach super.getContext() is null, so with hasBaseContext false this
        // returns null. Otherwise the wrapper is created if missing and returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        
        initializeComponentContext();
        return contextWrapper;
    }

    /**
     * Casts this base to LiveStreamFragment, so a subclass of another type throws
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LiveStreamFragmentInjector) this.generatedComponent()).injectLiveStreamFragment((LiveStreamFragment) UnsafeCasts.unsafeCast(this));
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
        // Cloning keeps the host's inflater as it was, while views inflated here get a
        // fragment-bound context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to this same activity, otherwise the state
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
