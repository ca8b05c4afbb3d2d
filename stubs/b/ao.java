package b;

import okhttp3.Request;

/** Stand-in for a shrunk library name: an okhttp3 request. */
public final class ao {
    final Request raw;

    ao(Request raw) {
        this.raw = raw;
    }

    public ae a() {
        return new ae(raw.url());
    }

    public aq d() {
        return raw.body() == null ? null : new aq(raw.body());
    }

    public a_2 e() {
        return new a_2(raw.newBuilder());
    }

    /** The request builder: {@code a(h)} cache control, {@code a(ae)} URL, {@code b()} build. */
    public static final class a_2 {
        private final Request.Builder builder;

        a_2(Request.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(h cacheControl) {
            builder.cacheControl(cacheControl.raw);
            return this;
        }

        public a_2 a(ae url) {
            builder.url(url.raw);
            return this;
        }

        public ao b() {
            return new ao(builder.build());
        }
    }
}
