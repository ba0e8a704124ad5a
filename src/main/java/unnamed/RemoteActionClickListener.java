/*
 * Menu-item click handler that fires the PendingIntent of a RemoteAction. On API 34 and above it
 * sends with options allowing a background activity start, and a CanceledException from that send
 * is caught and goes no further. Below API 34 it sends plainly. Any throwable that escapes is
 * rethrown unchanged; otherwise the click is reported as handled by returning true.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.view.MenuItem;

import java.util.Objects;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction remoteAction;

    public RemoteActionClickListener(RemoteAction remoteAction) {
        this.remoteAction = remoteAction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            PendingIntent pendingIntent = this.remoteAction.getActionIntent();
            // The background start mode option exists only from API 34, hence the version check.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    pendingIntent.send(ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle());
                } catch (PendingIntent.CanceledException e) {
                    Objects.toString(pendingIntent);
                    e.toString();
                }
            } else {
                // Here a CanceledException is not caught locally; it reaches the outer handler,
                // which rethrows it.
                pendingIntent.send();
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
