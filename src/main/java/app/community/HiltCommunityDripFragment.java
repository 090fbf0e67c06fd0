/*
 * Base for community fragments bound to a Hilt fragment component. Attaching wraps the host
 * context, then injects the fragment once through CommunityDripFragmentInjector, cast from a
 * lazily built component. The same wrapper backs getContext, the layout inflater clones its
 * context from the component manager, and view models are built by a factory wrapped around the
 * default one. Each of these pieces is set up once per fragment instance.
 */
package app.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.welroza.mybeautip.domain.community.BaseCommunityFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCommunityDripFragment<VB extends ViewBinding> extends BaseCommunityFragment<VB> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix along with the wrapper; when true, getContext keeps
     * returning the old wrapper even once the base context is null.
     */
    private boolean hiltContextReady;
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The volatile field plus a second null check under the lock keep concurrent first calls from
     * building two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // One attach can run both onAttach overloads, so the flag stops a second injection; a
        // component lacking CommunityDripFragmentInjector makes the cast throw ClassCastException.
        if (!injected) {
            injected = true;
            ((CommunityDripFragmentInjector) generatedComponent()).injectCommunityDripFragment(UnsafeCasts.unsafeCast(this));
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
        // Views inflated by this fragment get a context wrapper made by the component manager
        // rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Checked before the wrapper is built, so a first attach passes; reattaching to another
        // activity throws rather than keep a stale wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
