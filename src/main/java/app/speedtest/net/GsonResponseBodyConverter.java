/*
 * Reads a JSON response body into the declared type. It uses one Gson TypeAdapter, resolved when
 * the converter is built. The body is always closed after reading, whether parsing succeeds or
 * throws.
 */
package app.speedtest.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads the response body as JSON into the declared type with the factory's Gson.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @SuppressWarnings("unchecked")
    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // charStream decodes the bytes with the body's charset.
            return adapter.read(gson.newJsonReader(value.charStream()));
        } finally {
            // Closing in finally releases the body even when adapter.read throws on bad JSON.
            value.close();
        }
    }
}
