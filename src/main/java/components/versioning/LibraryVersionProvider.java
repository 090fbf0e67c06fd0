/*
 * Gathers every LibraryVersion registered into the Firebase component set and renders them as one
 * description string. When VersionRegistry holds versions, describe appends them as well. The
 * factory in component() constructs the provider only once the container can supply the declared
 * set dependency.
 */
package components.versioning;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Library version provider
 */
public class LibraryVersionProvider implements VersionDescriber {
    private final String libraryName;
    private final VersionRegistry info;

    LibraryVersionProvider(Set<LibraryVersion> libraries, VersionRegistry info) {
        // The text for all injected libraries is computed once here, so this field holds a string
        // such as "a/1 b/2" rather than one name.
        this.libraryName = formatDependencies(libraries);
        this.info = info;
    }

    /**
     * @return - component for furnishing with DI
     */
    public static Component component() {
        return Component.builder(VersionDescriber.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(container -> new LibraryVersionProvider(container.setOf(LibraryVersion.class), VersionRegistry.getInstance())).build();
    }

    /**
     * Joins the entries as name/version pairs separated by single spaces, with no trailing space.
     * For example, entries ("a","1") and ("b","2") give "a/1 b/2" in the set's iteration order,
     * and an empty set gives "".
     */
    private static String formatDependencies(Set<LibraryVersion> dependencies) {
        final StringBuilder format = new StringBuilder();

        Iterator<LibraryVersion> iterator = dependencies.iterator();

        while (iterator.hasNext()) {
            LibraryVersion dep = iterator.next();
            format.append(dep.getLibraryName())
                    .append('/')
                    .append(dep.getVersion());
            if (iterator.hasNext()) {
                format.append(' ');
            }
        }

        return format.toString();
    }

    @Override
    public String describe() {
        // The registry is read again on each call. If it is empty, only the stored string is
        // returned; otherwise one space and the registry entries, formatted the same way, are
        // appended.
        return info.getVersions().isEmpty() ? libraryName : libraryName + " " + formatDependencies(info.getVersions());
    }
}
