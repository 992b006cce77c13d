/*
 * Gives Retrofit Gson-based converters for both request and response bodies, all sharing the one
 * Gson held in gson; the static create methods are the only way to get one, since the constructor
 * is private.
 */
package app.speedtest.net;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class GsonBodyConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static GsonBodyConverterFactory create() {
        return create(new Gson());
    }

    public static GsonBodyConverterFactory create(Gson gson) {
        return new GsonBodyConverterFactory(gson);
    }

    private GsonBodyConverterFactory(Gson gson) {
        // Fails at setup instead of on the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                    Annotation[] parameterAnnotations,
                                    Annotation[] methodAnnotations, Retrofit retrofit) {
        // Neither method ever returns null, so this factory claims every type and Retrofit never
        // consults a converter factory added after it.
        return new GsonRequestBodyConverter<>(gson, type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                     Annotation[] annotations, Retrofit retrofit) {

        return new GsonResponseBodyConverter<>(gson, type);
    }

}
