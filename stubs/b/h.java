package b;

import okhttp3.CacheControl;

/** Stand-in for a shrunk library name: an okhttp3 CacheControl; {@code b_4} forces the cache. */
public final class h {
    public static final h b_4 = new h(CacheControl.FORCE_CACHE);

    final CacheControl raw;

    private h(CacheControl raw) {
        this.raw = raw;
    }
}
