package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A {@linkplain retrofit2.Converter.Factory converter factory} for the built-in converters.
 *
 * <ul>
 *   <li>{@link RequestBody} request bodies are passed through.
 *   <li>{@link ResponseBody} response bodies are buffered unless the method is marked as streaming.
 *   <li>{@link Void} and {@link kotlin.Unit} responses only close the body.
 * </ul>
 */
final class a_2 extends retrofit2.Converter.Factory {
  private boolean a = true;

  @Override
  public retrofit2.Converter requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // Subtypes of RequestBody also match, not only the exact class.
    if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
      return b_2.a;
    }
    return null;
  }

  @Override
  public retrofit2.Converter responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Exact match only. A ResponseBody subclass falls through and gets null.
    if (type == ResponseBody.class) {
      return Utils.isAnnotationPresent(annotations, retrofit2.http.Streaming.class)
          ? c_2.a
          : a_3.a;
    }
    if (type == Void.class) {
      return f_2.a;
    }
    // Stops checking for Unit once its class turns out to be missing.
    if (a) {
      try {
        if (type == kotlin.Unit.class) return e_2.a;
      } catch (NoClassDefFoundError ignored) {
        a = false;
      }
    }
    // Null declines the type and leaves it to other converter factories.
    return null;
  }

  static final class c_2 implements retrofit2.Converter {
    static final c_2 a = new c_2();

    public ResponseBody a(ResponseBody value) {
      // Returns the same body, unbuffered and unclosed, so the caller must close it.
      return value;
    }

    @Override
    public Object convert(Object value) {
      return a((ResponseBody) value);
    }
  }

  static final class a_3 implements retrofit2.Converter {
    static final a_3 a = new a_3();

    public ResponseBody a(ResponseBody value) throws IOException {
      // finally closes the original body even when Utils.buffer throws.
      try {
        return Utils.buffer(value);
      } finally {
        value.close();
      }
    }

    @Override
    public Object convert(Object value) throws IOException {
      return a((ResponseBody) value);
    }
  }

  static final class f_2 implements retrofit2.Converter {
    static final f_2 a = new f_2();

    public Void a(ResponseBody value) {
      // The body is closed unread, and the result is always null.
      value.close();
      return null;
    }

    @Override
    public Object convert(Object value) {
      return a((ResponseBody) value);
    }
  }

  static final class e_2 implements retrofit2.Converter {
    static final e_2 a = new e_2();

    public kotlin.Unit a(ResponseBody value) {
      value.close();
      return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object convert(Object value) {
      return a((ResponseBody) value);
    }
  }

  static final class b_2 implements retrofit2.Converter {
    static final b_2 a = new b_2();

    public RequestBody a(RequestBody value) {
      return value;
    }

    @Override
    public Object convert(Object value) {
      return a((RequestBody) value);
    }
  }

  static final class d_2 implements retrofit2.Converter {
    static final d_2 a = new d_2();

    @Override
    public String convert(Object value) {
      // Throws NullPointerException on a null value.
      return value.toString();
    }
  }
}
