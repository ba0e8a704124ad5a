/*
 * Opens a client WebSocket through a RealWebSocket and pumps frames from the outgoing channel into
 * it until a close frame arrives or the channel ends. The listener is awaited from selfDeferred
 * before the socket is built, so this suspends until that deferred completes. A request that
 * already carries Sec-WebSocket-Extensions fails the socket instead of connecting. Otherwise, a
 * copy of the client with no event listener and the WebSocket protocols enqueues the upgrade
 * request. However the loop ends, the finally block closes the socket with the chosen reason.
 */
package unnamed

import io.ktor.client.engine.okhttp.UnsupportedFrameTypeException
import java.net.ProtocolException
import java.util.Random

public suspend fun WebSocketEngine.connectJob(engineRequest: NetworkRequest2) {
    val engineConfig: OkHttpConfig = this.client
    val request: NetworkRequest2 = engineRequest
    val listener: WebSocketEngine = this.selfDeferred.await()
    val random: Random = Random()
    val webSocket = RealWebSocket(
      taskRunner = engineConfig.taskRunner,
      originalRequest = request,
      listener = listener,
      random = random,
      pingIntervalMillis = 0L,
      extensions = engineConfig.extensions,
      minimumDeflateSize = engineConfig.minimumDeflateSize)

    if (request.headers.get("Sec-WebSocket-Extensions") != null) {
      webSocket.failWebSocket(
        ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
    } else {
      val clientBuilder = engineConfig.newBuilder()
      clientBuilder.eventListenerFactory = ListenerFactory(CallEventListener.NONE, 21)
      clientBuilder.protocols(RealWebSocket.SUPPORTED_PROTOCOLS)
      val client2 = OkHttpConfig(clientBuilder)
      val requestBuilder = request.newBuilder()
      requestBuilder.header("Upgrade", "websocket")
      requestBuilder.header("Connection", "Upgrade")
      requestBuilder.header("Sec-WebSocket-Key", webSocket.key)
      requestBuilder.header("Sec-WebSocket-Version", "13")
      // The extension header is added only here, after the caller's request passed the check
      // above.
      requestBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
      val request2 = NetworkRequest2(requestBuilder)
      val call = RealCall(client2, request2, true)
      // The call is assigned only on this upgrade branch, and the finally block's cancel path
      // relies on it.
      webSocket.call = call
      call.enqueue(EventSink(webSocket, request2, false))
    }
    var normalClosure: CloseReason = CloseReasonDefaults.DEFAULT;
    try {
        val callee = FrameChannelIterator(this.outgoingChannel);
        while (callee.hasNext()) {
            val item = callee.next();
            when (item) {
                is BinaryFrame -> {
                   val bytes = item.data;
                   val length = bytes.size;
                   OffsetChecks.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong());
                   val data = ByteString(bytes.copyOfRange(0, length));
                   // Opcode 2 is the WebSocket binary opcode. The payload is a copy of the whole
                   // frame byte array.
                   webSocket.send(2, data);
                }
                is TextFrame -> {
                   // Text frame bytes are decoded with the default charset, then re-encoded and
                   // sent with opcode 1, the text opcode.
                   val text = String(item.data, CharsetHolder.defaultCharset);
                   val encodedText = ByteString.encode(text);
                   webSocket.send(1, encodedText);
                }
                is WebSocketCloseFrame -> {
                    // If no reason can be read, the !! throws and the finally block closes with
                    // the default reason. For example, code 1005 or 2000 becomes the default,
                    // while 1000 or 3000 is kept.
                    val closeReason = CloseFrames.readReason(item)!!;
                    // Reserved close codes are replaced by the default reason
                    normalClosure = when (closeReason.code) {
                        in 1004..1006 -> CloseReasonDefaults.DEFAULT;
                        in 1015..2999 -> CloseReasonDefaults.DEFAULT;
                        else -> closeReason;
                    };
                    // Leaving the loop here means frames queued after the close frame are never
                    // sent.
                    break;
                }
                else -> throw UnsupportedFrameTypeException(item);
            };
        };
    } finally {
        try {
            webSocket.close(normalClosure.code.toInt(), normalClosure.message);
        } catch (e: Throwable) {
            // If closing throws, the underlying call is canceled and the original error is
            // rethrown.
            webSocket.call!!.cancel();
            throw e;
        }
    }
}
