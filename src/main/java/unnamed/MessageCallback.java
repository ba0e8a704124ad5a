/*
 * Handler callback that, for a message whose what is 1, has the host's session dispatch its
 * pending value with the flag false; messages with any other what are taken without action.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    public final SessionStub2 host;

    public MessageCallback(final SessionStub2 host) {
        this.host = host;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        if (message.what == 1) {
            final SessionImpl session = this.host.session;
            session.dispatch(false, session.pending);
        }
        // Returning true for every message, unknown codes included, stops the Handler from passing
        // them on to its own handleMessage.
        return true;
    }
}
