/*
 * Handles a media browser request later, with the service wrapper, the client's messenger holder,
 * a media id or search query, and a result receiver. It looks up the client connection registered
 * under the messenger's binder. It sets that connection as the service's current connection while
 * it replies, then clears it. Kind 0 answers a get-item request and kind 1 a search; if the client
 * is not registered, it only logs a line.
 */
package unnamed;

import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.os.ResultReceiver;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class MediaCallbackRunnable implements Runnable {
    public final byte kind;
    public final Holder service;
    public final TypedHolder2 callbacks;
    public final String query;
    public final ResultReceiver result;

    /**
     * Get-item variant (kind 0); str is the media id.
     */
    public MediaCallbackRunnable(Holder holder, TypedHolder2 callbacks, String str, ResultReceiver resultReceiver) {
        this.kind = (byte) 0;
        this.service = holder;
        this.callbacks = callbacks;
        this.query = str;
        this.result = resultReceiver;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ResultReceiver resultReceiver = this.result;
        Holder versionWrapper = this.service;
        TypedHolder2 versionWrapper2 = this.callbacks;
        String str = this.query;
        switch (kind) {
            case 0:
                // The connection map is keyed by the messenger's binder, so the client is matched
                // by its binder and not by the messenger object.
                ClientConnection connection = (ClientConnection) ((MediaBrowserServiceCompat) versionWrapper.value).e.get(((Messenger) versionWrapper2.delegate).getBinder());
                if (connection == null) {
                    CodeUtils.logMessage("getMediaItem for callback that isn't registered id=", str);
                    return;
                }
                MediaBrowserServiceCompat compat = (MediaBrowserServiceCompat) versionWrapper.value;
                // The current connection is set only while the reply is sent and is reset to null
                // right after.
                compat.f = connection;
                if ((2 & 2) != 0) {
                    resultReceiver.b(-1, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("media_item", null);
                    resultReceiver.b(0, bundle);
                }
                compat.f = null;
                return;
            default:
                ClientConnection connection2 = (ClientConnection) ((MediaBrowserServiceCompat) versionWrapper.value).e.get(((Messenger) versionWrapper2.delegate).getBinder());
                if (connection2 == null) {
                    CodeUtils.logMessage("search for callback that isn't registered query=", str);
                    return;
                }
                MediaBrowserServiceCompat compat2 = (MediaBrowserServiceCompat) versionWrapper.value;
                compat2.f = connection2;
                // The search branch replies with code -1 and no data.
                resultReceiver.b(-1, null);
                compat2.f = null;
                return;
        }
    }

    /**
     * Search variant (kind 1), with str as the query.
     */
    public MediaCallbackRunnable(Holder holder, TypedHolder2 callbacks, String str, Bundle bundle, ResultReceiver resultReceiver) {
        this.kind = (byte) 1;
        this.service = holder;
        this.callbacks = callbacks;
        this.query = str;
        this.result = resultReceiver;
    }
}
