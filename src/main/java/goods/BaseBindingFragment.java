/*
 * Gives StoreMainFragment, the concrete subclass, its Hilt wiring and its screen hooks. On attach,
 * the context wrapper is built once. The lazily made component manager then yields the generated
 * component, which is cast to StoreMainFragmentInjector to fill the fragment's fields a single
 * time. getContext and the layout inflater hand out wrappers tied to this fragment, and view
 * models go through a Hilt-aware factory. The view comes from inflateViewBinding, initialize runs
 * after view creation, and each resume applies the look from getStatusBarStyle.
 */
package goods;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import address.search.ThemeMode;
import com.welroza.mybeautip.util.UiUtilsKtKt;

import com.welroza.mybeautip.domain.store.StoreMainFragment;
import com.welroza.mybeautip.util.BindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the store main screen: a binding screen that names its binding, setup and status bar look.
 * Injected fields are filled in onAttach and are unset before the fragment is attached.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManagerHolder {

    /**
     * Built at first attach and kept for the fragment's life; getContext hands this out instead of
     * the host context.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, in the same step that builds the wrapper; it stays false until then.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked null test in componentManager sees a fully built manager from
     * any thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Lets repeated onAttach calls, from either overload, inject only once.
     */
    private boolean injected = false;

    /**
     * Inflates the screen's binding; BindingFragment keeps it as binding.
     */
    public abstract VB inflateViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Runs once the view exists, after onViewCreated's own setup.
     */
    public abstract void initialize();

    /**
     * The status bar look this screen wants while resumed.
     */
    public ThemeMode getStatusBarStyle() {
        // Light is the default; only DARK sets the dark flag passed in onResume.
        return ThemeMode.LIGHT;
    }

    @Override
    public VB createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateViewBinding(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    /**
     * Applied on every resume, so the screen's look comes back after another screen changed the
     * status bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        UiUtilsKtKt.applyStatusBarStyle(this, getStatusBarStyle() == ThemeMode.DARK);
    }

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
        // The null test runs twice, outside and inside the lock, so concurrent first callers
        // create only one manager.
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

    protected void inject() {
        if (!injected) {
            // The flag is raised before injecting; this fragment is cast to StoreMainFragment, the
            // type StoreMainFragmentInjector takes.
            injected = true;
            ((StoreMainFragmentInjector) generatedComponent()).injectStoreMainFragment(UnsafeCasts.<StoreMainFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On reattach the wrapper already exists and is not rebuilt, so the activity behind it
        // must be the one now attaching, or checkState fails.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapper bound to this fragment rather
        // than the plain host context.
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
        // DefaultViewModelFactories layers Hilt's factory over the superclass factory so that Hilt
        // can build this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
