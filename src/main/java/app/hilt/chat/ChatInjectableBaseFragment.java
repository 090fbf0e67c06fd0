/*
 * Gives a tracked fragment Hilt injection and Hilt-aware contexts; at run time the instance must
 * be a LiveChatFragment. A FragmentComponentManager is created lazily and supplies the component.
 * On attach, the fragment builds its context wrapper once and then injects itself through
 * ChatFragmentInjector at most once. getContext, onGetLayoutInflater and the default ViewModel
 * factory all route through Hilt's wrappers.
 */
package app.hilt.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.live.stream.chat.LiveChatFragment;
import com.welroza.mybeautip.util.ScreenTrackingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class ChatInjectableBaseFragment extends ScreenTrackingFragment implements GeneratedComponentManagerHolder {

    /**
     * volatile, so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean parentContextChecked;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // The wrapper and the flag are set together on the first call and never change afterwards.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and the flag is unset. With the flag
        // set, a detached fragment still gets the wrapper built at its first attach.
        if (super.getContext() == null && !parentContextChecked) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both attach overloads end in inject, so the injected flag keeps the component's inject
        // from running twice.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a Hilt wrapper built around the base inflater
        // instead of the plain host context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach is allowed only to the activity the existing wrapper was built for; any
        // other activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component from generatedComponent must implement ChatFragmentInjector, otherwise
            // this cast throws ClassCastException.
            ChatFragmentInjector injector = (ChatFragmentInjector) generatedComponent();
            LiveChatFragment uncheckedFragment = (LiveChatFragment) UnsafeCasts.unsafeCast(this);

            injector.inject(uncheckedFragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;
}
