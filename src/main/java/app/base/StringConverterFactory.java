package app.base;

import g.a0;
import g.c0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Handles only String bodies. Returning null for other types lets Retrofit fall through to the
 * next registered factory, so this factory must be added before any other that accepts String.
 */
public final class StringConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, a0> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations,
                                                 Retrofit retrofit) {

        if (String.class.equals(type)) {
            return StringRequestBodyConverter.INSTANCE;
        }
                                                    
        return null;
    }

    @Override
    public Converter<c0, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        if (String.class.equals(type))
            return (Converter) StringResponseBodyConverter.INSTANCE;

        return null;
    }

}
