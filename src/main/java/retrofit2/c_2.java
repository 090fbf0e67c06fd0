package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Adapts a {@link b_2} into another type.
 */
public interface c_2 {
  /**
   * Returns the value type that this adapter uses for the response body.
   */
  Type a();

  /**
   * Returns an instance which delegates to {@code call}.
   */
  Object b(b_2 call);

  /**
   * Creates {@link retrofit2.c_2} instances based on a type and target usage.
   */
  abstract class a_2 {
    /**
     * Returns a call adapter for interface methods that return {@code returnType}.
     */
    public abstract c_2 a(
        Type returnType, Annotation[] annotations, Retrofit retrofit);

    /**
     * Returns the generic parameter at {@code index} of {@code type}.
     */
    protected static Type b(int index, ParameterizedType type) {
      // Protected static, so factory subclasses in any package can call it without an instance.
      return Utils.getParameterUpperBound(index, type);
    }

    /**
     * Returns the raw class of {@code type}.
     */
    protected static Class c(Type type) {
      return Utils.getRawType(type);
    }
  }
}
