/*
 * Tracks the current session id. On a change, it creates an empty marker file for the new session,
 * named after the quality session id. All state lives in one ReceiverHolder that also serves as
 * the lock, so concurrent setSessionId calls run one at a time.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class FileStateWriter {
    public final SessionSettings settings;
    public final ReceiverHolder holder;

    public FileStateWriter(SessionSettings settings, SessionFileStore fileStore) {
        this.settings = settings;
        ReceiverHolder receiverHolder = new ReceiverHolder();
        // Both ids start null, so no marker file is created while the quality id stays null.
        receiverHolder.sessionId = null;
        receiverHolder.qualitySessionId = null;
        receiverHolder.fileStore = fileStore;
        this.holder = receiverHolder;
    }

    /** Switches to the given session and creates its marker file when both ids are known. */
    public final void setSessionId(String sessionId) {
        ReceiverHolder receiverHolder = this.holder;
        synchronized (receiverHolder) {
            // Setting the same id again does nothing, including no file creation.
            if (!Objects.equals((String) receiverHolder.sessionId, sessionId)) {
                SessionFileStore fileStore = (SessionFileStore) receiverHolder.fileStore;
                String qualitySessionId = (String) receiverHolder.qualitySessionId;
                // A null new id only replaces the stored id; no file is touched.
                if (sessionId != null && qualitySessionId != null) {
                    try {
                        // createNewFile leaves an existing file in place. An IOException is
                        // swallowed, so the id still changes when the file cannot be made.
                        fileStore.getSessionFile(sessionId, "aqs." + qualitySessionId).createNewFile();
                    } catch (IOException ignored) {
                    }
                }
                receiverHolder.sessionId = sessionId;
            }
        }
    }
}
