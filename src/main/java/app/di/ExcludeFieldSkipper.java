package app.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Skipper that excludes from serialization any field carrying the given annotation type
 */
public class ExcludeFieldSkipper implements ExclusionStrategy {
    /**
     * Needs runtime retention, like RuntimeQualifier, or reflection on the field cannot see it.
     */
    private final Class type;

    public ExcludeFieldSkipper(final Class type) {
        this.type = type;
    }

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        // No whole class is excluded; only annotated fields are.
        return false;
    }

    @Override
    public boolean shouldSkipField(final FieldAttributes f) {
        return f.getAnnotation(type) != null;
    }
}
