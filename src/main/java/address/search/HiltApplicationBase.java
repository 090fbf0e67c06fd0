/*
 * Application base that builds the application-wide component lazily through
 * ApplicationComponentManager and injects the application once in onCreate, before the framework
 * superclass runs. generatedComponent delegates to the manager. injectIfNeeded casts that result
 * to BaseApplicationInjector, which HiltBaseMixin implements.
 */
package address.search;

import android.app.Application;

import com.welroza.mybeautip.util.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {
  // Holds the application component.
  private final ApplicationComponentManager componentManagerHolder;
  /**
   * Guards injectIfNeeded so that repeated calls inject only once.
   */
  private boolean injected = false;

  public HiltApplicationBase() {
    super();
    // The supplier runs only when the manager asks for the component, and it passes this
    // application to ApplicationContextModule.
    this.componentManagerHolder = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return AppComponent.builder()
            .appModule(new ApplicationContextModule(HiltApplicationBase.this))
            .build();
      }
    });
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a failing inject is not retried by a later call.
      injected = true;
      ((BaseApplicationInjector) generatedComponent()).inject(UnsafeCasts.<BaseApplication>unsafeCast(this));
    }
  }
  @Override
  public void onCreate() {
    // Injection runs ahead of super.onCreate, so fields are populated before Application setup
    // continues.
    injectIfNeeded();
    super.onCreate();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManagerHolder;
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
