/*
 * Turns a String into a request body sent as text/plain. A value that is not a String fails the
 * cast.
 */
package app.base;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class StringRequestBodyConverter<F, T> implements Converter {

    /**
     * A single shared instance, since the converter keeps no state.
     */
    public static final StringRequestBodyConverter INSTANCE = new StringRequestBodyConverter<>();

    @Override
    public Object convert(Object value) {
        String string = (String) value;

        return RequestBody.create(MediaType.parse("text/plain"), string);
    }
    
}
