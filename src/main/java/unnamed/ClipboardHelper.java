/*
 * Sets or clears the primary clip on the system clipboard reached through a ClipboardProvider. A
 * null payload means clear.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;

public final class ClipboardHelper implements ClipboardOperation {
    public final ClipboardProvider clipboard;

    public ClipboardHelper(ClipboardProvider clipboard) {
        this.clipboard = clipboard;
    }

    public final void setClip(ClipPayload clipPayload) {
        if (clipPayload == null) {
            // ClipboardManager.clearPrimaryClip only exists from API 28. Older versions overwrite
            // the clip with an empty plain-text clip instead.
            if (Build.VERSION.SDK_INT >= 28) {
                ClipboardCompat.clearPrimaryClip(this.clipboard.getClipboardManager());
                return;
            } else {
                this.clipboard.getClipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
                return;
            }
        }
        // A non-null payload converts itself to ClipData.
        this.clipboard.getClipboardManager().setPrimaryClip(clipPayload.toClipData());
    }
}
