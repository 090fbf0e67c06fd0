/*
 * Subclasses supply the view binding through createBinding, which the final inflateBinding hands
 * to LiveCalendarBaseFragment, and they read the calendar's view model and adapter through the
 * final getViewModel and getAdapter. On attach the context wrapper is built before inject, so that
 * generatedComponent can be cast to LiveStatusFragmentInjector. The component manager lives in a
 * volatile field that is filled under componentLock. getContext, inflation and the ViewModel
 * factory all hand out Hilt-aware objects.
 */
package app.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarBaseFragment;
import android.view.ViewGroup;
import com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarViewModel;
import app.live2.LiveAdapter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt wiring for LiveStatusFragment (a page of the live calendar): wraps the context, builds the
 * component lazily and injects LiveStatusFragment at most once. The page gets the calendar list
 * (binding, adapter, view model) of LiveCalendarBaseFragment.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends LiveCalendarBaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, null until the first attach or getContext call;
     * onAttach(Activity) checks which activity it belongs to.
     */
    private ContextWrapper baseContext;

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Final, so every binding inflated by the calendar base goes through the subclass's
     * createBinding.
     */
    @Override
    public final VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return createBinding(inflater, container);
    }

    public final LiveCalendarViewModel getViewModel() {
        return getLiveCalendarViewModel();
    }

    public final LiveAdapter getAdapter() {
        return getLiveCalendarAdapter();
    }

    private final Object componentLock = new Object();
    /**
     * Volatile so that the lock-free first check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    /**
     * False until initializeComponentContext runs; getContext reads it to decide whether a
     * detached fragment returns null.
     */
    private boolean contextFixDisabled;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * If two threads race on first use, the recheck inside the lock lets only one of them call
     * createComponentManager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.baseContext;
    }

    protected void inject() {
        if (!this.injected) {
            // Set before the cast and call, so a second onAttach overload in the same attach does
            // not inject again.
            this.injected = true;
            ((LiveStatusFragmentInjector) generatedComponent()).injectLiveStatusFragment((LiveStatusFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a wrapper built from the inflater's own context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        // Starts true so that a first attach, while baseContext is still null, passes the check.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // sameActivity is false only when an earlier attach built a wrapper for another activity;
        // that result goes to Preconditions.checkState.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        // checkState throws with this message when sameActivity is false, so nothing after it runs
        // in that case.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Protected hook, reached only through componentManager and so called at most once per
     * instance.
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
        // Hilt's fragment factory receives the superclass factory as its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
