package components.versioning;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * Component factory returning component to provide LibraryVersion
 */
public abstract class ComponentFactory {

    /**
     * @param libraryName - library name
     * @param extractor - extractor for library version (feature)
     * @return - component descriptor
     */
    public static Component componentFor(final String libraryName, final NameExtractor extractor) {
        // Declaring Context as required lets createFromContext call container.get(Context.class).
        // The extractor runs only when the container invokes this factory.
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> createFromContext(libraryName, extractor, container))
                .build();
    }

    /**
     * Contributes a fixed instance with no dependencies to the same LibraryVersion set.
     */
    public static Component versionComponent(final String libraryName, final String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    /**
     * Helper function to create instance of LibraryVersion
     */
    private static LibraryVersion createFromContext(final String libraryName,
                                                final NameExtractor extractor,
                                                ComponentContainer container) {
        return LibraryVersion.create(libraryName, extractor.extract(container.get(Context.class)));
    }

    /**
     * Extractor for library version (feature)
     */
    public interface NameExtractor {
        /**
         * Receives the container's Context instance.
         */
        String extract(Object context);
    }
}
