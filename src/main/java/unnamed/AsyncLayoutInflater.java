package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The background inflater whose InflateTask (ru.renritec.core.infltater) inflates layouts off the
 * main thread: the LayoutInflater it inflates with, and the flag that cancels pending and
 * finishing inflations. Only the members InflateTask reads.
 */
public final class AsyncLayoutInflater {
    public final LayoutInflater layoutInflater;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public AsyncLayoutInflater(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }
}
