package components.versioning;

/**
 * Describes the libraries in use as one "name/version name/version" string.
 */
public interface VersionDescriber {
    String describe();
}
