/*
 * Instances come only from the package-private create, and null parts are rejected. equals and
 * hashCode compare both strings, so a HashSet such as VersionRegistry's keeps each pair once.
 */
package components.versioning;

/**
 * One library name with its version; equal when both parts are equal, so a set holds each pair once.
 */
public final class LibraryVersion {
    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        // Rejecting nulls here lets equals and hashCode call methods on both fields without
        // checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.libraryName = libraryName;
        this.version = version;
    }

    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LibraryVersion)) return false;
        LibraryVersion that = (LibraryVersion) o;
        return libraryName.equals(that.libraryName) && version.equals(that.version);
    }

    @Override
    public int hashCode() {
        // Only the name is multiplied by 1000003, so the two parts weigh differently.
        return libraryName.hashCode() * 1000003 ^ version.hashCode();
    }
}
