package unnamed;

import kotlin.Unit;
import java.io.IOException;

public final class FrameWriteTask implements Callback {

  public FrameWriteTask(Connection connection, int streamId, int windowSize) {
    this.connection = connection;
    this.streamId = streamId;
    this.windowSize = windowSize;
  }

  @Override
  public final Object invoke() {
        Connection connection = this.connection;
        int streamId = this.streamId;
        int windowSize = this.windowSize;
        try {
            connection.writer.writeFrame(streamId, windowSize, true);
        } catch (IOException e) {
            ErrorCode error = ErrorCode.PROTOCOL_ERROR;
            connection.close(error, error, e);
        }
        return Unit.INSTANCE;
    }

  public final Connection connection;
  public final int streamId;
  public final int windowSize;
}
