/*
 * Task whose compute either writes for a web socket or runs a supplied block, as chosen by the
 * constructor. The socket form is named after the socket with " writer" appended. It reports 0
 * when writeOneFrame returns true and -1 otherwise. The block form returns the block's number as a
 * long.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.ws.RealWebSocket;

public final class PipeWriterTask extends NamedMetric {
    public final byte mode;
    public final Object target;

    public PipeWriterTask(RealWebSocket webSocket) {
        super(StringBuilders.concatWithSuffix(new StringBuilder(), RealWebSocket.access$getName$p(webSocket), " writer"), true);
        this.mode = 0;
        this.target = webSocket;
    }

    @Override
    public final long compute() {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    RealWebSocket webSocket = (RealWebSocket) target;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (webSocket.writeOneFrame$okhttp()) {
                            return 0L;
                        }
                    } catch (IOException e) {
                        // An IOException while writing fails the socket through failWebSocket and
                        // then ends like a false write, with -1.
                        webSocket.failWebSocket(e, null);
                    }
                    return -1L;
                }
            default:
                // The block must return a Number, or the cast fails.
                return ((Number) ((kotlin.jvm.functions.Function0) target).invoke()).longValue();
        }
    }

    public PipeWriterTask(String name, kotlin.jvm.functions.Function0 block) {
        super(name, true);
        this.mode = 1;
        this.target = block;
    }
}
