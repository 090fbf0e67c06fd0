package com.welroza.mybeautip.domain.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.main.MainActivityInjector;

import sf.a_2;

import uf.b_2;
import uf.d_2;

public abstract class BaseMainActivity extends AppCompatActivity implements b_2 {
  // Lazily created holder of the generated component.
  private volatile ActivityComponentManager componentManager;

  // Used to ensure thread safety while creating componentManager.
  private final Object componentLock = new Object();

  /**
   * Not volatile: it is only read and written inside inject().
   */
  private boolean injected = false;

  /**
   * The listener is registered in the constructor, so it is in place before the context becomes
   * available.
   */
  BaseMainActivity() {
    registerContextListener();
  }

  /**
   * Double-checked locking: the volatile field makes a manager built by one thread visible to
   * others, and the lock ensures only one is created.
   */
  public final ActivityComponentManager getComponentManager() {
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
    // Guards against a second injection if the context listener fires again.
    if (!injected) {
      injected = true;
      ((MainActivityInjector)generatedComponent()).inject((MainActivity) d_2.a(this));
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
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Protected so subclasses can return a different manager. It is called at most once per
   * activity, under componentLock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
