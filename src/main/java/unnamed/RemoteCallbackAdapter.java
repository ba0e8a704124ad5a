/*
 * Sends one indexed item to a remote sink, encoded by encoder.c with the window's version from f1.
 * Kind 0 always uses y, while any other kind picks its calls by that version.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallbackAdapter implements x38 {
    public final byte kind;
    public final a48 window;
    public final int index;
    public final androidx.media3.common.MediaItem encoder;

    public RemoteCallbackAdapter(a48 window, int index, androidx.media3.common.MediaItem encoder, byte kind) {
        this.kind = kind;
        this.window = window;
        this.index = index;
        this.encoder = encoder;
    }

    @Override
    public final void b(h36 sink, int seq) throws RemoteException {
        switch (this.kind) {
            case 0:
                sink.y(this.window.c, seq, this.index, this.encoder.c(this.window.f1(), true));
                return;
            default: {
                int version = this.window.f1();
                l48 info = this.window.c;
                // Version 2 or higher gets a single i1 call. Older versions get y at index + 1
                // followed by F at index; for example, index 3 gives y at 4, then F at 3.
                if (version >= 2) {
                    sink.i1(info, seq, this.index, this.encoder.c(this.window.f1(), true));
                } else {
                    sink.y(info, seq, this.index + 1, this.encoder.c(this.window.f1(), true));
                    sink.F(info, seq, this.index);
                }
                return;
            }
        }
    }
}
