package app.media;

public final class ToggleListenerAdapter implements OnToggleListener {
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
