/*
 * Click listener whose kind chooses the action: kinds 0 and 1 both call onScrollUpClick on a
 * LoaderAdapter target, and any other kind hides a RightSideMenu target. The target must match the
 * kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.RightSideMenu;

public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((LoaderAdapter) this.target).onScrollUpClick.invoke();
                break;
            case 1:
                ((LoaderAdapter) this.target).onScrollUpClick.invoke();
                break;
            default:
                RightSideMenu owner = (RightSideMenu) this.target;
                owner.hideMenu();
                break;
        }
    }
}
