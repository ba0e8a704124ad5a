/*
 * FeedGridView that passes D-pad up presses to a listener instead of the grid. It also reports
 * item focus changes with a flag telling whether the newly focused view is an item root. Both
 * callbacks are optional fields set from outside and are skipped when null.
 */
package unnamed;

import ru.renritec.app.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import ru.renritec.app.ui.view.feed.FeedGridView;

public final class KeyAwareFeedGridView extends FeedGridView {

    public SuspendFunction2 onFocusChanged;

    public NoArgAction onKeyUpListener;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events (action 0) are intercepted; other actions and a null event go to
        // the default handling.
        if (event == null || event.getAction() != 0) {
            return super.dispatchKeyEvent(event);
        }
        // Key code 19 is KEYCODE_DPAD_UP; it is consumed even when no listener is set, so the
        // default handling never sees it.
        if (event.getKeyCode() == 19) {
            NoArgAction noArgAction = this.onKeyUpListener;
            if (noArgAction != null) {
                noArgAction.invoke();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final SuspendFunction2 getOnFocusChanged() {
        return this.onFocusChanged;
    }

    public final NoArgAction getOnKeyUpListener() {
        return this.onKeyUpListener;
    }

    public final void setOnFocusChanged(SuspendFunction2 suspendFunction2) {
        this.onFocusChanged = suspendFunction2;
    }

    public final void setOnKeyUpListener(NoArgAction noArgAction) {
        this.onKeyUpListener = noArgAction;
    }

    @Override // ru.renritec.app.ui.view.feed.FeedGridView
    public void onItemFocusChanged(View oldFocus, View newFocus, Integer position, boolean scrolled) {
        // The parent always receives false for scrolled, whatever value was passed in.
        super.onItemFocusChanged(oldFocus, newFocus, position, false);
        SuspendFunction2 suspendFunction2 = this.onFocusChanged;
        if (suspendFunction2 != null) {
            boolean isItemRoot = newFocus != null && newFocus.getId() == R.id.itemRoot;
            suspendFunction2.invoke(Boolean.valueOf(isItemRoot), newFocus);
        }
    }

    public KeyAwareFeedGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
