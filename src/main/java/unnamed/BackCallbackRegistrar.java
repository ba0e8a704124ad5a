/*
 * Registers a back callback built from a MaterialBackHandler with the view's
 * OnBackInvokedDispatcher, and later removes it. The callback field holds the single registered
 * callback. register does nothing while it is set, and unregister clears it, so calls must
 * alternate.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

/**
 * Регистрирует обработчик действия "назад" в диспетчере окна и снимает его.
 */
public class BackCallbackRegistrar {

    public OnBackInvokedCallback callback;

    public void register(com.google.android.material.motion.MaterialBackHandler target, View view, boolean highPriority) {
        // When the view has no dispatcher, nothing is stored, so a later register call can try
        // again.
        if (callback == null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                OnBackInvokedCallback createCallback = createCallback(target);
                callback = createCallback;
                // The dispatcher calls higher priorities first, and highPriority picks 1_000_000
                // over the default 0.
                dispatcher.registerOnBackInvokedCallback(highPriority ? 1_000_000 : 0, createCallback);
            }
        }
    }

    public void unregister(View view) {
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
                // The field is cleared only after a dispatcher was found, so an unregister that
                // finds no dispatcher leaves register blocked.
                callback = null;
            }
        }
    }

    public OnBackInvokedCallback createCallback(com.google.android.material.motion.MaterialBackHandler target) {
        // A null target throws NullPointerException here.
        Objects.requireNonNull(target);

        return new BackInvokedCallbackAdapter(target, (byte) 2);
    }
}
