package notification;

import com.welroza.mybeautip.domain.myPage.notification.MyFirebaseMessagingService;

/**
 * The service component implements this to fill MyFirebaseMessagingService's injected fields.
 */
public interface NotificationEntryPoint {
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
