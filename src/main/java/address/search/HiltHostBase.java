/*
 * Abstract service-scoped component type that combines ServiceComponent with
 * NotificationEntryPoint; it has no members.
 */
package address.search;

import dagger.hilt.internal.GeneratedComponent;
import notification.NotificationEntryPoint;
import dagger.hilt.android.components.ServiceComponent;

public abstract class HiltHostBase implements NotificationEntryPoint, ServiceComponent, GeneratedComponent {
}
