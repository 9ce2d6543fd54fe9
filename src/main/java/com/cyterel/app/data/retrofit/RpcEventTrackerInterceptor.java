/*
 * OkHttp interceptor that times each call, reads the whole response body into memory, and sends
 * one analytics event per call describing the request and response. The body is buffered so that
 * its real size and the full download time can be measured. A fresh body built over that buffer
 * then replaces the consumed one, so later readers still get the content. When disabled, the
 * request passes straight through with no timing, buffering or event.
 */
package com.cyterel.app.data.retrofit;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * Use this interceptor to record some RPC response statistics
 */
public class RpcEventTrackerInterceptor implements Interceptor {

    private final EventTracker eventTracker;
    /**
     * Fixed at construction, so tracking cannot be switched on or off for an existing instance.
     */
    private final boolean enabled;

    /**
     * Text sent in place of a missing content type or encoding, so every dimension always has a
     * value.
     */
    private final String NULL = "null";
    private final String CONTENT_ENCODING = "Content-Encoding";

    public RpcEventTrackerInterceptor(EventTracker eventTracker, boolean enabled) {
        this.eventTracker = eventTracker;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!enabled) {
            return chain.proceed(chain.request());
        }

        Request request = chain.request();

        // Wall-clock times from this start feed both duration dimensions.
        long requestStartTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // proceed returns once the response headers arrive, so this covers the time until the
        // server starts answering but not the body download.
        long durationTillFirstByte = System.currentTimeMillis() - requestStartTime;

        ResponseBody responseBody = null;
        if (response.body() != null) {
            // Reads the original source to its end, so the original body cannot be read again
            // after this point.
            responseBody = mkResponseBody(response.body().contentType(), forceBuffer(response.body().source()));
        }

        // Includes the buffering above. For example, headers at 120 ms followed by 30 ms of body
        // reading give 120 and 150.
        long durationTillLastByte = System.currentTimeMillis() - requestStartTime;

        Timber.d("timeToFirstByteMs[%d] durationMs[%d] for [%s]", durationTillFirstByte, durationTillLastByte, request.url().toString());

        if (responseBody != null) {
            // Needed because the original source is already drained, and without it callers would
            // read an empty body.
            response = response.newBuilder().body(responseBody).build();
        }

        String requestContentType = NULL;
        // -1 marks a request with no body. The body's own contentLength may also report -1 when
        // its length is unknown.
        long requestContentLength = -1L;
        String requestContentEncoding = NULL;

        if (request.body() != null) {
            MediaType mediaType = request.body().contentType();
            if (mediaType != null) {
                requestContentType = mediaType.toString();
            }

            String encoding = request.header(CONTENT_ENCODING);
            if (encoding != null) {
                requestContentEncoding = encoding;
            }

            requestContentLength = request.body().contentLength();
        }

        String responseContentType = NULL;
        long responseContentLength = -1L;
        String responseContentEncoding = NULL;

        if (response.body() != null) {
            // This is the size of the buffer, so it is exact even when the server sent no
            // Content-Length.
            responseContentLength = response.body().contentLength();

            MediaType mediaType = response.body().contentType();
            if (mediaType != null) {
                responseContentType = mediaType.toString();
            }

            String encoding = response.header(CONTENT_ENCODING);
            if (encoding != null) {
                responseContentEncoding = encoding;
            }
        }

        // Every dimension uses UNKNOWN_GA_INDEX and is told apart only by its type. The URL is
        // sent in full, including any query string.
        eventTracker.trackEventWithDimension(
                PremiseEvent.RPC_OKHTTP.getEventName(),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_PROTOCOL, String.valueOf(response.protocol().toString())),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_METHOD, request.method()),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_URL, request.url().toString()),

                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_REQUEST_TYPE, requestContentType),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_REQUEST_SIZE, String.valueOf(requestContentLength)),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_REQUEST_ENCODING, requestContentEncoding),

                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_RESPONSE_TYPE, responseContentType),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_RESPONSE_SIZE, String.valueOf(responseContentLength)),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_RESPONSE_ENCODING, responseContentEncoding),

                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_STATUS, String.valueOf(response.code())),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_DURATION_TO_FIRST_BYTE, String.valueOf(durationTillFirstByte)),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.RPC_DURATION, String.valueOf(durationTillLastByte))
        );

        // Returns the rebuilt response, not the one from proceed, so downstream code reads the
        // buffered body.
        return response;
    }

    /** Returns a buffered version of a buffered source so that we can inspect response and pass it onwards */
    private Buffer forceBuffer(BufferedSource bufferToForce) throws IOException {
        // Holds the entire body in memory, so memory use grows with the size of the response.
        Buffer buffer = new Buffer();
        buffer.writeAll(bufferToForce);
        return buffer;
    }

    /**
     * contentLength reports the buffer's current size, which shrinks as bytes are read. A
     * 1024-byte body reports 1024 before reading and 0 once it is fully consumed.
     */
    private ResponseBody mkResponseBody(final MediaType mediaType, final Buffer source) {

        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return source.size();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }
}
