/*
 * okio AsyncTimeout that closes its socket when the timeout fires, which unblocks any read or
 * write waiting on it. newTimeoutException reports timeouts as SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends okio.AsyncTimeout {
    public final Socket socket;

    @Override
    public final void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            java.util.logging.Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            if (okio.Okio.isAndroidGetsocknameError(e2)) {
                java.util.logging.Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + this.socket, e2);
                return;
            }
            throw e2;
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The original exception is chained as the cause when one is given.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    public SocketAsyncTimeout(Socket socket2) {
        this.socket = socket2;
    }
}
