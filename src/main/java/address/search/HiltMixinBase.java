package address.search;

import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint;
import scopes.FragmentComponentProvider;

/**
 * Declares no members. It only groups entry-point and component-provider interfaces under one
 * type.
 */
public abstract class HiltMixinBase implements FragmentComponentProvider, ActivityComponentBuilderEntryPoint, ActivityRetainedLifecycleEntryPoint, GeneratedComponentManager {
}
