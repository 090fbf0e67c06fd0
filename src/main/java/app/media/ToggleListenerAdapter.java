package app.media;

import callback.Callbacks.ToggleCallback;

public final class ToggleListenerAdapter implements ToggleCallback {
    public ToggleListenerAdapter(OnToggleListener listener) {
    }

    /**
     * Forwards each result to FlipFlopStreamer.notifyCallback, with null as the first argument.
     */
    @Override
    public final void onToggled(boolean isSuccess) {
        FlipFlopStreamer.notifyCallback(null, isSuccess);
    }
}
