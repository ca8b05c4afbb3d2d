package b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Stand-in for a shrunk library name: an okhttp3 interceptor, {@code a(chain)} being intercept. */
public interface ag extends Interceptor {

    au a(a_2 chain) throws IOException;

    @Override
    default Response intercept(Chain chain) throws IOException {
        return a(new a_2(chain)).raw;
    }

    /** The chain: {@code a()} the request, {@code a(ao)} proceed. */
    final class a_2 {
        private final Chain chain;

        a_2(Chain chain) {
            this.chain = chain;
        }

        public ao a() {
            return new ao(chain.request());
        }

        public au a(ao request) throws IOException {
            return new au(chain.proceed(request.raw));
        }
    }
}
