package share;

import coroutine.dispatcher.CoroutineDispatchers;

/**
 * Field injection of ShareDialogFragment, called by the fragment component.
 */
public final class ShareDialogFragment_MembersInjector {
    private ShareDialogFragment_MembersInjector() {
    }

    public static void injectDispatchers(ShareDialogFragment instance, CoroutineDispatchers dispatchers) {
        instance.dispatchers = dispatchers;
    }
}
