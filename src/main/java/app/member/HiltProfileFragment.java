/*
 * Hilt base for the profile fragment. Attaching builds a context wrapper once and injects the
 * concrete ProfileFragment through ProfileFragmentInjector, using a lazily created component
 * manager. The same wrapper backs getContext and the cloned layout inflater, while view models
 * come from Hilt's fragment factory wrapping the superclass default.
 */
package app.member;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.myPage.profile.ProfileFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltProfileFragment extends SystemBarsFragment implements GeneratedComponentManagerHolder {
  /**
   * Assigned at most once inside the lock; volatile so unlocked reads see only a fully constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  /**
   * Holds the flag check made at wrapper creation; when true, a detached fragment still hands out
   * the wrapper.
   */
  private boolean contextReady;

  /**
   * Guards against double injection, since both attach overloads call inject.
   */
  private boolean injected = false;

  /**
   * Rejects reattachment to a different activity once a wrapper exists for the first one.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null while detached unless contextReady is set; otherwise it returns the wrapper, creating it
   * lazily.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * The cloned inflater carries a wrapper tied to this fragment, so inflated views see the
   * fragment's context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * The flag flips before injecting, so an injection that throws is not attempted again on a later
   * attach.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProfileFragmentInjector) generatedComponent())
          .inject( ((ProfileFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
