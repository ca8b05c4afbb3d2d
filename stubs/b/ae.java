package b;

import java.net.URL;

import okhttp3.HttpUrl;

/** Stand-in for a shrunk library name: an okhttp3 HttpUrl. */
public final class ae {
    final HttpUrl raw;

    ae(HttpUrl raw) {
        this.raw = raw;
    }

    public URL a() {
        return raw.url();
    }

    public a_2 o() {
        return new a_2(raw.newBuilder());
    }

    /** The URL builder: {@code a(name, value)} adds a query parameter, {@code c()} builds. */
    public static final class a_2 {
        private final HttpUrl.Builder builder;

        a_2(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public ae c() {
            return new ae(builder.build());
        }
    }
}
