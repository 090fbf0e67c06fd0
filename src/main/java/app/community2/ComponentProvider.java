package app.community2;

public interface ComponentProvider {
    /**
     * Single accessor through which implementers expose their component object.
     */
    cj.g getComponent();
}
