/*
 * WebSocket close frame. One constructor takes a frame type and raw bytes as given; the other
 * builds a CLOSE frame whose payload is encoded from a CloseReason's code and reason text.
 */
package unnamed;

public final class WebSocketCloseFrame extends Frame {
    public WebSocketCloseFrame(FrameType webSocketFrameType, byte[] data) {
        super(webSocketFrameType, data);
    }

    public WebSocketCloseFrame(CloseReason closeReason) {
        super(FrameType.CLOSE, encodeClose(closeReason));
    }

    // Writes the close code as two big-endian bytes followed by the UTF-8 reason.
    private static byte[] encodeClose(CloseReason closeReason) {
        // A null reason throws NullPointerException before any buffer is made.
        closeReason.getClass();
        ByteBufferSink buffer = new ByteBufferSink();
        short code = closeReason.code;
        BufferSegment segment = buffer.obtainSegment(2);
        byte[] data = segment.data;
        int pos = segment.position;
        // The short is widened to int with its sign, and the masks keep one byte each time: code
        // 1000 gives 3 then 232, and code -1 gives 255 then 255.
        data[pos] = (byte) ((code >>> 8) & 255);
        data[pos + 1] = (byte) (code & 255);
        // Both the segment position and the buffer size are advanced by hand, so the two bytes
        // count as written before the reason text follows.
        segment.position = pos + 2;
        buffer.size += 2;
        DelayHelper.writeUtf8(buffer, closeReason.reason);
        return EnumSerializers.readAllBytes(buffer, -1);
    }
}
