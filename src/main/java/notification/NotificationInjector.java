package notification;

import com.welroza.mybeautip.domain.myPage.notification.NotificationFragment;

/**
 * The generated fragment component implements this; NotificationBaseFragment casts its component to it to inject
 * NotificationFragment.
 */
public interface NotificationInjector {
    void injectNotificationFragment(NotificationFragment fragment);
}
