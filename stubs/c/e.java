package c;

import okio.Buffer;

/** Stand-in for a shrunk library name: an okio Buffer; {@code q()} reads it as UTF-8. */
public final class e {
    public final Buffer buffer = new Buffer();

    public String q() {
        return buffer.readUtf8();
    }
}
