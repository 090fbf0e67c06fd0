/*
 * Connects the category goods fragment to Hilt. When it attaches, it wraps the host context once
 * and creates a single FragmentComponentManager under a lock. It then injects itself as a
 * CategoryGoodsFragment through CategoryGoodsFragmentInjector. Later context lookups, inflated
 * views and default view models all resolve through that same wrapper and component.
 */
package app.categorygoods.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the category goods screen.
 * Injected fields are filled in onAttach and are unset before the fragment is attached.
 */
public abstract class BaseFragment extends SystemBarsFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;

    /**
     * Holds the isFragmentGetContextFixDisabled result taken with the wrapper; true lets
     * getContext return the wrapper even while the base context is null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile, so a thread that sees it non-null also sees the finished manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Flipped before the component is asked to inject, which turns repeat calls from either
     * onAttach overload into no-ops.
     */
    private boolean injected = false;

    /**
     * Creates the wrapper on first call only and records the context-fix flag alongside it.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Fast path skips the lock once the manager exists; the second check inside prevents
        // creating two managers.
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
    public Context getContext() {
        // While detached, null is returned unless the context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Both casts must hold: the component implements CategoryGoodsFragmentInjector and this object
     * is a CategoryGoodsFragment, otherwise ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CategoryGoodsFragmentInjector) generatedComponent()).injectCategoryGoodsFragment(UnsafeCasts.<CategoryGoodsFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The fragment must be attached through super.onAttach before inject, since the component
        // is built from the attached fragment.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity than the existing wrapper's with
        // IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context that carries this fragment's
        // component manager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
        // Wraps the superclass factory in Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
