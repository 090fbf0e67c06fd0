/*
 * Hilt base for ValriTraFragment. Attaching wraps the host context and injects the fragment once,
 * casting the lazily built fragment component to ValriTraInjector. getContext and
 * onGetLayoutInflater return Hilt-wrapped contexts, and view models come from Hilt's factory. A
 * second attach to another activity fails the state check.
 */
package app.valritra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.util.ScreenTrackingFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ValriTraHiltFragment extends ScreenTrackingFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context that is built on the first attach and kept for later
   * getContext calls.
   */
  private ContextWrapper baseContext;
  /**
   * Records whether FragmentGetContextFix is disabled, which lets getContext return the cached
   * wrapper after detach.
   */
  private boolean contextReady;
  // Lock for creating the component manager.
  private final Object componentLock = new Object();
  // Whether the fragment has already been injected.
  private boolean injected = false;
  /**
   * Volatile so that the locked double check in componentManager hands other threads a completely
   * constructed manager.
   */
  private volatile FragmentComponentManager hiltComponentManager;

  private void initializeComponentContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (hiltComponentManager == null) {
      synchronized (componentLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
  }
  @Override
  public Context getContext() {
    // A null super.getContext() means the fragment is detached; unless the fix is disabled, null
    // is returned here.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  protected void inject() {
    // Both onAttach overloads reach this method, and the flag keeps injection to a single run per
    // instance.
    if (!injected) {
      injected = true;
      ((ValriTraInjector) generatedComponent()).inject((ValriTraFragment) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater uses a wrapped context, so inflated views can look up this fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if a wrapper from an earlier attach points at a different activity than the one now
    // attaching.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
       + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view-model creation through Hilt, and the superclass factory is passed in as the
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
