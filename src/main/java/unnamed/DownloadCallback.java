/*
 * Listener for a download's lifecycle: added, finished, failed and optional progress. onFailed
 * returns the action to take after a failure.
 */
package unnamed;

import java.io.IOException;

public interface DownloadCallback {
    void onAdded(Download download, long j, long j2);

    default void onProgress(Download download, long j, long j2, int i) {
    }

    void onFinished(Download download, long j, long j2, boolean z);

    FailureAction onFailed(Download download, long j, long j2, IOException iOException, int i);
}
