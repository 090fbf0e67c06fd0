/*
 * Hilt base class for ScrapGoodsFragment, built on ScreenTrackingFragment. The first attach
 * creates a component-aware context wrapper, then injects through ScrapGoodsInjector, which is
 * obtained from a component manager created on first use. Injection happens at most once. Context
 * lookups, layout inflation and default ViewModel creation all pass through the component. A later
 * attach to a different activity fails a state check.
 */
package scrap.goods.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.util.ScreenTrackingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ScrapGoodsBaseFragment extends ScreenTrackingFragment implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile so the lock-free first read in componentManager sees the manager once it
     * has been published.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Fixed once created; onAttach(Activity) uses it to find the activity from the earlier
     * attachment.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; when true, the wrapper outlives the host context in
     * getContext.
     */
    private boolean disableGetContext;
    /**
     * Prevents a second injection when both onAttach overloads run for the same attachment.
     */
    private boolean injected = false;

    /**
     * Uses super.getContext() so that creating the wrapper does not recurse into this class's
     * getContext.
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
     * Only the thread that still finds the field null inside the lock creates the manager, so each
     * instance gets a single manager.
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

    @Override // components.GeneratedComponentOwner
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null when no host context exists, unless the flag asks for the wrapper to be
        // kept.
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
            // The flag goes up before injection, so a nested call does nothing; the cast only
            // holds when the instance is a ScrapGoodsFragment.
            this.injected = true;
            ((ScrapGoodsInjector) generatedComponent()).injectScrapGoodsFragment((ScrapGoodsFragment) UnsafeCasts.unsafeCast(this));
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
        // Wraps the cloned inflater's context so inflated views can resolve this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A first attachment has no wrapper and passes; later ones must resolve to the same
        // activity as the stored wrapper.
        if (currentWrapper != null && FragmentComponentManager.findActivity(currentWrapper) != activity) {
            sameActivity = false;
        }
        // Throws here when the activities differ, before initialization or injection runs.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
