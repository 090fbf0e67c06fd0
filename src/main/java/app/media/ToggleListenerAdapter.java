package app.media;

public final class ToggleListenerAdapter implements OnToggleListener {
    private final OnToggleListener listener;

    public ToggleListenerAdapter(OnToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards each result to FlipFlopStreamer.notifyCallback, with the wrapped listener as the first argument.
     */
    @Override
    public final void onToggled(boolean isSuccess) {
        FlipFlopStreamer.notifyCallback(listener, isSuccess);
    }
}
