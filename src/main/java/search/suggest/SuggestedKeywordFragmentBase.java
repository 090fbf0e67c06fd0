/*
 * The first attach builds a context wrapper bound to this fragment. Then inject() asks a lazily
 * created FragmentComponentManager for the generated component, casts it to
 * SuggestedKeywordFragmentComponent and fills the fields. getContext() returns that wrapper,
 * inflated views get one over the inflater's context, and view models come through Hilt's factory.
 */
package search.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the suggested-keyword page that ties dependency injection to the attach lifecycle, like the other
 * screens' bases; inject() casts this to SuggestedKeywordFragment, so only that class may extend it.
 */
public abstract class SuggestedKeywordFragmentBase
  extends Fragment
  implements GeneratedComponentManagerHolder
{
  private ContextWrapper componentContext;

  /**
   * Holds whether the get-context fix is disabled; when true, getContext() keeps returning the
   * wrapper after detach.
   */
  private boolean isHiltContext;

  /**
   * Volatile, so a reader that finds it set sees the finished manager without the lock; the inner
   * check under the lock stops two racing threads from each making one.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so the second inject() of the same attach returns at once.
   */
  private boolean injected = false;

  /**
   * Creates the component context wrapper on first use.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      // Must use super.getContext(): this class's getContext() calls this method and would
      // recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  // Returns null while detached unless the context check says otherwise.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Injects this fragment's dependencies once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SuggestedKeywordFragmentComponent) generatedComponent()).injectSuggestedKeywordFragment((SuggestedKeywordFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // With an activity host, super.onAttach(context) calls onAttach(Activity) below, which injects
    // first; the next two calls then do nothing.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper means a first attach and passes the check; a later attach must come from the
    // same activity, or IllegalStateException is thrown.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds Hilt view models and hands others to the default factory from super.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
