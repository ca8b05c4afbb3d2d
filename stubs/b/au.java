package b;

import okhttp3.Response;

/** Stand-in for a shrunk library name: an okhttp3 response. */
public final class au {
    final Response raw;

    au(Response raw) {
        this.raw = raw;
    }

    public boolean d() {
        return raw.isSuccessful();
    }

    public int c() {
        return raw.code();
    }

    public String a(String name) {
        return raw.header(name);
    }

    public a_2 i() {
        return new a_2(raw.newBuilder());
    }

    /** The response builder: {@code a(name, value)} sets a header, {@code b(name)} removes one. */
    public static final class a_2 {
        private final Response.Builder builder;

        a_2(Response.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public a_2 b(String name) {
            builder.removeHeader(name);
            return this;
        }

        public au a() {
            return new au(builder.build());
        }
    }
}
