/*
 * Hilt base for the live goods sheet. Attaching wraps the host context once and injects the
 * concrete LiveGoodsSheet through LiveGoodsSheetInjector, using a component manager that is
 * created lazily. The wrapped context is also what getContext returns and what the layout inflater
 * is cloned with, and view models come from Hilt's fragment factory.
 */
package app.goods;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsSheet;
import com.welroza.mybeautip.util.FullBottomSheetFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLiveGoodsSheet extends FullBottomSheetFragment implements GeneratedComponentManagerHolder {
  /**
   * Filled at most once inside the lock; volatile so unlocked readers never see a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  /**
   * Mirrors the flag check made when the wrapper is built; when true, getContext still returns the
   * wrapper while detached.
   */
  private boolean contextReady;

  /**
   * Both attach overloads run inject, so this keeps injection to a single pass.
   */
  private boolean injected = false;

  /**
   * Fails when an existing wrapper belongs to another activity, which means the instance was
   * reattached to a new host.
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
   * Null is returned while detached unless contextReady is true; otherwise the wrapper is returned
   * and is built on demand.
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
   * Clones the inflater with a wrapper tied to this fragment so inflated views get the fragment's
   * context.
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
   * Because the flag is set first, an exception during injection leaves it set and injection is
   * skipped afterwards.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LiveGoodsSheetInjector) generatedComponent())
          .inject( ((LiveGoodsSheet) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
