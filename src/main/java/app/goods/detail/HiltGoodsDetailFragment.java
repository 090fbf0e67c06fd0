/*
 * Hilt base for the goods detail fragment. On attach it wraps the host context once, then injects
 * the concrete GoodsDetailFragment through GoodsDetailFragmentInjector, using a component manager
 * that is created lazily. getContext and the cloned layout inflater expose the wrapped context,
 * and view models are created through Hilt's fragment factory.
 */
package app.goods.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.store.goods.GoodsDetailFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltGoodsDetailFragment extends SystemBarsFragment implements GeneratedComponentManagerHolder {
  /**
   * Created at most once under componentLock; volatile makes the finished manager visible to
   * threads that never take the lock.
   */
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  /**
   * Stored when the wrapper is built; if true, getContext keeps returning the wrapper after the
   * host context becomes null.
   */
  private boolean contextReady;

  /**
   * inject is reached from both onAttach overloads, so this flag limits it to one run.
   */
  private boolean injected = false;

  /**
   * Throws when the stored wrapper was built for a different activity, meaning the instance is
   * attached to a second host.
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
   * While detached this returns null unless contextReady is set; otherwise it returns the wrapper,
   * building it first if absent.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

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

  /**
   * Double-checked locking: the lock is taken only while the cache is still empty.
   */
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
   * Setting the flag before the call means a failed injection is never retried; the cast fails if
   * the component does not implement the injector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GoodsDetailFragmentInjector) generatedComponent())
          .inject( ((GoodsDetailFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
