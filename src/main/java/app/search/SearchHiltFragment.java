/*
 * Hilt base for SearchFragment. On attach it wraps the host context, then injects the fragment
 * once by casting its lazily created fragment component to SearchFragmentInjector. getContext and
 * the layout inflater hand out Hilt-wrapped contexts, and the view-model factory is routed through
 * Hilt. Re-attaching to a different activity is rejected.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.search.SearchFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class SearchHiltFragment extends SystemBarsFragment implements GeneratedComponentManagerHolder {
  /**
   * Hilt context wrapper around the host context, created on the first attach and reused after
   * that.
   */
  private ContextWrapper baseContext;
  /**
   * True when FragmentGetContextFix is disabled; in that case getContext keeps returning the
   * cached wrapper even after detach.
   */
  private boolean contextReady;
  // Lock for creating the component manager.
  private final Object componentLock = new Object();
  // Whether the fragment has already been injected.
  private boolean injected = false;
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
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
    // After detach super.getContext() is null; with the fix enabled this returns null instead of a
    // stale wrapper.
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
    // The flag turns the second of the two onAttach paths into a no-op, so injection happens once
    // per fragment instance.
    if (!injected) {
      injected = true;
      ((SearchFragmentInjector) generatedComponent()).injectSearchFragment((SearchFragment) UnsafeCasts.unsafeCast(this));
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
    // Cloning the inflater in a wrapped context lets views inflated by this fragment reach the
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper kept from an earlier attach must belong to the same activity; otherwise the state
    // check throws.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
       + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models resolve from the component, with the
    // superclass factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
