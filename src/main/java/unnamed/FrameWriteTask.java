package unnamed;

import kotlin.Unit;
import okhttp3.internal.http2.Http2Connection;

public final class FrameWriteTask implements NoArgAction {

  public FrameWriteTask(Http2Connection connection, int streamId, int windowSize) {
    this.connection = connection;
    this.streamId = streamId;
    this.windowSize = windowSize;
  }

  @Override
  public final Object invoke() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        int windowSize = this.windowSize;
        // A ping reply (ack) with both payloads; an IOException fails the connection with
        // PROTOCOL_ERROR inside writePing.
        connection.writePing(true, streamId, windowSize);
        return Unit.INSTANCE;
    }

  public final Http2Connection connection;
  public final int streamId;
  public final int windowSize;
}
