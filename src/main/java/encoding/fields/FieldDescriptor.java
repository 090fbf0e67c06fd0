/*
 * Identifies one encoded field by its name and by its annotations, which are keyed by annotation
 * type. create gives a descriptor with no annotations, while Builder takes a snapshot of the
 * annotations added to it. Equality and hashing use both the name and the map, so two descriptors
 * with the same name but different annotations are not equal.
 */
package encoding.fields;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    private final String name;

    /**
     * Raw map from an annotation Class to the Annotation instance, which is why getAnnotation must
     * cast.
     */
    private final Map properties;

    private FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor create(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static FieldDescriptor.Builder builder(String name) {
        return new FieldDescriptor.Builder(name);
    }

    public String getName() {
        return this.name;
    }

    public Annotation getAnnotation(Class annotationType) {
        // Returns null when no annotation of that type was added.
        return (Annotation) this.properties.get(annotationType);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor that = (FieldDescriptor) other;
            // A null name makes this line, and hashCode, throw NullPointerException.
            return !this.name.equals(that.name) ? false : this.properties.equals(that.properties);
        }
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        result = 31 * result + this.properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    public static final class Builder {
        private final String name;
        private Map annotations;

        Builder(String name) {
            this.annotations = null;
            this.name = name;
        }

        public FieldDescriptor build() {
            // Copying into a new HashMap means later addAnnotation calls on this builder cannot
            // change a descriptor that was already built. With no annotations, the result gets an
            // empty map.
            return new FieldDescriptor(this.name, this.annotations == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap(this.annotations)));
        }

        public Builder addAnnotation(Annotation annotation) {
            // The map is created only on the first annotation, so a builder with no annotations
            // never allocates one.
            if (this.annotations == null) {
                this.annotations = new HashMap();
            }

            // Entries are keyed by annotationType, so a second annotation of the same type
            // replaces the first. A null annotation throws here.
            this.annotations.put(annotation.annotationType(), annotation);
            return this;
        }
    }
}
