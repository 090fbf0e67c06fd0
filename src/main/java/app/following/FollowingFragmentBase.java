/*
 * Hilt base for the following fragment. The first attach builds a context wrapper from the host
 * context and injects the fragment once by casting the generated component to
 * FollowingFragmentInjector. The component manager is built lazily under a private lock and
 * cached. getContext, onGetLayoutInflater and the default view-model factory all route through
 * this fragment's component.
 */
package app.following;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.myPage.following.FollowingFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class FollowingFragmentBase extends SystemBarsFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach or getContext call, then keeps that first wrapper for the
   * fragment's life.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * volatile so a manager published under the lock is seen fully built by the unlocked read.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject a no-op after its first run, since both onAttach overloads call it.
   */
  private boolean injected = false;

  /**
   * The null check keeps the first host context, so repeated calls from getContext and attach do
   * not rebuild the wrapper.
   */
  private void initializeComponentContext() {
    if(this.componentContext == null) {
      this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The inner null check under the lock stops two racing threads from each creating a manager;
   * later calls skip the lock.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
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
    // A null host context yields null while the flag is false; a true flag implies a wrapper
    // already exists, which is then returned.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  /**
   * The flag is set before the injector call; the cast of this to FollowingFragment throws
   * ClassCastException for any other subclass.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FollowingFragmentInjector) generatedComponent()).injectFollowingFragment((FollowingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);}

  /* Context Lifecycle */

  @Override
  public void onAttach(Context context) {
    // super first, so the wrapper is built from a non-null host context.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // On a repeat attach, the stored wrapper must resolve to the same activity, or checkState
    // throws with this message.
    Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    
  }
}
