package b;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** Stand-in for a shrunk library name: an okhttp3 RequestBody that can also write into a {@code c.e}. */
public class aq extends RequestBody {
    private final RequestBody body;

    public aq(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    public void writeTo(c.e buffer) throws IOException {
        body.writeTo(buffer.buffer);
    }
}
