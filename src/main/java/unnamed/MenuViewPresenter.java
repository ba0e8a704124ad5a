package unnamed;

import android.content.Context;
import android.os.Parcelable;

/**
 * Contract for a presenter that builds and updates a menu view from a MenuBuilder, handles submenu
 * selection, expands and collapses item action views, and reports whether the overflow is showing.
 * It also saves its state to a Parcelable and restores it from one.
 */
public interface MenuViewPresenter {
    int getId();

    void initForMenu(Context context, androidx.appcompat.view.menu.MenuBuilder stateChange);

    void updateMenuView(androidx.appcompat.view.menu.MenuBuilder stateChange, boolean z);

    void setOverflowEnabled(boolean z);

    void onCloseMenu(StateChangeListener stateChangeListener);

    boolean onSubMenuSelected(androidx.appcompat.view.menu.SubMenuBuilder subMenuBuilder);

    boolean expandItemActionView(androidx.appcompat.view.menu.MenuItemImpl menuItemData);

    boolean collapseItemActionView(androidx.appcompat.view.menu.MenuItemImpl menuItemData);

    boolean isOverflowShowing();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable parcelable);
}
