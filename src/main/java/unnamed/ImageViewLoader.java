/*
 * Loads images into ImageViews on a coroutine scope and keeps at most one job per view. Starting a
 * load cancels the view's previous one, and cancelAll stops every job. Views are held as weak
 * keys, so a view that is garbage collected drops out of the map.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.WeakHashMap;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public abstract class ImageViewLoader {
    public final CoroutineScope scope;
    public final WeakHashMap jobsByView;

    public ImageViewLoader() {
        NeverRetryPolicy createRetryPolicy = CoroutineLauncher.createRetryPolicy();
        DispatcherProvider dispatcherProvider = DefaultValues.defaultOptions;
        this.scope = CoroutineScopeKt.CoroutineScope(ComposeUtils2.foldContext(createRetryPolicy, ContextDefaults.defaultContext));
        this.jobsByView = new WeakHashMap();
    }

    public final void cancelAll() {
        Collection values = this.jobsByView.values();
        values.getClass();
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            ((ActiveLoad) iterator.next()).job.cancel(null);
        }
        this.jobsByView.clear();
    }

    public final void load(ImageView imageView, String str) {
        imageView.getClass();
        ActiveLoad activeLoad = (ActiveLoad) this.jobsByView.remove(imageView);
        if (activeLoad != null) {
            activeLoad.job.cancel(null);
        }
        // The old image is cleared even when no new load follows, so a null or blank url leaves
        // the view empty.
        imageView.setImageDrawable(null);
        if (str != null && !TextChecks.isBlank(str)) {
            // The job gets only a weak reference and the application context, so it does not keep
            // the view or the view's own context alive.
            WeakReference weakReference = new WeakReference(imageView);
            Context applicationContext = imageView.getContext().getApplicationContext();
            Object token = new Object();
            ErrorLoggingHandler launch = CoroutineLauncher.launch(this.scope, null, null, new LoadRunnable(this, applicationContext, str, weakReference, token, null), 3);
            this.jobsByView.put(imageView, new ActiveLoad(launch, token));
        }
    }
}
