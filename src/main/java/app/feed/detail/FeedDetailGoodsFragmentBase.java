/*
 * Hilt base for the feed detail goods fragment. It wraps the host context once, caches a lazily
 * created component manager and injects the fragment on its first attach by casting the component
 * to FeedDetailGoodsFragmentInjector. Context lookups and inflated views see the wrapped context,
 * and view models come from Hilt's fragment factory.
 */
package app.feed.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.feed.detail.FeedDetailGoodsFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;


public abstract class FeedDetailGoodsFragmentBase extends SystemBarsFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Assigned only together with componentContext, so it stays false until a wrapper exists.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so later calls from either onAttach overload skip injection.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if(this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the outer check avoids the lock once the manager exists, the inner one
   * prevents a second manager being made.
   */
  public final FragmentComponentManager componentManager() {
    if (this.cachedComponentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.cachedComponentManager == null) {
          this.cachedComponentManager = createComponentManager();
        }
      }
    }
    return this.cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless the fix flag was read as disabled, in which case the
    // earlier wrapper is reused even when the host context is gone.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  /**
   * The cast of this to FeedDetailGoodsFragment throws ClassCastException if a different subclass
   * extends this base.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FeedDetailGoodsFragmentInjector) generatedComponent()).injectFeedDetailGoodsFragment((FeedDetailGoodsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);}

  /* Context Lifecycle */

  @Override
  public void onAttach(Context context) {
    // super runs first so super.getContext() is set when initializeComponentContext builds the
    // wrapper from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so views inflated here see its
    // component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // Fails with checkState when a wrapper already exists but belongs to a different activity than
    // the one now attaching.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    
  }
}
