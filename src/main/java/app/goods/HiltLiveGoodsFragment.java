/*
 * Hilt base for the live goods fragment. On attach it wraps the host context, then builds the
 * fragment component lazily and injects the concrete LiveGoodsFragment once. getContext and the
 * layout inflater hand out the wrapped context, and view models are created through Hilt's
 * fragment factory.
 */
package app.goods;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsFragment;
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLiveGoodsFragment extends ScreenTrackingBottomSheet implements GeneratedComponentManagerHolder {
  /**
   * Built at most once under componentLock; volatile so a thread that skips the lock still sees a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  /**
   * Set together with contextWrapper; when true, getContext keeps returning the wrapper after the
   * host context turns null.
   */
  private boolean contextReady;

  /**
   * Both onAttach overloads call inject during one attach, so this flag limits injection to once
   * per instance.
   */
  private boolean injected = false;

  /**
   * Throws if a wrapper already exists for a different activity, meaning this instance was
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
   * Returns null while detached unless contextReady is set; otherwise it returns the cached
   * wrapper, creating it if missing.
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
   * Double-checked locking: the outer read skips the lock once the cache is filled.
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
   * The flag is set before the call, so a failed injection is not retried; the cast fails if the
   * component lacks LiveGoodsFragmentInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LiveGoodsFragmentInjector) generatedComponent())
          .inject( ((LiveGoodsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
