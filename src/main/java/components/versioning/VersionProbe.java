package components.versioning;

import kotlin.KotlinVersion;

/**
 * Version probe helper
 */
public abstract class VersionProbe {

    /**
     * @return - the runtime version, or null when its class is not available
     */
    public static String readVersion() {
        // Stays null unless the lookup succeeds.
        String version = null;
        try {
            // Only NoClassDefFoundError is caught; any other error still propagates.
            version = KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ignored) {
            // the class may be absent at runtime
        }
        return version;
    }
}
