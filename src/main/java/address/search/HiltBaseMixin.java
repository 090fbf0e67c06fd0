/*
 * Abstract application-wide component type: it is a SingletonComponent that can inject the
 * application through BaseApplicationInjector and supply the address-search service through
 * JusoServiceProvider.
 */
package address.search;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;
import dagger.hilt.components.SingletonComponent;
import roadaddress.JusoPagingSource.JusoServiceProvider;

/**
 * The remaining entry points let Hilt build activity-retained and service components from this
 * root.
 */
public abstract class HiltBaseMixin implements JusoServiceProvider, BaseApplicationInjector, SingletonComponent, FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
