package app.speedtest.net;

import e8.t_2;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every request body and response body is converted with one shared Gson instance.
 */
public class GsonBodyConverterFactory extends e8.e_2.a_2 {

    private final Gson gson;

    /**
     * The no-argument form uses default Gson settings.
     */
    public static GsonBodyConverterFactory create() {
        return create(new Gson());
    }

    public static GsonBodyConverterFactory create(Gson gson) {
        return new GsonBodyConverterFactory(gson);
    }

    private GsonBodyConverterFactory(Gson gson) {
        // A null Gson is rejected at construction time rather than on the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public e8.e_2<?, RequestBody> a(Type type,
                                    Annotation[] parameterAnnotations,
                                    Annotation[] methodAnnotations, t_2 retrofit) {
        // A converter is returned for every type, never declined.
        return new GsonRequestBodyConverter<>(gson, type);
    }

    @Override
    public e8.e_2<ResponseBody, ?> b(Type type,
                                     Annotation[] annotations, t_2 retrofit) {

        return new GsonResponseBodyConverter<>(gson, type);
    }

}
