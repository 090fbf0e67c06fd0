/*
 * Supplies CommunityPostFragment's Hilt wiring on top of SystemBarsFragment. On attach, a context
 * wrapper is built once and the lazily created fragment component injects the fragment a single
 * time. getContext, the layout inflater and the view-model factory all go through that wrapper or
 * component. The component must implement CommunityPostFragmentInjector, since inject casts to it.
 */
package com.welroza.mybeautip.domain.community.post;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.util.SystemBarsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;


/**
 * Hilt base of CommunityPostFragment: its context wrapper, view-model factory and a one-time
 * member injection.
 */
public abstract class CommunityPostFragmentBase extends SystemBarsFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning the
   * wrapper even after the base context has gone null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the unlocked null check in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if(this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the lock is taken only while no manager exists, so
   * createComponentManager runs at most once.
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
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so that when both onAttach overloads run on one attach, the
      // fragment is injected only once.
      injected = true;
      ((CommunityPostFragmentInjector) generatedComponent()).injectCommunityPostFragment((CommunityPostFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);}

  /* Context Lifecycle */

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before inject, so getContext already returns it while members are
    // injected.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context tied to this fragment and its component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; attaching to
    // another activity throws here.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models receive their injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    
  }
}
