package components.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of library versions registered at run time, read by LibraryVersionProvider.
 */
public class VersionRegistry {
    private static volatile VersionRegistry instance;

    private final Set<LibraryVersion> versions = new HashSet<>();

    VersionRegistry() {
    }

    public void registerVersion(String libraryName, String version) {
        synchronized (versions) {
            versions.add(LibraryVersion.create(libraryName, version));
        }
    }

    /**
     * A copy taken under the lock, so callers may iterate it while others register.
     */
    Set<LibraryVersion> getVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }

    public static VersionRegistry getInstance() {
        VersionRegistry local = instance;
        if (local == null) {
            synchronized (VersionRegistry.class) {
                local = instance;
                if (local == null) {
                    instance = local = new VersionRegistry();
                }
            }
        }
        return local;
    }
}
