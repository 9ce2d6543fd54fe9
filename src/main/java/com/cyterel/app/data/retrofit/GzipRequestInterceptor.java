/*
 * Registers as an OkHttp interceptor that swaps each eligible request body for one that gzips the
 * original while it is written. The compressed bytes are produced on the fly, so their size is
 * never known in advance.
 */
package com.cyterel.app.data.retrofit;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Compresses every request body with gzip and says so in Content-Encoding; a request without a
 * body, or already encoded, goes as it is.
 */
@Singleton
public class GzipRequestInterceptor implements Interceptor {

    @Inject
    public GzipRequestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Skipping bodies that already declare an encoding prevents double compression, which the
        // server could not decode.
        if (original.body() == null || original.header("Content-Encoding") != null) {
            return chain.proceed(original);
        }
        Request compressed = original.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(original.method(), gzip(original.body()))
                .build();
        return chain.proceed(compressed);
    }

    private static RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // The compressed length is unknown until writing finishes, so -1 makes OkHttp
                // stream the body with chunked transfer encoding.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing writes the gzip trailer (CRC and length); without it the server receives
                // a truncated stream.
                gzipSink.close();
            }
        };
    }
}
