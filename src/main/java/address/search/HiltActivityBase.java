package address.search;

import components.GeneratedComponentManager;
import scopes.ActivityRetainedComponentProvider;
import viewmodel.ViewModelStoreOwnerProvider;

/**
 * Declares no members. It only groups the retained-component and view model entry-point
 * interfaces.
 */
public abstract class HiltActivityBase implements ActivityRetainedComponentProvider, ViewModelStoreOwnerProvider.HiltViewModelEntryPoint, GeneratedComponentManager {
}
