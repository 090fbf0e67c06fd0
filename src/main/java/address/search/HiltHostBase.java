package address.search;

import components.GeneratedComponentManager;
import notification.NotificationEntryPoint;
import scopes.ViewComponentProvider;

/**
 * Declares no members. It only groups the notification entry point and the view component
 * provider.
 */
public abstract class HiltHostBase implements NotificationEntryPoint, ViewComponentProvider, GeneratedComponentManager {
}
