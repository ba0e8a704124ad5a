/*
 * Routes key events by kind: kind 0 delegates to WidgetFocusContainer.handleKey with the target,
 * and any other kind treats the target as a search results fragment. That branch consumes only the
 * key-down of the up direction key and passes it to the fragment's tracker.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;

public final class TvKeyListener implements View.OnKeyListener {

    public final byte kind;

    public final Object target;

    public TvKeyListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                return WidgetFocusContainer.handleKey((WidgetFocusContainer) target, keyCode, event);
            default:

                // The cast throws if a non-zero kind is paired with a target of another type.
                TvSearchResultsFragment fragment = (TvSearchResultsFragment) target;
                TvSearchResultsFragment.Companion companion = TvSearchResultsFragment.Companion;
                // action 0 is ACTION_DOWN, key code 19 is DPAD_UP
                if (event.getAction() == 0 && keyCode == 19) {
                    fragment.getTracker().handleUpKey();
                    return true;
                }
                // Returning false leaves key-ups and other keys unconsumed, so the view's default
                // handling still runs.
                return false;

        }
    }

}
