/*
 * Holds an HTTP response: request, protocol, status line, headers, body, the linked network, cache
 * and prior responses, timings, exchange and trailers. Every field is final except a cache-control
 * value that is parsed from the headers on first use and then kept. The success flag is derived
 * once from the code. newBuilder copies every field into a ResponseBuilder so a modified response
 * can be built, close delegates to the body, and peekBody copies a bounded number of bytes from a
 * peeked source into a standalone body.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;

public final class Response implements Closeable {

    public final Request request;
    public final Protocol protocol;
    public final String message;
    public final int code;
    public final RequestBody handshake;
    public final Headers headers;
    public final ResponseBody body;
    public final Cache requestBody;
    public final Response networkResponse;
    public final Response cacheResponse;
    public final Response priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;

    public final Exchange exchange;
    public final PlayerDefaults trailers;

    public final boolean successful;
    // Parsed lazily from the headers on first access.
    public Handshake cacheControl;

    public Response(Request request, Protocol protocol, String message, int code, RequestBody handshake, Headers headers, ResponseBody body, Cache requestBody, Response networkResponse, Response cacheResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, Exchange exchange, PlayerDefaults trailers) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.requestBody = requestBody;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
        this.trailers = trailers;
        // Success means a 2xx code, 200 through 299 inclusive: 204 counts as successful and 304
        // does not.
        this.successful = 200 <= code && code < 300;
    }

    public final Handshake getCacheControl() {
        // The first call parses the headers and stores the result, and later calls reuse it; if
        // the parser returned null, the next call would parse again.
        Handshake result = this.cacheControl;
        if (result == null) {
            result = CacheControlParser.parse(this.headers);
            this.cacheControl = result;
        }
        return result;
    }

    public final ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder(0);
        builder.code = -1;
        builder.body = ResponseBody.EMPTY;
        builder.trailers = PlayerDefaults.EMPTY;
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        // The builder gets a header builder made from these headers instead of sharing the headers
        // object itself.
        builder.headers = HeaderUtils.newBuilder(this.headers);
        builder.body = this.body;
        builder.requestBody = this.requestBody;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.priorResponse = this.priorResponse;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.exchange = this.exchange;
        builder.trailers = this.trailers;
        return builder;
    }

    @Override
    public final void close() {
        // Only the body is closed; the linked network, cache and prior responses are left as they
        // are.
        this.body.close();
    }

    public final PeekedResponseBody peekBody(long byteCount) throws EOFException {
        ResponseBody body = this.body;
        BufferedSource peeked = body.source().peek();
        Buffer2 result = new Buffer2();
        // After require, the copy length is the smaller of byteCount and the bytes then held in
        // peeked.buffer; for example, byteCount 1024 with 4096 buffered copies 1024 bytes.
        peeked.require(byteCount);
        long read;
        for (long remaining = Math.min(byteCount, peeked.buffer.size); remaining > 0L; remaining -= read) {
            read = peeked.read(result, remaining);
            // A -1 read means the source ended before the computed length was copied, which is
            // reported as EOFException.
            if (read == -1L) {
                throw new EOFException();
            }
        }
        // The returned body keeps the original content type, and its length is the number of bytes
        // actually copied.
        return new PeekedResponseBody(body.contentType(), result.size, result);
    }

    @Override
    public final String toString() {
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
    }
}
