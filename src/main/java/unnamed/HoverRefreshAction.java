/*
 * Function0 bound to an AndroidComposeView. When w0 holds a hover move or enter event, it records
 * the current uptime in x0 and posts C0 on the view. Any other event, or a null w0, leaves the
 * view untouched.
 */
package unnamed;

import kotlin.Unit;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class HoverRefreshAction extends DispatchFunction0 implements kotlin.jvm.functions.Function0 {
    final AndroidComposeView this$0;

    public HoverRefreshAction(AndroidComposeView androidComposeView) {
        super(0);
        this$0 = androidComposeView;
    }

    @Override
    public final Object invoke() {
        MotionEvent hoverMotionEvent = this$0.w0;
        if (hoverMotionEvent != null) {
            int action = hoverMotionEvent.getActionMasked();
            // 7 — ACTION_HOVER_MOVE, 9 — ACTION_HOVER_ENTER
            boolean isHoverEvent = true;
            if (action != 7) {
                if (action != 9) {
                    isHoverEvent = false;
                }
            }
            if (isHoverEvent) {
                // uptimeMillis is the same time base that MotionEvent timestamps use.
                this$0.x0 = SystemClock.uptimeMillis();
                AndroidComposeView androidComposeView = this$0;
                // Posting queues C0 on the view's message queue instead of running it inside this
                // call.
                androidComposeView.post(androidComposeView.C0);
            }
        }
        return Unit.INSTANCE;
    }
}
