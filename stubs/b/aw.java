package b;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Stand-in for a shrunk library name: an okhttp3 ResponseBody, streamed as it came. */
public final class aw extends ResponseBody {
    private final ResponseBody body;

    aw(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }

    /** The Retrofit converter that hands a raw body over as {@code aw}. */
    public static final class ConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == aw.class ? (Converter<ResponseBody, aw>) aw::new : null;
        }
    }
}
