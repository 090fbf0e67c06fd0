/*
 * Base for the payment screen that connects it to dependency injection. When attached, it wraps
 * the host context, then injects itself once using the component obtained from the lazily built,
 * cached component manager. The same wrapper backs getContext and the layout inflater, and view
 * models come from the fragment factory.
 */
package app.commerce;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.store.payment.PaymentFragment;
import com.welroza.mybeautip.util.SystemBarsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPaymentFragment extends SystemBarsFragment implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapper, built on the first attach or getContext call and kept afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, so the first null check in componentManager() can run without the lock.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * True when isFragmentGetContextFixDisabled reports so. In that case getContext still returns
   * the wrapper after the host context is gone.
   */
  private boolean usesHiltContext;

  private final Object componentLock = new Object();

  /**
   * Prevents a second injection, since androidx's onAttach(Context) also invokes
   * onAttach(Activity).
   */
  private boolean injected = false;

  /**
   * Creates the wrapped component context once, if it does not exist yet.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      this.usesHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // The re-check inside the lock stops two threads from each creating a manager.
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager that is cached in this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // The null return happens only when detached and the flag is false. Every other path builds or
    // reuses the wrapper.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone receive the fragment-bound wrapper as their context.
    return  inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes on the first attach, when there is no wrapper. After that, the wrapper's activity
    // must equal the new activity, or checkState fails.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      // Marked before the call, so any re-entry through the other onAttach overload does nothing.
      injected = true;
      ((PaymentFragmentInjector) generatedComponent()).injectPaymentFragment(((PaymentFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The ViewModelProvider.Factory associated with this Fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the delegate of the fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
