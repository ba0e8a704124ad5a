package unnamed;

import android.content.Context;
import android.os.Parcelable;

/**
 * A presenter that fills and updates a menu view. Its state survives recreation as a Parcelable
 * through the save and restore pair.
 */
public interface MenuViewPresenter {
    int getId();

    void initForMenu(Context context, StateChange stateChange);

    void updateMenuView(StateChange stateChange, boolean z);

    void setOverflowEnabled(boolean z);

    void onCloseMenu(StateChangeListener stateChangeListener);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    boolean expandItemActionView(MenuItemData menuItemData);

    boolean collapseItemActionView(MenuItemData menuItemData);

    boolean isOverflowShowing();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable parcelable);
}
