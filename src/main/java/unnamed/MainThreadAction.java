/*
 * Function that runs a no-argument action on the popup layout's handler thread: inline when the
 * caller is already on that looper, otherwise by posting it to the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.window.PopupLayout;

import kotlin.Unit;

public final class MainThreadAction extends LambdaBase implements OneArgFunction {

    final PopupLayout popupLayout;

    public MainThreadAction(PopupLayout popupLayout) {
        super(1);
        this.popupLayout = popupLayout;
    }

    @Override
    public final Object invoke(Object p0) {
        NoArgAction function0 = (NoArgAction) p0;
        Looper mainLooper;
        Handler handler = this.popupLayout.getHandler();
        if (handler != null) {
            mainLooper = handler.getLooper();
        } else {
            // With no handler the looper is null; if the calling thread also has no looper, the
            // two nulls match and the action runs inline.
            mainLooper = null;
        }
        // Run inline when already on the view's looper, otherwise post to it
        if (mainLooper == Looper.myLooper()) {
            function0.invoke();
        } else {
            Handler handler2 = this.popupLayout.getHandler();
            // If the handler is gone by the time of posting, the action is dropped without
            // running.
            if (handler2 != null) {
                handler2.post(new ActionRunnable(function0, (byte) 4));
            }
        }
        return Unit.INSTANCE;
    }
}
