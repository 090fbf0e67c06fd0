package retrofit2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Adapts a service interface method into a call, built from the method's request factory.
 */
abstract class a0_2 {
  static a0_2 b(z_2 retrofit, Method method) {
    // This is built before the return-type checks, so its errors are reported first.
    x_2 requestFactory = x_2.b(retrofit, method);

    Type returnType = method.getGenericReturnType();
    if (d0_2.j(returnType)) {
      throw d0_2.m(
          method,
          "Method return type must not include a type variable or wildcard: %s",
          returnType);
    }
    // Only primitive void is rejected here. Boxed Void passes.
    if (returnType == void.class) {
      throw d0_2.m(method, "Service methods cannot return void.");
    }

    return k_2.f(retrofit, method, requestFactory);
  }

  abstract Object a(Object[] args);
}
