/*
 * Base for the additional-information bottom sheet that hooks it into dependency injection. On
 * attach it builds a wrapped component context and then injects itself once through the component
 * held by componentManager(). getContext and the layout inflater both hand out that wrapper, and
 * view models are routed through the fragment factory.
 */
package app.additional;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalInformationFragment;
import com.welroza.mybeautip.util.FullBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltAdditionalInformationFragment extends FullBottomSheetFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context. It is created once and then reused.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked first read in componentManager() sees a fully published
   * instance.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * Set from isFragmentGetContextFixDisabled. When true, getContext keeps returning the wrapper
   * even after the host context becomes null.
   */
  private boolean usesHiltContext;

  private final Object componentLock = new Object();

  /**
   * Guards inject(), because androidx calls onAttach(Activity) from onAttach(Context), so both
   * overloads run on a single attach.
   */
  private boolean injected = false;

  /**
   * Creates the wrapped component context once, if it does not exist yet.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // Double-checked locking: only the first caller creates the manager, and later callers skip
      // the lock.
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
    // Returns null only while detached with the flag false. Otherwise it builds the wrapper if
    // needed and returns it.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a fragment-bound wrapper, so views it inflates get this fragment's
    // context.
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
    // A first attach has no wrapper yet. Any later attach must resolve to the same activity, or
    // checkState fails with the message below.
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
      // The flag is set before injecting, so the nested onAttach call skips this block.
      injected = true;
      ((AdditionalInformationFragmentInjector) generatedComponent()).injectAdditionalInformationFragment(((AdditionalInformationFragment) UnsafeCasts.unsafeCast(this)));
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
    // Passes the base factory as the delegate of the factory built for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
