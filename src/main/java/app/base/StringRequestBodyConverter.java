package app.base;

import g.a0;
import g.u;

import retrofit2.Converter;

/**
 * Chosen only for String parameters. The body is created with the text/plain media type.
 */
public final class StringRequestBodyConverter<F, T> implements Converter {

    public static final StringRequestBodyConverter INSTANCE = new StringRequestBodyConverter<>();

    @Override
    public Object convert(Object value) {
        String string = (String) value;

        return a0.create(u.b("text/plain"), string);
    }
    
}
