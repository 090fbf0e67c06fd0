/*
 * Turns a reflected service method into a ServiceMethod: it parses the request annotations,
 * rejects return types it cannot handle, then hands off to HttpServiceMethod.
 */
package retrofit2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Adapts a service interface method into a call, built from the method's request factory.
 */
abstract class a0_2 {
  static ServiceMethod b(Retrofit retrofit, Method method) {
    RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method.getDeclaringClass(), method);

    Type returnType = method.getGenericReturnType();
    // A type variable or wildcard, as in List<T>, fails early.
    if (Utils.hasUnresolvableType(returnType)) {
      throw Utils.methodError(
          method,
          "Method return type must not include a type variable or wildcard: %s",
          returnType);
    }
    // void methods fail with a method error.
    if (returnType == void.class) {
      throw Utils.methodError(method, "Service methods cannot return void.");
    }

    return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
  }

  abstract Object a(Object[] args);
}
