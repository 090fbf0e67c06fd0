package address.search;

import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import flags.ContextChecks.ContextEntryPoint;
import juso.JusoModule.JusoServiceProvider;

/**
 * Includes BaseApplicationInjector, which HiltApplicationBase needs when it casts the application
 * component for injection.
 */
public abstract class HiltBaseMixin implements JusoServiceProvider, BaseApplicationInjector, ContextEntryPoint, ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, GeneratedComponentManager {
}
