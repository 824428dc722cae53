/*
 * Lets Retrofit send and receive plain String bodies. For a String type it returns the shared
 * converters; for any other type it returns null, so Retrofit moves on to the next registered
 * factory.
 */
package app.base;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class StringConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations,
                                                 Retrofit retrofit) {

        // Only the exact String class matches, so a CharSequence parameter gets no converter here.
        if (String.class.equals(type)) {
            return StringRequestBodyConverter.INSTANCE;
        }
                                                    
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        if (String.class.equals(type))
            return StringResponseBodyConverter.INSTANCE;

        return null;
    }

}
