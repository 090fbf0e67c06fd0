/*
 * Supplies Hilt wiring for GarvoVoFragment on top of SystemBarsFragment. A lazily built
 * FragmentComponentManager backs generatedComponent, and inject casts that component to
 * GarvoVoInjector. Both onAttach overloads build the context wrapper first and inject afterwards.
 * getContext, onGetLayoutInflater and the default ViewModel factory all route through the
 * fragment's component. Reattaching to a different activity fails a state check.
 */
package garvovo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.myPage.garvoVo.GarvoVoFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for GarvoVoFragment: wraps the context and injects members on attach, at most once
 * per instance.
 */
public abstract class GarvoVoBaseFragment extends SystemBarsFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManager reads it without holding the lock; this guarantees the
     * reader sees a fully created manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays null until an attach or getContext call sees a host context, and afterwards never
     * changes for this instance.
     */
    private ContextWrapper contextWrapper;
    /**
     * When this is true, getContext still hands back the wrapper after super.getContext() has
     * become null.
     */
    private boolean disableGetContext;
    /**
     * Guards inject, which both onAttach overloads reach, so members are injected on the first
     * call only.
     */
    private boolean injected = false;

    /**
     * Calls super.getContext() rather than getContext(), so building the wrapper cannot re-enter
     * the override below.
     */
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The null check is repeated inside the synchronized block, so only the first thread to take
     * the lock calls createComponentManager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and the flag off, this returns null before any wrapper is built.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is flipped before the injector call so that any nested inject call returns
            // early; the concrete instance must be a GarvoVoFragment.
            this.injected = true;
            ((GarvoVoInjector) generatedComponent()).inject((GarvoVoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // No wrapper means this is the first attachment and the check passes; otherwise the
        // wrapper's activity must match the new one.
        if (currentWrapper != null && FragmentComponentManager.findActivity(currentWrapper) != activity) {
            sameActivity = false;
        }
        // A mismatch throws here, before the wrapper or injection is touched.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
