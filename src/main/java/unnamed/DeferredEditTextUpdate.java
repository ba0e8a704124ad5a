/*
 * On completion, posts EditTextProcessor.process for the EditText to the view's own handler,
 * holding the view weakly; nothing is posted if the view is gone or has no handler.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class DeferredEditTextUpdate extends Callback2 implements Runnable {
    public final WeakReference editTextRef;

    public DeferredEditTextUpdate(EditText editText) {
        super();
        this.editTextRef = new WeakReference(editText);
    }

    @Override
    public void onComplete() {
        EditText e = (EditText) this.editTextRef.get();
        if (e == null) {
            return;
        }
        Handler handler = e.getHandler();
        if (handler != null) {
            handler.post(this);
        }
    }

    @Override
    public void run() {
        // The view can be collected between posting and running, so process may receive null.
        EditTextProcessor.process((EditText) this.editTextRef.get(), 1);
    }
}
