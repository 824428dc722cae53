/*
 * Reads the whole response body into a String; string() consumes and closes the body, so it can be
 * read only once.
 */
package app.base;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class StringResponseBodyConverter<F, T> implements Converter {

    public static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter<>();

    @Override
    public Object convert(Object responseBody) throws IOException {
        return ((ResponseBody) responseBody).string();
    }
}
