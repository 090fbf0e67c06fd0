/*
 * Declares calls that write one value for the field named by a FieldDescriptor, with separate
 * overloads for int, long and boolean. Each call returns a ValueEncoderContext, which allows calls
 * to be chained, and each may throw IOException.
 */
package encoding.fields;

import java.io.IOException;

public interface ValueEncoderContext {

    ValueEncoderContext encode(FieldDescriptor descriptor, Object value) throws IOException;

    ValueEncoderContext encodeInt(FieldDescriptor descriptor, int value) throws IOException;

    ValueEncoderContext encodeLong(FieldDescriptor descriptor, long value) throws IOException;

    ValueEncoderContext encodeBoolean(FieldDescriptor descriptor, boolean value) throws IOException;
}
