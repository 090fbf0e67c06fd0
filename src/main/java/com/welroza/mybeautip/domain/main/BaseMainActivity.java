/*
 * Hilt base for MainActivity. The constructor registers a listener, so injection runs when the
 * activity's context becomes available. The component manager is created lazily with
 * double-checked locking and backs generatedComponent, which inject casts to MainActivityInjector
 * to inject into the activity as a MainActivity. The default ViewModel factory is wrapped so that
 * view models can be created through Hilt.
 */
package com.welroza.mybeautip.domain.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.main.MainActivityInjector;

public abstract class BaseMainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  // Lazily created holder of the generated component.
  private volatile ActivityComponentManager componentManager;

  // Used to ensure thread safety while creating componentManager.
  private final Object componentLock = new Object();

  /**
   * The flag is set before injecting, so any later call to inject, even one made during injection,
   * returns without injecting again.
   */
  private boolean injected = false;

  BaseMainActivity() {
    registerContextListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Once the manager exists, the unlocked check skips the lock. Volatile makes the new manager
    // visible to other threads, and the second check inside the lock stops two threads from both
    // creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivityInjector)generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * componentManager calls this hook at most once per activity, because of its locked null check.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
