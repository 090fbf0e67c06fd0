/*
 * Abstract view-model-level component type that joins ViewModelComponent with the view-model
 * factories entry point; it declares no members.
 */
package address.search;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class HiltActivityBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
